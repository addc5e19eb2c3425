/*
 * Shows a boss fight's rank list, with gain and consume reward grids placed in a list header,
 * either as a final settlement or as live status depending on the boolean passed to start. start
 * packs the flag into the arguments Bundle and onCreate reads it back. onViewCreated then runs
 * initViews before loadData, so all three adapters exist before any data is applied. Settlement
 * mode reads battle info synchronously from GameEventListener, while live mode requests it by
 * getRid and hands a BossResultCallback the fragment. applyResult and getAttachedActivity give
 * outside code access to showResult and to the Activity held between onAttach and onDetach.
 */
package com.valnetec.common.game.boss;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseFragment;

import java.util.List;

import unnamed.BossFightInfo;
import unnamed.BossFragmentCloseListener;
import unnamed.BossRankAdapter;
import unnamed.BossResultCallback;
import unnamed.BossRewardGridAdapter;
import unnamed.FragmentLauncher;
import unnamed.GameEventListener;
import unnamed.MainApi;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;
import unnamed.VoiceRoomInfo;

public class BossConditionOrResultFragment extends BaseFragment {

    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached;
     * initViews inflates the list header with it.
     */
    private Activity activity;
    /**
     * True for the settlement view and false for live status; it stays false when there are no
     * arguments or the key is absent.
     */
    private boolean fightResult;
    private ListView listView;
    /**
     * Feeds the list rows below the header from BossFightInfo.value.
     */
    private BossRankAdapter logAdapter;

    private ImageView gainBannerImage;
    private GridView gainGridView;
    private BossRewardGridAdapter gainAdapter;

    private ImageView consumeBannerImage;
    private GridView consumeGridView;
    /**
     * Built with the two-argument constructor and true, unlike gainAdapter, which uses the plain
     * constructor.
     */
    private BossRewardGridAdapter consumeAdapter;

    /**
     * The fight flag is the only argument handed to the launched fragment.
     */
    public static void start(Context context, boolean fightResult) {
        FragmentLauncher launcher = new FragmentLauncher(context, BossConditionOrResultFragment.class);
        launcher.withExtendsFrom(2);
        launcher.withArgs(createArguments(fightResult));
        launcher.start();
    }

    private static Bundle createArguments(boolean fightResult) {
        Bundle bundle = new Bundle();
        // This key must match the one onCreate reads back.
        bundle.putBoolean("isFightResult", fightResult);
        return bundle;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDetach() {
        this.activity = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key falls back to false, which selects live-status mode.
            fightResult = getArguments().getBoolean("isFightResult", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_boss_condition_or_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadData();
    }

    private void initViews() {
        TextView titleTextView = (TextView) findViewById(R.id.boss_condition_title_text);
        // The title caption is the only text that differs between settlement and live-status mode
        // here.
        if (fightResult) {
            titleTextView.setText("战斗结算");
        } else {
            titleTextView.setText("实时战况");
        }
        findViewById(R.id.boss_condition_close).setOnClickListener(new BossFragmentCloseListener(this));

        listView = (ListView) findViewById(R.id.boss_logbuch_or_result_list_view);

        // The header is inflated without a parent and then added to the list; it is added before
        // setAdapter, which ListView requires on older platform versions.
        View headerView = View.inflate(activity,
                R.layout.list_header_boss_condition_or_result_layout, null);

        gainBannerImage = (ImageView) headerView.findViewById(R.id.boss_gain_banner_image);
        gainGridView = (GridView) headerView.findViewById(R.id.boss_gain_grid_view);

        consumeBannerImage = (ImageView) headerView.findViewById(R.id.boss_consume_banner_image);
        consumeGridView = (GridView) headerView.findViewById(R.id.boss_consume_grid_view);

        listView.addHeaderView(headerView);

        logAdapter = new BossRankAdapter(getActivity());
        gainAdapter = new BossRewardGridAdapter(getActivity());
        consumeAdapter = new BossRewardGridAdapter(getActivity(), true);

        listView.setAdapter(logAdapter);
        gainGridView.setAdapter(gainAdapter);
        consumeGridView.setAdapter(consumeAdapter);
    }

    private void loadData() {
        // Nothing is loaded when settings are null or getRid is empty, so the list and grids stay
        // empty.
        VoiceRoomInfo userInfo = ServiceLocator2.get(MainApi.class).getSettings();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getRid())) {
            return;
        }
        if (fightResult) {
            // Settlement mode uses the cached battle info; a null result shows an error toast and
            // leaves the views empty.
            BossFightInfo result = ServiceLocator2.get(GameEventListener.class).getBattleInfo();
            if (result == null) {
                ToastDialogUtil.showToast("数据错误，请稍后再试");
            } else {
                showResult(result);
            }
        } else {
            // The reply arrives later through BossResultCallback, so the views can be filled after
            // onViewCreated has returned.
            ServiceLocator2.get(GameEventListener.class).requestBattleInfo(userInfo.getRid(), new BossResultCallback(this, this));
        }
    }

