/*
 * Shows the user's medals in a pull-to-refresh grid and lets the user claim a medal offered
 * through an options dialog. On creation the grid is built and the medal list fetched, then the
 * showcase is loaded and a level-update listener registered; onDestroy removes that listener with
 * the same key and instance. The listener, pull handler, item click and option listeners and the
 * load callbacks each hold this activity. They reach its private state and actions only through
 * the static methods at the end, so network answers come back to the activity through those helper
 * classes.
 */
package com.valnetec.coco.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.pull.CocoPullHeaderV1;
import com.valnetec.common.ui.pull.PtrFrameLayout;

import unnamed.AppLogger;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.AccountManager;
import unnamed.ServiceLocator;
import unnamed.ToastUtil;
import unnamed.OptionSelectListener;
import unnamed.MedalHonorBookClickListener;
import unnamed.MedalLevelUpdateListener;
import unnamed.MedalRefreshHandler;
import unnamed.MedalShowcaseLoadCallback;
import unnamed.MedalListLoadCallback;
import unnamed.MedalItemClickListener;
import unnamed.MedalOptionSelectListener;
import unnamed.MedalClaimCallback;
import unnamed.MedalReloadCallback;
import unnamed.MedalShowcaseAdapter;
import unnamed.PullRefreshHandler;
import unnamed.UserMedalInfo;
import com.valnetec.coco.ui.dialog.ListOptionsDialog;

public class MedalShowcaseActivity extends BaseFinishActivity {

    private GridView medalGrid;
    private MedalShowcaseAdapter medalAdapter;
    private PtrFrameLayout refreshLayout;

    /**
     * Position of the chosen grid item, -1 while none is chosen; the helpers read and write it
     * through getSelectedPosition and setSelectedPosition.
     */
    private int selectedPosition = -1;

    /**
     * Created once per activity so that registerListener and unregisterListener pass the very same
     * instance; a fresh instance at unregister would leave this one registered.
     */
    private EventListener levelListener = new MedalLevelUpdateListener(this);

    private PullRefreshHandler refreshHandler = new MedalRefreshHandler(this);

    private AdapterView.OnItemClickListener itemClickListener = new MedalItemClickListener(this);

    private OptionSelectListener dataCallback = new MedalOptionSelectListener(this);

    public static void start(Context context) {
        Intent intent = new Intent(context, MedalShowcaseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initTitleBar and initRefreshView, since both look up views
        // from it.
        setContentView(R.layout.activity_medal_showcase);

        initTitleBar();

        initRefreshView();

        // Runs after initRefreshView has already started the medal list request, so two requests
        // are sent on creation: the list and the showcase.
        loadMedals();

        registerListener();
    }

    @Override
    public void onDestroy() {
        unregisterListener();
        super.onDestroy();
    }

    private void initTitleBar() {
        setLeftImageClickEnabled(true);
        getTitleBar().setMiddleTitle("\u5c55\u67dc");
        getTitleBar().setRightTvText("\u8363\u8a89\u7c3f");
        getTitleBar().setRightTvVisible(View.VISIBLE);
        getTitleBar().setRightTvClickListener(new MedalHonorBookClickListener(this));
    }

    private void initRefreshView() {
        refreshLayout = (PtrFrameLayout) findViewById(R.id.refresh_layout);
        CocoPullHeaderV1 aHeader = (CocoPullHeaderV1) refreshLayout.findViewById(R.id.medal_list_refresh_header);
        refreshLayout.setHeaderView(aHeader);
        refreshLayout.setPtrHandler(refreshHandler);

        medalGrid = (GridView) refreshLayout.findViewById(R.id.medal_gridview);
        medalGrid.setOnItemClickListener(itemClickListener);

        medalAdapter = new MedalShowcaseAdapter(this, this);
        medalGrid.setAdapter(medalAdapter);
        // Null marks this as the first load, so fetchMedals shows the progress indicator because
        // no pull header is in play.
        fetchMedals(null);
    }

    private void registerListener() {
        // The event key must match, character for character, the key in unregisterListener and the
        // key the level updates are posted under.
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_LEVEL", levelListener);
    }

    private void unregisterListener() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_LEVEL", levelListener);
    }

