/*
 * Shows the user's honor medals in a pull-to-refresh grid. Depending on a mode passed in the
 * intent, it lets the user preview them, put one on a showcase, or replace a showcase medal. The
 * start helpers encode the mode as an enum ordinal plus a showcase id; initData decodes them, and
 * setShowMode normalizes the pair and updates the title. Listener and callback objects built with
 * this activity call back in through the static accessors to refresh the list, act on a medal or
 * finish with a result.
 */
package com.valnetec.coco.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.CommonTitleBar;
import com.valnetec.coco.ui.pull.CocoPullHeaderV1;
import com.valnetec.common.ui.pull.PtrFrameLayout;

import unnamed.AccountManager;
import unnamed.AppLogger;
import unnamed.HonorItemClickListener;
import unnamed.HonorListAdapter;
import unnamed.HonorListCallback;
import unnamed.HonorMedal;
import unnamed.HonorRefreshHandler;
import unnamed.HonorShowMode;
import unnamed.PutOnShowcaseCallback;
import unnamed.ReplaceMedalCallback;
import unnamed.ServiceLocator;
import unnamed.ToastUtil;

public class HonorListActivity extends BaseFinishActivity {

    private CommonTitleBar titleBar;
    private GridView gridView;
    private HonorListAdapter adapter;

    /**
     * Starts as PREVIEW; initData replaces it from the intent.
     */
    private HonorShowMode showMode = HonorShowMode.PREVIEW;
    /**
     * -1 means no target showcase; PREVIEW always uses it.
     */
    private int showcaseId = -1;
    private String srcMedalName;

    /**
     * Static accessors give helper listeners and callbacks access to private state and actions.
     */
    public static HonorListAdapter getAdapter(HonorListActivity activity) {
        return activity.adapter;
    }

    public static void doRefreshHonors(HonorListActivity activity, PtrFrameLayout ptrFrameLayout) {
        activity.refreshHonors(ptrFrameLayout);
    }

    public static void doPutOnShowcase(HonorListActivity activity, HonorMedal honorMedal) {
        activity.putOnShowcase(honorMedal);
    }

    public static void doFinishWithResult(HonorListActivity activity, boolean isNeedRefresh) {
        activity.finishWithResult(isNeedRefresh);
    }

    public static HonorShowMode getShowMode(HonorListActivity activity) {
        return activity.showMode;
    }

    public static void doReplaceShowcaseMedal(HonorListActivity activity, HonorMedal honorMedal) {
        activity.replaceShowcaseMedal(honorMedal);
    }

    public static String getSrcMedalName(HonorListActivity activity) {
        return activity.srcMedalName;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout must exist before findViews, the grid before initData sets
        // its adapter, and the adapter before setShowMode may notify it.
        setContentView(R.layout.activity_honor_list);
        setLeftImageClickEnabled(true);
        findViews();
        initData();
        // A null layout marks the first load, which shows the loading dialog; pull-to-refresh
        // passes its layout instead.
        refreshHonors((PtrFrameLayout) null);
    }


