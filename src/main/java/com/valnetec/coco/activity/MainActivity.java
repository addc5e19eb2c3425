/*
 * Builds four fragments into a pager that cannot be swiped, wires the tab bar, registers five
 * event listeners, and then reads the launch intent for a page, a task count, a url and a
 * forwarded intent. onNewIntent runs the same handling, because the clear-top and single-top flags
 * set by newIntent bring an existing instance forward instead of creating a new one. A static weak
 * reference to the live instance and a static pending red-dot count let other screens set the me
 * tab's dot. The listener classes get this activity and reach its fragments, tabs and timing
 * fields through the static accessors; onDestroy unregisters the events and clears the reference.
 */
package com.valnetec.coco.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.DiscoverFragment;
import com.valnetec.coco.fragment.MeFragment;
import com.valnetec.coco.fragment.RoomMainFragment;
import com.valnetec.coco.fragment.contact.ContactFragment;
import com.valnetec.coco.ui.dialog.ApkForceUpdateDialog;
import com.valnetec.common.ui.widget.CustomViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.Logger2;
import unnamed.MainCountEventListener;
import unnamed.MainCurrentTabClickListener;
import unnamed.MainIntEventListener;
import unnamed.MainPageChangeListener;
import unnamed.MainPagerAdapter;
import unnamed.MainRecentTabClickListener;
import unnamed.MainRefreshEventListener;
import unnamed.MainResetRunnable;
import unnamed.MainSecondTabClickListener;
import unnamed.MainSyncEventListener;
import unnamed.MainTabEventListener;
import unnamed.ServiceLocator;
import unnamed.ToastUtil;
import unnamed.UriRouter;

/**
 * The home screen: four tab pages in a pager that does not swipe (0 rooms, 1 chats and friends,
 * 2 discover, 3 me) with a tab bar that shows the unread chat count, the discover tips and the me
 * red dot.
 * It can be started on a page, with a url to open or with an intent to pass on once it is up;
 * Back twice within two seconds leaves.
 */
public class MainActivity extends BaseKickActivity implements View.OnClickListener {

    private static final String TAG = "MainActivity";
    /** Window in ms in which a second tap on the chats tab reloads its page. */
    public static final int REQUEST_CODE_TWO = 500;
    /**
     * These extra keys are read back by handleIntent on both the first launch and each new intent.
     */
    private static final String EXTRA_PAGE = "main_page";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_INTENT = "from_intent";
    private static final String EXTRA_TASK_COUNT = "task_count";

    /**
     * Weak, so that this static field does not keep a destroyed activity alive. It is set in
     * onCreate and cleared in onDestroy only while it still points at that instance.
     */
    private static WeakReference<MainActivity> current = new WeakReference<MainActivity>(null);
    /**
     * The last count given to setRedDot, stored even when no home screen exists; onCreate shows
     * the dot when it is positive.
     */
    private static int pendingRedDot;

    private CustomViewPager viewPager;
    private final List<Fragment> fragments = new ArrayList<Fragment>();
    private RoomMainFragment homeFragment;
    private ContactFragment contactFragment;
    private DiscoverFragment discoverFragment;
    private MeFragment meFragment;
    private View homeTab;
    private View chatTab;
    private View discoverTab;
    private View meTab;
    private TextView unreadText;
    private TextView discoverTipsText;
    private View meRedDot;
    private int unreadCount;
    /**
     * startTime is read and written by the listeners through the accessors; exitPending is set by
     * the first Back press and also has a setter for the listeners.
     */
    private long startTime;
    private boolean exitPending;

    /**
     * Each listener is held in a field so that the same instance passed to register is passed to
     * unregister.
     */
    private final EventListener unreadListener = new MainSyncEventListener(this);
    private final EventListener systemMessageListener = new MainTabEventListener(this);
    private final EventListener welfareCountListener = new MainIntEventListener(this);
    private final EventListener taskRewardListener = new MainCountEventListener(this);
    private final EventListener refreshListener = new MainRefreshEventListener(this);

