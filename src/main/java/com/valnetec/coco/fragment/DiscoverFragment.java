/*
 * Drives a discover list that starts with five default rows: three titled entries separated by two
 * divider rows. While the view exists, the fragment listens to account and welfare events. On each
 * resume it asks ChargeActionManager for the "discover_item_list" config and refreshes the badge
 * counts. Callback and listener classes write the counts through the static setters. Each refresh
 * method pushes one count into the adapter, calls notifyDataSetChanged and posts the red-dot
 * totals. The three pending flags make the first resume fetch data from the services; later
 * resumes only redraw the counts already stored.
 */
package com.valnetec.coco.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActivityManager2;
import unnamed.ChargeActionManager;
import unnamed.CommonConfigManager;
import unnamed.CounterApi;
import unnamed.DiscoverConfigCallback;
import unnamed.DiscoverCountCallback;
import unnamed.DiscoverIndexCallback;
import unnamed.DiscoverItemAdapter;
import unnamed.DiscoverItemClickListener;
import unnamed.DiscoverPageCallback;
import unnamed.DiscoverRefreshEventListener;
import unnamed.DiscoverRefreshListener;
import unnamed.DiscoverReloadListener;
import unnamed.DiscoverUpdateListener;
import unnamed.DiscoverUserChangeListener;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.Logger2;
import unnamed.NormalItem;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

public class DiscoverFragment extends BaseFragment {
    /**
     * The badge counts are written by callbacks through the static setters and read by the
     * matching refresh methods; 0 means no badge.
     */
    private int midAutumnCount;
    private int romanticCount;
    private int announcementCount;
    private ListView listView;
    private DiscoverItemAdapter adapter;
    private int welfareCount;
    /**
     * Each pending flag starts true. When a flag is true, refreshAllItems fetches that data and
     * clears the flag; when it is false, refreshAllItems redraws the stored count. Each flag has a
     * static setter that can set it again.
     */
    private boolean pendingFirstLoad;
    private boolean pendingSecondLoad;
    private boolean pendingThirdLoad;
    private EventListener publicTokenListener;
    protected EventListener taskCountListener;
    protected EventListener welfareCountListener;
    private EventListener dailyTreasureListener;
    protected EventListener levelListener;
    /**
     * Read from the current user in onCreate; it can be replaced later through setAccountLevel and
     * read through getAccountLevel.
     */
    private int accountLevel;

    public DiscoverFragment() {
        this.pendingFirstLoad = true;
        this.pendingSecondLoad = true;
        this.pendingThirdLoad = true;
        this.publicTokenListener = new DiscoverRefreshListener(this);
        this.taskCountListener = new DiscoverReloadListener(this);
        this.welfareCountListener = new DiscoverUpdateListener(this);
        this.dailyTreasureListener = new DiscoverRefreshEventListener(this);
        this.levelListener = new DiscoverUserChangeListener(this);
    }

    // Accessors for the listener and callback classes.
    public static int setAccountLevel(DiscoverFragment fragment, int level) {
        // Like the other static setters here, it returns the value it stored, so a caller can
        // assign and use it in one expression.
        fragment.accountLevel = level;
        return level;
    }

    public static DiscoverItemAdapter getAdapter(DiscoverFragment fragment) {
        return fragment.adapter;
    }

    public static ArrayList getDefaultItems(Context context) {
        return createDiscoverItems(context);
    }

    public static ArrayList parseItems(JSONArray array) {
        return parseItemArray(array);
    }

    public static boolean setPendingThirdLoad(DiscoverFragment fragment, boolean pending) {
        fragment.pendingThirdLoad = pending;
        return pending;
    }

    public static int setMidAutumnCount(DiscoverFragment fragment, int count) {
        fragment.midAutumnCount = count;
        return count;
    }

    public static NormalItem newDividerItem(Context context) {
        return createDividerItem(context);
    }