    private void loadMedals() {
        ServiceLocator.get(AccountManager.class).loadShowcase(new MedalShowcaseLoadCallback(this, this));
    }

    // A null layout means the initial load, which shows the progress indicator
    private void fetchMedals(final PtrFrameLayout refreshLayout) {
        if (refreshLayout == null) {
            ToastUtil.show(this);
        }
        ServiceLocator.get(AccountManager.class).loadMedals(false, new MedalListLoadCallback(this, this, refreshLayout));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.log("MedalShowcaseActivity", "onActivityResult,resultCode = " + resultCode
                + ",requestCode = " + requestCode + ",data = " + data);
        // Only a successful return for request code 100 counts; a missing intent or a missing
        // "isNeedRefresh" extra both default to refreshing, so only an explicit false skips it.
        if (resultCode == RESULT_OK && requestCode == 100) {
            boolean needRefresh = true;
            if (data != null) {
                    needRefresh = data.getBooleanExtra("isNeedRefresh", true);
            }

            if (needRefresh) {
                // Refreshes through the pull layout rather than calling fetchMedals directly, so
                // the header is shown and the answer can end it.
                refreshLayout.autoRefresh();
            }
        }
    }

    private void claimMedal(UserMedalInfo aMedal) {
        // A null medal or a negative id is ignored: id -1 does nothing, while id 0 shows the
        // indicator and sends the claim.
        if (aMedal != null && aMedal.getId() > -1) {
            ToastUtil.show(this);
            ServiceLocator.get(AccountManager.class).claimMedal(aMedal.getId(), new MedalClaimCallback(this, this, aMedal));
        }
    }

    private void reloadMedals() {
        ToastUtil.show(this);
        ServiceLocator.get(AccountManager.class).reloadMedals(new MedalReloadCallback(this, this));
    }

    // Accessors for the screen's helpers (unnamed package).

    public static MedalShowcaseAdapter getAdapter(MedalShowcaseActivity activity) {
        return activity.medalAdapter;
    }

    public static PtrFrameLayout getRefreshLayout(MedalShowcaseActivity activity) {
        return activity.refreshLayout;
    }

    public static int getSelectedPosition(MedalShowcaseActivity activity) {
        return activity.selectedPosition;
    }

    public static void setSelectedPosition(MedalShowcaseActivity activity, int position) {
        activity.selectedPosition = position;
    }

    /** Loads the medal list again; a pull refresh passes its layout, which is ended on the answer. */
    public static void fetchMedalsOf(MedalShowcaseActivity activity, PtrFrameLayout layout) {
        activity.fetchMedals(layout);
    }

    public static void loadShowcaseOf(MedalShowcaseActivity activity) {
        activity.loadMedals();
    }

    public static void claimMedalOf(MedalShowcaseActivity activity, UserMedalInfo medal) {
        activity.claimMedal(medal);
    }

    public static void reloadMedalsOf(MedalShowcaseActivity activity) {
        activity.reloadMedals();
    }

    /** Offers to light up (activate) a medal not yet activated; the answer goes to dataCallback. */
    public static void offerClaim(MedalShowcaseActivity activity, UserMedalInfo medal) {
        // The medal's name is the dialog title and a single option is offered; the choice goes to
        // dataCallback, a MedalOptionSelectListener.
        ListOptionsDialog dialog = ListOptionsDialog.newInstance(medal.getName(), activity.dataCallback,
                "\u70b9\u4eae\u52cb\u7ae0");
        // The medal travels with the dialog under the "medal" key, so the chosen medal goes along
        // with the dialog rather than being kept on the activity.
        dialog.putExtra("medal", medal);
        dialog.show(activity.getSupportFragmentManager(), "medal_options");
    }
}