    private void findViews() {
        titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        PtrFrameLayout ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.pull_refresh_list_container);
        ptrFrameLayout.setPullHeader((CocoPullHeaderV1) ptrFrameLayout.findViewById(R.id.pull_header));
        ptrFrameLayout.setPtrHandler(new HonorRefreshHandler(this));
        gridView = (GridView) ptrFrameLayout.findViewById(R.id.gv_honor_list);
        gridView.setOnItemClickListener(itemClickListener);
    }

    private void initData() {
        adapter = new HonorListAdapter(this, this);
        gridView.setAdapter(adapter);
        if (getIntent() != null) {
            // Missing extras give ordinal 0 and showcase -1, which is exactly what start sends.
            showMode = HonorShowMode.valueOf(getIntent().getIntExtra("show_mode", 0));
            showcaseId = getIntent().getIntExtra("showcase_id", -1);
            srcMedalName = getIntent().getStringExtra("src_medal_name");
            AppLogger.info(tag, "initData,"
                    + "mShowMode = " + showMode.toString()
                    + ",mActionShowcaseId = " + showcaseId
                    + ",mSrcMedalName = " + srcMedalName);
            // showMode was just set from the intent, so setShowMode notifies the adapter only if
            // it changes the mode, but it always updates the title.
            setShowMode(showMode, showcaseId);
        }
    }


    /**
     * Normalizes the pair: preview drops any showcase id, and a non-preview mode without a
     * showcase falls back to preview. Example: startForShowcase with id -1 decodes ON_SHOW,
     * becomes PREVIEW with id -1, which differs from the stored ON_SHOW, so the adapter is
     * notified and the default title is shown.
     */
    public void setShowMode(HonorShowMode showMode, int showcaseId) {
        if (showMode.isPreview()) {
            // 预览模式没有目标陈列柜
            showcaseId = -1;

        } else if (showcaseId < 0) {
            // 陈列柜模式下 如果没有陈列柜 切换到预览模式
            showMode = HonorShowMode.PREVIEW;
            showcaseId = -1;

        }
        this.showcaseId = showcaseId;

        if (this.showMode != showMode) {
            this.showMode = showMode;
            adapter.notifyDataSetChanged();
        }
        updateTitle();
    }


    /**
     * Returns RESULT_OK with the isNeedRefresh flag to the activity that started this one for a
     * result.
     */
    private void finishWithResult(boolean isNeedRefresh) {
        Intent intent = new Intent();
        intent.putExtra("isNeedRefresh", isNeedRefresh);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The default title covers PREVIEW and any other mode not listed.
     */
    private void updateTitle() {
        String titleStr = "荣誉簿";
        switch (showMode) {
            case ON_SHOW:
                titleStr = "选择上架勋章";
                break;
            case REPLACE:
                titleStr = "选择替换勋章";
                break;
            default:
                break;
        }
        titleBar.setMiddleTitle(titleStr);
    }

    private AdapterView.OnItemClickListener itemClickListener = new HonorItemClickListener(this);

    private void replaceShowcaseMedal(HonorMedal honorMedal) {
        // Without a medal or a target showcase nothing happens; a medal that cannot be replaced is
        // also ignored, with no message.
        if (honorMedal == null || showcaseId < 0) {
            return;
        }
        if (honorMedal.canReplace()) {
            ToastUtil.showDefaultLoading(this);
            ServiceLocator.get(AccountManager.class).replaceShowcaseMedal(honorMedal.getId(), showcaseId, new ReplaceMedalCallback(this, this));
        }
    }

    private void putOnShowcase(HonorMedal honorMedal) {
        // Ids below 1 are rejected along with medals that cannot be shown; this request does not
        // include the showcase id.
        if (honorMedal == null || !honorMedal.canPutOnShow() || honorMedal.getId() < 1) {
            return;
        }
        ToastUtil.showDefaultLoading(this);
        ServiceLocator.get(AccountManager.class).putOnShowcase(honorMedal.getId(), new PutOnShowcaseCallback(this, this, honorMedal));
    }

    private void refreshHonors(PtrFrameLayout ptrFrameLayout) {
        // Only the initial load shows the loading dialog; a pull refresh relies on the pull header
        // instead.
        if (ptrFrameLayout == null) {
            ToastUtil.showDefaultLoading(this);
        }
        ServiceLocator.get(AccountManager.class).requestHonorList(new HonorListCallback(this, this, ptrFrameLayout));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HonorListActivity.class);
        context.startActivity(intent);
    }

    public static void startForShowcase(Activity activity, int showcaseId, int requestCode) {
        Intent intent = new Intent(activity, HonorListActivity.class);
        // The mode travels as its ordinal, so reordering the HonorShowMode constants changes what
        // each starter sends.
        intent.putExtra("show_mode", HonorShowMode.ON_SHOW.ordinal());
        intent.putExtra("showcase_id", showcaseId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Also passes the name of the medal being replaced, which getSrcMedalName exposes.
     */
    public static void startForReplace(Activity activity, int showcaseId, String srcMedalName, int requestCode) {
        Intent intent = new Intent(activity, HonorListActivity.class);
        intent.putExtra("show_mode", HonorShowMode.REPLACE.ordinal());
        intent.putExtra("showcase_id", showcaseId);
        intent.putExtra("src_medal_name", srcMedalName);
        activity.startActivityForResult(intent, requestCode);
    }
}