    public static void initAllTipsFor(DiscoverFragment fragment) {
        fragment.initAllTips();
    }

    public static boolean setPendingSecondLoad(DiscoverFragment fragment, boolean pending) {
        fragment.pendingSecondLoad = pending;
        return pending;
    }

    public static int setRomanticCount(DiscoverFragment fragment, int count) {
        fragment.romanticCount = count;
        return count;
    }

    public static void refreshWelfareItemFor(DiscoverFragment fragment) {
        fragment.refreshWelfareItem();
    }

    public static boolean setPendingFirstLoad(DiscoverFragment fragment, boolean pending) {
        fragment.pendingFirstLoad = pending;
        return pending;
    }

    public static int getAccountLevel(DiscoverFragment fragment) {
        return fragment.accountLevel;
    }

    public static int setAnnouncementCount(DiscoverFragment fragment, int count) {
        fragment.announcementCount = count;
        return count;
    }

    public static void refreshWelfareTipsFor(DiscoverFragment fragment) {
        fragment.refreshWelfareTips();
    }

    public static void refreshMidAutumnItemFor(DiscoverFragment fragment) {
        fragment.refreshMidAutumnItem();
    }

    public static void refreshRomanticItemFor(DiscoverFragment fragment) {
        fragment.refreshRomanticItem();
    }

    public static void refreshAnnouncementItemFor(DiscoverFragment fragment) {
        fragment.refreshAnnouncementItem();
    }

    public static DiscoverFragment newInstance() {
        DiscoverFragment fragment = new DiscoverFragment();
        return fragment;
    }

    private static ArrayList<NormalItem> createDiscoverItems(Context context) {
        // The capacity of 3 is only an initial size; five items are added and the list grows to
        // hold them.
        ArrayList<NormalItem> items = new ArrayList<>(3);
        // Items 0, 2 and 4 are titled rows and items 1 and 3 are dividers. The second and third
        // titles are the same strings that refreshWelfareItem and refreshAnnouncementItem pass to
        // updateItemCounts. The two titles used by refreshMidAutumnItem and refreshRomanticItem
        // are not among these rows.
        items.add(NormalItem.ofTitle("\u6392\u884c\u699c").setLeftIconResId(2130838425));
        items.add(createDividerItem(context));
        items.add(NormalItem.ofTitle("\u6211\u7684\u798f\u5229").setLeftIconResId(2130838392));
        items.add(createDividerItem(context));
        items.add(NormalItem.ofTitle("\u516c\u544a").setLeftIconResId(2130838369));
        return items;
    }