    public static void start(Context context) {
        context.startActivity(newIntent(context));
    }

    /** Opens the home screen on the page at index (0 rooms, 1 chats, 2 discover, 3 me). */
    public static void startWithFragment(Context context, int index) {
        Intent intent = newIntent(context);
        intent.putExtra(EXTRA_PAGE, index);
        context.startActivity(intent);
    }

    /**
     * A main-tab uri: opens the home screen on tab; the tabs have no addressable inner pages, so
     * page is not used.
     */
    public static void startWithPage(Context context, int tab, int page) {
        startWithFragment(context, tab);
    }

    /** Opens the home screen, then the url (a coco:// uri or a web page). */
    public static void startWithUrl(Context context, String url) {
        Intent intent = newIntent(context);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    /** Opens the home screen, then the screen the intent names. */
    public static void startWithIntent(Context context, Parcelable fromIntent) {
        Intent intent = newIntent(context);
        intent.putExtra(EXTRA_INTENT, fromIntent);
        context.startActivity(intent);
    }

    /** Opens the home screen after a registration; the new user's task count shows on discover. */
    public static void startWithTask(Context context, int source, String avatarUri, String nickName, int count, int mode) {
        Intent intent = newIntent(context);
        intent.putExtra("task_source", source);
        intent.putExtra("my_account_avatar_uri", avatarUri);
        intent.putExtra("nick_name", nickName);
        intent.putExtra(EXTRA_TASK_COUNT, count);
        intent.putExtra("task_mode", mode);
        context.startActivity(intent);
    }

    /**
     * Every start variant builds its intent here. Clear-top plus single-top hands the intent to an
     * existing home screen through onNewIntent instead of stacking a second copy. NEW_TASK is
     * added only for contexts that are not an Activity, such as the application, which need it to
     * start an activity.
     */
    private static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Shows or hides the red dot of the me tab; from another screen the count waits for the home
     * screen.
     */
    public static void setRedDot(Activity activity, int count) {
        // The count is stored before it is delivered, so a home screen created later still shows
        // it. Trace: setRedDot(other, 3) with no home screen alive leaves pendingRedDot at 3, and
        // the next onCreate shows the dot. A later count of 0 replaces it and keeps the dot
        // hidden.
        pendingRedDot = count;
        // The caller is used when it is the home screen itself; otherwise the weakly held instance
        // is used, which may be null.
        MainActivity main = activity instanceof MainActivity ? (MainActivity) activity : current.get();
        if (main != null) {
            main.showRedDot(count);
        }
    }

    // Accessors used by the tab, page and event listeners.
    public static List getFragments(MainActivity activity) {
        return activity.fragments;
    }

    public static ViewPager getViewPager(MainActivity activity) {
        return activity.viewPager;
    }

    public static RoomMainFragment getHomeFragment(MainActivity activity) {
        return activity.homeFragment;
    }

    public static ContactFragment getContactFragment(MainActivity activity) {
        return activity.contactFragment;
    }

    public static MeFragment getMeFragment(MainActivity activity) {
        return activity.meFragment;
    }

    public static DiscoverFragment getDiscoverFragment(MainActivity activity) {
        return activity.discoverFragment;
    }

    public static View getHomeTab(MainActivity activity) {
        return activity.homeTab;
    }

    public static View getChatTab(MainActivity activity) {
        return activity.chatTab;
    }

    public static View getDiscoverTab(MainActivity activity) {
        return activity.discoverTab;
    }

    public static View getMeTab(MainActivity activity) {
        return activity.meTab;
    }

    public static long getStartTime(MainActivity activity) {
        return activity.startTime;
    }

    public static long setStartTime(MainActivity activity, long time) {
        activity.startTime = time;
        return time;
    }

    public static boolean setExitPending(MainActivity activity, boolean pending) {
        activity.exitPending = pending;
        return pending;
    }

    public static int setUnreadCount(MainActivity activity, int count) {
        activity.unreadCount = count;
        return count;
    }

    /**
     * Re-applies the stored count, for example after a listener has updated it with
     * setUnreadCount.
     */
    public static void refreshTotalBadge(MainActivity activity) {
        activity.showUnread(activity.unreadCount);
    }

    /** Shows num on the discover tab (the label when num is 0 and the label is set); 0 hides it. */
    public static void forwardDiscoverTips(MainActivity activity, String label, int num) {
        TextView tips = activity.discoverTipsText;
        // Null until initViews has run.
        if (tips == null) {
            return;
        }
        // The number wins over the label: 150 shows "99+", 42 shows "42", and the label is shown
        // only when num is 0 or less.
        if (num > 0) {
            tips.setText(num > 99 ? "99+" : String.valueOf(num));
            tips.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(label)) {
            tips.setText(label);
            tips.setVisibility(View.VISIBLE);
        } else {
            tips.setVisibility(View.GONE);
        }
    }

    /** Offers the update when a newer version of the app is known. */
    public static void checkApkUpdate(MainActivity activity) {
        AccountManager accountManager = ServiceLocator.get(AccountManager.class);
        // The dialog is offered only when the account manager exists and reports a newer version,
        // and never on a screen that is already closing.
        if (accountManager != null && accountManager.hasNewVersion() && !activity.isFinishing()) {
            ApkForceUpdateDialog.showForceUpdateDialog(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here leaves the current reference, the views and the listeners unset;
        // onDestroy's viewPager null check then skips unregistering.
        if (isFinishing()) {
            // BaseKickActivity sent a signed-out user to the login screen.
            return;
        }
        current = new WeakReference<MainActivity>(this);
        setShowVoiceTeamBar(true);
        setContentView(R.layout.activity_main);
        initViews();
        initPages();
        registerEvents();
        // The intent is handled after initPages, because handleIntent checks the page against
        // fragments.size() and moves viewPager.
        handleIntent(getIntent());
        if (pendingRedDot > 0) {
            showRedDot(pendingRedDot);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets later getIntent calls see the newest launch instead of
        // the first one.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        viewPager = (CustomViewPager) findViewById(R.id.main_view_pager);
        homeTab = findViewById(R.id.main_tab_home);
        chatTab = findViewById(R.id.main_tab_chat);
        discoverTab = findViewById(R.id.main_tab_discover);
        meTab = findViewById(R.id.main_tab_me);
        unreadText = (TextView) findViewById(R.id.main_tab_chat_unread);
        discoverTipsText = (TextView) findViewById(R.id.main_tab_discover_tips);
        meRedDot = findViewById(R.id.main_tab_me_red_dot);
        homeTab.setOnClickListener(new MainCurrentTabClickListener(this));
        chatTab.setOnClickListener(new MainRecentTabClickListener(this));
        discoverTab.setOnClickListener(this);
        meTab.setOnClickListener(new MainSecondTabClickListener(this));
    }

    private void initPages() {
        homeFragment = new RoomMainFragment();
        contactFragment = new ContactFragment();
        discoverFragment = DiscoverFragment.newInstance();
        meFragment = new MeFragment();
        fragments.add(homeFragment);
        fragments.add(contactFragment);
        fragments.add(discoverFragment);
        fragments.add(meFragment);
        // With swiping off, pages change only through the tabs or setCurrentItem.
        viewPager.setScrollEnabled(false);
        // A limit of size - 1 = 3 keeps all four pages alive, so switching tabs does not rebuild
        // them.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
        // Page 0 is shown first, so after clearing every tab only the home tab is selected.
        resetTabs();
        homeTab.setSelected(true);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        int page = intent.getIntExtra(EXTRA_PAGE, -1);
        // The default of -1 and any index outside 0..3 leave the current page; for example, 2
        // opens discover with no animation.
        if (page >= 0 && page < fragments.size()) {
            viewPager.setCurrentItem(page, false);
        }
        int taskCount = intent.getIntExtra(EXTRA_TASK_COUNT, 0);
        // The count reaches forwardDiscoverTips with an empty label, so the number is shown; a
        // missing extra gives 0 and leaves the tips as they are.
        if (taskCount > 0) {
            forwardDiscoverTips(this, "", taskCount);
        }
        String url = intent.getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            // The url is removed before it is opened, so handling the same Intent object again
            // does not open it a second time.
            intent.removeExtra(EXTRA_URL);
            UriRouter.openUrl(this, url);
        }
        Parcelable next = intent.getParcelableExtra(EXTRA_INTENT);
        if (next instanceof Intent) {
            // Removed for the same reason as the url. A forwarded intent that cannot be started,
            // for example one with no matching activity, is logged instead of crashing the home
            // screen.
            intent.removeExtra(EXTRA_INTENT);
            try {
                startActivity((Intent) next);
            } catch (Exception e) {
                Logger2.error(TAG, "start forwarded intent", e);
            }
        }
    }

    private void registerEvents() {
        // These event type strings must match the ones in unregisterEvents exactly, or the
        // listeners stay registered after the screen is gone.
        EventManager.getInstance().register("com.valnetec.core.manager.event.ConversationEvent.TYPE_ON_UNREAD_COUNT_UPDATE", unreadListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_UNREAD_MESSAGE_CHANGED_EVENT", systemMessageListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_WELFARE_COUNT_UPDATE", welfareCountListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_TASK_REWARD_NOTIFY", taskRewardListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_UI", refreshListener);
    }

    private void unregisterEvents() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.ConversationEvent.TYPE_ON_UNREAD_COUNT_UPDATE", unreadListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_UNREAD_MESSAGE_CHANGED_EVENT", systemMessageListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_WELFARE_COUNT_UPDATE", welfareCountListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_TASK_REWARD_NOTIFY", taskRewardListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_UI", refreshListener);
    }

    /** Clears the selection of every tab; the page listener then selects the shown one. */
    public void resetTabs() {
        homeTab.setSelected(false);
        chatTab.setSelected(false);
        discoverTab.setSelected(false);
        meTab.setSelected(false);
    }

    /** The discover tab. */
    @Override
    public void onClick(View v) {
        // This is index 2, from the order fragments were added in initPages.
        viewPager.setCurrentItem(fragments.indexOf(discoverFragment), false);
    }

    private void showUnread(int count) {
        if (unreadText == null) {
            return;
        }
        if (count > 0) {
            // The same cap as the discover tips: any count above 99 shows "99+".
            unreadText.setText(count > 99 ? "99+" : String.valueOf(count));
            unreadText.setVisibility(View.VISIBLE);
        } else {
            unreadText.setVisibility(View.GONE);
        }
    }

    private void showRedDot(int count) {
        if (meRedDot != null) {
            meRedDot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The first press only sets exitPending and shows a toast; a press while it is still set
        // finishes the activity.
        if (exitPending) {
            finish();
            return;
        }
        exitPending = true;
        ToastUtil.show(this, getString(R.string.press_again_to_exit));
        // The runnable is posted on the pager's handler and gets this activity after 2000 ms.
        viewPager.postDelayed(new MainResetRunnable(this), 2000);
    }

    @Override
    public void onDestroy() {
        // viewPager is non-null only when onCreate got past its isFinishing return, which is
        // exactly when registerEvents ran.
        if (viewPager != null) {
            unregisterEvents();
        }
        // The reference is cleared only when it still points here, so a newer instance that
        // registered itself keeps its reference.
        if (current.get() == this) {
            current = new WeakReference<MainActivity>(null);
        }
        super.onDestroy();
    }
}