    /**
     * Each grid is filled only when its list is non-empty; a null or empty list hides both the
     * grid and its banner. The log rows are replaced whenever result is non-null.
     */
    private void showResult(BossFightInfo result) {
        if (result != null) {
            if (result.gainItems != null && result.gainItems.size() > 0) {
                gainAdapter.setItems((List) result.gainItems);
                // The sizing method reads the count back from the adapter, so setItems must run
                // first, and sizing happens before notify so the new columns apply together with
                // the data.
                sizeGainGrid();
                gainAdapter.notifyDataSetChanged();
            } else {
                gainGridView.setVisibility(View.GONE);
                gainBannerImage.setVisibility(View.GONE);
            }
            if (result.consumeItems != null && result.consumeItems.size() > 0) {
                consumeAdapter.setItems((List) result.consumeItems);
                sizeConsumeGrid();
                consumeAdapter.notifyDataSetChanged();
            } else {
                consumeGridView.setVisibility(View.GONE);
                consumeBannerImage.setVisibility(View.GONE);
            }
            logAdapter.setItems((List) result.value);
            logAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The count comes from the grid's own adapter (zero when it has none), and the column width
     * and one-row height come from the gain item dimensions.
     */
    private void sizeGainGrid() {
        ListAdapter listAdapter = gainGridView.getAdapter();
        int count;
        if (listAdapter == null) {
            count = 0;
        } else {
            count = listAdapter.getCount();
        }
        int itemWidth = getResources().getDimensionPixelSize(R.dimen.boss_gain_content_item_width);
        int itemHeight = getResources().getDimensionPixelSize(R.dimen.boss_gain_content_item_height);
        // Five or more items wrap into five columns at full width. Fewer items get exactly that
        // many columns and one fixed-height row. For example, 3 items of width w give a grid 3w
        // wide.
        if (count >= 5) {
            gainGridView.setNumColumns(5);
            gainGridView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            gainGridView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Reassigning the same params object makes the grid request a fresh layout with the
            // new width and height.
            gainGridView.setLayoutParams(gainGridView.getLayoutParams());
        } else {
            gainGridView.setNumColumns(count);
            setGridWidth(gainGridView, itemWidth * count);
            setGridHeight(gainGridView, itemHeight);
        }
    }

    /**
     * Uses the same scheme as sizeGainGrid but caps the grid at three columns, and even the
     * wrapping case gets a fixed width rather than full width. For example, 7 items of width w
     * give 3 columns, a width of 3w and three wrapped rows; 2 items give 2 columns, a width of 2w
     * and one row of fixed height.
     */
    private void sizeConsumeGrid() {
        ListAdapter listAdapter = consumeGridView.getAdapter();
        int count;
        if (listAdapter == null) {
            count = 0;
        } else {
            count = listAdapter.getCount();
        }
        int itemWidth = getResources().getDimensionPixelSize(R.dimen.boss_consume_content_item_width);
        int itemHeight = getResources().getDimensionPixelSize(R.dimen.boss_consume_content_item_height);
        if (count >= 3) {
            consumeGridView.setNumColumns(3);
            consumeGridView.getLayoutParams().width = itemWidth * 3;
            consumeGridView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            consumeGridView.setLayoutParams(consumeGridView.getLayoutParams());
        } else {
            consumeGridView.setNumColumns(count);
            setGridWidth(consumeGridView, itemWidth * count);
            setGridHeight(consumeGridView, itemHeight);
        }
    }

    /**
     * Writes into the grid's existing layout params and reassigns them so a layout pass follows;
     * the grid must already have params from its inflated header.
     */
    private void setGridWidth(GridView gridView, int width) {
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        layoutParams.width = width;
        gridView.setLayoutParams(layoutParams);
    }

    private void setGridHeight(GridView gridView, int height) {
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        // Like setGridWidth, this changes only one dimension of the existing params.
        layoutParams.height = height;
        gridView.setLayoutParams(layoutParams);
    }

    // Accessors for the helper classes.
    public static void applyResult(BossConditionOrResultFragment owner, BossFightInfo result) {
        // initViews must already have run on owner, because showResult uses its adapters, grids
        // and banners.
        owner.showResult(result);
    }

    public static Activity getAttachedActivity(BossConditionOrResultFragment owner) {
        // Returns null before onAttach and after onDetach.
        return owner.activity;
    }
}