    private static NormalItem createDividerItem(Context context) {
        // A divider has a null title, type 1, a space size of 8 and a colour read from the
        // resources of the given context.
        return NormalItem.ofTitle(null).setType(1).setSpaceSize(8).setSpaceColor(context.getResources().getColor(2131361984));
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the current user is non-null; the level is read once here and is changed
        // afterwards only through setAccountLevel.
        this.accountLevel = ServiceLocator2.get(UserManager.class).getCurrentUser().getLevel();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates here; the list and adapter are set up in onViewCreated, after the view
        // exists for findViewById2.
        return inflater.inflate(2130903534, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initListView must come first, because initAdapter calls setAdapter on the list. Events
        // are registered after the adapter exists, so a refresh that an event triggers finds a
        // non-null adapter.
        this.initListView();
        this.initAdapter();
        this.registerEvents();
    }

    public void onResume() {
        super.onResume();
        // The config is requested again on every resume, not only on the first one.
        this.listenDiscoverItemList();
        this.refreshAllItems();
    }

    private void refreshAllItems() {
        // The welfare row is recomputed from CounterApi every time. For the other three, the first
        // resume sends a request and a later resume redraws the stored count. For example, the
        // first resume finds pendingThirdLoad true, clears it and calls requestDiscoverItems; the
        // next resume calls refreshAnnouncementItem with announcementCount.
        this.refreshWelfareItem();
        if (this.pendingThirdLoad) {
            // Cleared before the request is sent, so only this resume issues it unless
            // setPendingThirdLoad sets the flag again.
            this.pendingThirdLoad = false;
            this.requestDiscoverItems();
        } else {
            this.refreshAnnouncementItem();
        }

        if (this.pendingFirstLoad) {
            this.pendingFirstLoad = false;
            this.registerMidAutumnListener();
        } else {
            this.refreshMidAutumnItem();
        }

        if (this.pendingSecondLoad) {
            this.pendingSecondLoad = false;
            this.registerRomanticListener();
        } else {
            this.refreshRomanticItem();
        }

    }

    public void onDestroyView() {
        // Unregistered before super, mirroring registerEvents in onViewCreated, so each view
        // lifetime holds exactly one registration per event type.
        this.unregisterEvents();
        super.onDestroyView();
    }

    private void initListView() {
        this.listView = (ListView) findViewById2(R.id.discover_list_view);
        this.listView.setOnItemClickListener(new DiscoverItemClickListener(this));
    }

    private void registerEvents() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", this.publicTokenListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_TASK_COMPLETE_COUNT_UPDATE", this.taskCountListener);
        // welfareCountListener is registered for two event types, this one and the next, so both
        // kinds of welfare update reach the same listener.
        EventManager.getInstance().register("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_WELFARE_LEVEL_REWARD_COUNT_UPDATE", this.welfareCountListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_WELFARE_SIGN_REWARD_COUNT_UPDATE", this.welfareCountListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_LEVEL", this.levelListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_DAILY_TREASURE_BOX_GET_EVENT", this.dailyTreasureListener);
    }

