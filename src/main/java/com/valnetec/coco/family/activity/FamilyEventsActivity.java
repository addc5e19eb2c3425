/*
 * Shows one family's events in a pull-to-refresh list. onCreate reads the family id from the
 * launching intent, then installSlider builds the title bar, attaches the adapter and refresh
 * listener, and starts a refresh. loadEvents sends the request, and EventsCallback, which is given
 * this activity, handles the result. The static helpers let those separate listener and callback
 * classes reach the private list, the adapter and loadEvents.
 */
package com.valnetec.coco.family.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.EventsBackClickListener;
import unnamed.EventsCallback;
import unnamed.EventsRefreshListener;
import unnamed.FamilyEventsAdapter;
import unnamed.ItemApi;
import unnamed.ServiceLocator2;

public class FamilyEventsActivity extends BaseFinishActivity {

    /**
     * Read from the "familyUid" extra in onCreate; it is 0 when the extra is missing, and that
     * value is still sent in the events request.
     */
    private int familyUid;
    /*
     * 视图
     */
    private PullToRefreshListView listView;

    /*
     * 适配器
     */
    private FamilyEventsAdapter adapter;

    /*
     * 供监听器与回调访问
     */
    public static void callLoadEvents(FamilyEventsActivity activity) {
        activity.loadEvents();
    }

    public static PullToRefreshListView getListView(FamilyEventsActivity activity) {
        return activity.listView;
    }

    public static FamilyEventsAdapter getAdapter(FamilyEventsActivity activity) {
        return activity.adapter;
    }

    /**
     * The extra key "familyUid" must match the key onCreate reads, or the screen falls back to
     * family 0.
     */
    public static void start(Context context, int familyUid) {
        Intent intent = new Intent(context, FamilyEventsActivity.class);
        intent.putExtra("familyUid", familyUid);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_family_event);
        familyUid = getIntent().getIntExtra("familyUid", 0);
        // Must run after setContentView, because installSlider looks up its views in that layout.
        installSlider();
    }

    /**
     * @Description: 初始化标题栏和列表
     * @return: void
     */
    private void installSlider() {
        CommonTitleBar titlebar = (CommonTitleBar) findViewById(R.id.titlebar);
        titlebar.setMiddleTitle("家族事件");
        titlebar.setLeftImageClickListener(new EventsBackClickListener(this));

        listView = (PullToRefreshListView) findViewById(R.id.gridView);
        adapter = new FamilyEventsAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new EventsRefreshListener(this));
        // Called last, so the adapter and the refresh listener are already attached when the
        // refresh starts.
        listView.startRefresh();
    }

    /**
     * @Description: 加载事件
     * @return: void
     */
    private void loadEvents() {
        // Returns nothing; the result of the request goes to EventsCallback, which receives this
        // activity.
        ServiceLocator2.get(ItemApi.class).requestFamilyEvents(familyUid, new EventsCallback(this, this));
    }
}