    private void unregisterEvents() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", this.publicTokenListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_TASK_COMPLETE_COUNT_UPDATE", this.taskCountListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_WELFARE_LEVEL_REWARD_COUNT_UPDATE", this.welfareCountListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_WELFARE_SIGN_REWARD_COUNT_UPDATE", this.welfareCountListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_LEVEL", this.levelListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_DAILY_TREASURE_BOX_GET_EVENT", this.dailyTreasureListener);
    }

    private void initAdapter() {
        ArrayList<NormalItem> items = createDiscoverItems(this.getActivity());
        this.adapter = new DiscoverItemAdapter(this, this.getActivity(), items);
        this.listView.setAdapter(this.adapter);
    }

    private void listenDiscoverItemList() {
        // DiscoverConfigCallback receives this fragment as both of its arguments.
        ServiceLocator2.get(ChargeActionManager.class).getCommonConfig("discover_item_list", new DiscoverConfigCallback(this, this));
    }

    /**
     * Keeps only entries that have a non-empty title and a non-empty skipUrl; optString returns ""
     * for a missing key, so such an entry is skipped. An entry without iconUrl gets a fallback
     * icon resource. For example, [{"title":"A","skipUrl":"u"},{"title":"B"}] yields one item, A,
     * with the fallback icon. A null or empty array yields an empty list, never null.
     */
    private static ArrayList<NormalItem> parseItemArray(JSONArray array) {
        ArrayList<NormalItem> list = new ArrayList<>(3);
        if (array != null && array.length() > 0) {
            int length = array.length();

            for (int i = 0; i < length; ++i) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    String title = object.optString("title");
                    if (!TextUtils.isEmpty(title)) {
                        String skupUrl = object.optString("skipUrl");
                        if (!TextUtils.isEmpty(skupUrl)) {
                            NormalItem item = NormalItem.ofTitle(title);
                            item.setSkipUrl(skupUrl);
                            String icon = object.optString("iconUrl");
                            if (TextUtils.isEmpty(icon)) {
                                item.setLeftIconResId(2131362089);
                            } else {
                                item.setLeftIconUri(icon);
                            }

                            list.add(item);
                        }
                    }
                }
            }
        }

        return list;
    }

    /**
     * Sends all four requests without reading or clearing the pending flags, unlike
     * refreshAllItems.
     */
    private void initAllTips() {
        Logger2.log("DiscoverFragment", "initAllTips");
        this.refreshWelfareTips();
        this.registerMidAutumnListener();
        this.registerRomanticListener();
        this.requestDiscoverItems();
    }

    private void refreshWelfareTips() {
        // The fetch is sent with a null callback, so its result is not handled here; the total is
        // read right after it.
        ServiceLocator2.get(CounterApi.class).fetchCounterMap(null);
        int count = ServiceLocator2.get(CounterApi.class).getCounterTotal();
        // The level reward stat is asked for only while level rewards are pending.
        if (count > 0) {
            ServiceLocator2.get(CounterApi.class).fetchCounterHistory(ServiceLocator2.get(UserManager.class).getCurrentUser().getUid(), null);
        }

    }

    private void registerMidAutumnListener() {
        ServiceLocator2.get(ActivityManager2.class).requestChestCount(new DiscoverIndexCallback(this, this));
    }

    private void refreshMidAutumnItem() {
        // updateItemCounts receives the title, a flag of 1 when the count is positive and 0
        // otherwise, and the count itself. For example, a count of 3 gives (title, 1, 3) and a
        // count of 0 gives (title, 0, 0). The red dots are then posted again.
        this.adapter.updateItemCounts("\u4e2d\u79cb\u6d3b\u52a8", this.midAutumnCount > 0 ? 1 : 0, this.midAutumnCount);
        this.adapter.notifyDataSetChanged();
        this.updateRedDots();
    }

    private void registerRomanticListener() {
        ServiceLocator2.get(ActivityManager2.class).requestRomanticWedChests(new DiscoverPageCallback(this, this));
    }

    private void refreshRomanticItem() {
        // The same pattern as the row above, applied to romanticCount.
        this.adapter.updateItemCounts("\u6d6a\u6f2b\u661f\u671f\u4e09", this.romanticCount > 0 ? 1 : 0, this.romanticCount);
        this.adapter.notifyDataSetChanged();
        this.updateRedDots();
    }

    private void refreshWelfareItem() {
        // welfareCount is stored before updateRedDots runs, so the posted totals use the new
        // value.
        int count = ServiceLocator2.get(CounterApi.class).getCounterValue();
        Logger2.log("DiscoverFragment", "\u6211\u7684\u798f\u5229\uff0c\u672a\u9886\u53d6\u6570\u91cf\uff1a" + count);
        this.adapter.updateItemCounts("\u6211\u7684\u798f\u5229", count > 0 ? 1 : 0, count);
        this.adapter.notifyDataSetChanged();
        this.welfareCount = count;
        this.updateRedDots();
    }

    private void requestDiscoverItems() {
        // DiscoverCountCallback receives the activity as its second argument, not the fragment.
        ServiceLocator2.get(CommonConfigManager.class).requestNoticeStatus(new DiscoverCountCallback(this, this.getActivity()));
    }

    private void refreshAnnouncementItem() {
        // The same pattern as the rows above, applied to announcementCount.
        this.adapter.updateItemCounts("\u516c\u544a", this.announcementCount > 0 ? 1 : 0, this.announcementCount);
        this.adapter.notifyDataSetChanged();
        this.updateRedDots();
    }

    private void updateRedDots() {
        // The discover total adds welfare, midAutumn and romantic counts; the announcement count
        // is left out. For example, counts of 2, 1 and 0 post 3 here and 2 on the welfare event.
        EventManager.getInstance().post("com.valnetec.core.manager.even.RedDotEvent.MAIN_NAVIGATION_DISCOVER", this.welfareCount + this.midAutumnCount + this.romanticCount);
        EventManager.getInstance().post("com.valnetec.core.manager.even.RedDotEvent.MAIN_WELFARE", this.welfareCount);
    }
}
