/*
 * Runs as an unbound, sticky service that adds up to three overlay windows over other apps. The
 * first is a small ball window that never takes focus. The second is a full-screen, non-touchable
 * layer in which a copy of the ball moves while dragging. The third, made on first use, is a
 * focusable full-screen window holding a vertical bar of slots beside a white page panel and a
 * hidden side container. onCreate sizes everything from the display and registers four event
 * listeners; onStartCommand builds the ball once and rebuilds the slots on every start. Outside
 * helpers drive it through the static accessors and the "Of" methods: indexItemsOf refills
 * slotViews, attachSlotViewsOf copies them into the bar, and selectSlotOf marks one selected.
 * Hiding and closing are posted to the main-thread handler.
 */
package com.valnetec.coco.floatwindow;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.floatwindow.view.SoftInputDetectingFrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConversationService;
import unnamed.DensityUtil;
import unnamed.EventManager;
import unnamed.EventNames;
import unnamed.FloatAvatarEventListener;
import unnamed.FloatBallDragListener;
import unnamed.FloatClickListener;
import unnamed.FloatCloseTask;
import unnamed.FloatConsumeTouchListener;
import unnamed.FloatFadeInListener;
import unnamed.FloatFadeOutListener;
import unnamed.FloatHideTask;
import unnamed.FloatKeyListener;
import unnamed.FloatKeyboardListener;
import unnamed.FloatListener;
import unnamed.FloatPositionAnimatorUpdater;
import unnamed.FloatRefreshEventListener;
import unnamed.FloatRootTouchListener;
import unnamed.FloatServiceDelegate;
import unnamed.FloatSettingsController;
import unnamed.FloatStateEventListener;
import unnamed.FloatStatusEventListener;
import unnamed.FloatViewManager;
import unnamed.ImageLoadHelper;
import unnamed.MainApi;
import unnamed.MainTabPage;
import unnamed.PayMessageListController;
import unnamed.QuickLocationController;
import unnamed.RoomActivity;
import unnamed.ServiceLocator2;
import unnamed.SoftInputMonitor;
import unnamed.TabPagerController;
import unnamed.TeamMessageListPage;
import unnamed.UnreadBadgeController;
import unnamed.VoiceRoomInfo;
import unnamed.VoiceTeamEventRegistry;

/**
 * The voice room's float window over other apps: a ball docked to a screen side (with the unread
 * count) that opens the main content, a side bar of slots (room or home, messages, tools,
 * settings) beside a panel whose pages FloatViewManager shows. The Float* helpers reach its state
 * through the static accessors below.
 */
public class FloatService extends Service {
    /** Intent extra of screens opened from the float window. */
    public static final String fromFloatTagKey = "from_float";
    /**
     * Length of slotViews. indexItemsOf fills the first four entries.
     */
    private static final int MAX_SLOTS = 6;
    private static final int EVENT_HANDLE_MESSAGE = 0;

    /** Width of the panel and of the side bar left of it. */
    public static int floatWidth;
    /**
     * Set in onCreate to the icon size. The bar is this wide, and the panel starts this far from
     * the left edge.
     */
    public static int floatLeftMargin;
    /**
     * Side length in pixels of the ball, each slot and the dragged copy: 48 dp, for example 144 px
     * at density 3.
     */
    private static int floatIconSize;
    /**
     * Static, so it is shared across service instances. It starts true, so a newly built ball is
     * shown.
     */
    private static boolean serviceForeground = true;

    public int screenWidth;
    public int screenHeight;

    private WindowManager windowManager;
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UnreadBadgeController dockController;
    private VoiceTeamEventRegistry floatController;
    private View floatView;
    private FrameLayout touchLayer;
    private SoftInputDetectingFrameLayout rootLayout;
    private SoftInputMonitor keyboardMeasure;
    private ViewGroup expandedPanel;
    private ViewGroup bottomBar;
    private FrameLayout.LayoutParams panelParams;
    private FrameLayout.LayoutParams subPanelParams;
    private QuickLocationController subPanel;
    private View subPanelView;
    private ViewGroup dragContainer;
    private ImageView draggedView;
    /**
     * Slots in bar order. Each index equals the position tag written in attachSlotViewsOf. Null
     * entries are skipped by both attaching and selecting.
     */
    private final View[] slotViews = new View[MAX_SLOTS];
    /**
     * -1 means no slot chosen yet. createFloatMainContentOf treats it as 0, and indexItemsOf
     * clamps it into 0..n-1.
     */
    private int selectedSlot = -1;
    /**
     * How many leading entries of slotViews attachSlotViewsOf puts into the bar.
     */
    private int visibleSlotCount;
    /**
     * 24 dp in pixels; used as the top margin of both the bar and the panel.
     */
    private int topMargin;
    private boolean keyboardVisible;
    private boolean dragActive;
    private boolean expanded;
    /**
     * Each point passed to layoutDraggedOf is appended, even when there is no dragged copy to
     * move.
     */
    private final List<Point> dragHistory = new ArrayList<Point>();
    /**
     * Listeners made once per instance with this service. The last four are registered in onCreate
     * and unregistered in onDestroy under the same event names.
     */
    private final FloatListener floatListener = new FloatServiceDelegate(this);
    private final FloatClickListener slotClickListener = new FloatClickListener(this);
    private final FloatAvatarEventListener avatarListener = new FloatAvatarEventListener(this);
    private final FloatRefreshEventListener refreshListener = new FloatRefreshEventListener(this);
    private final FloatStatusEventListener statusListener = new FloatStatusEventListener(this);
    private final FloatStateEventListener badgeListener = new FloatStateEventListener(this);

    // Accessors for the Float* helpers.
    public static FloatViewManager getFloatHelper(FloatService service) {
        // The argument is not read; the page manager is a single shared instance.
        return FloatViewManager.getInstance();
    }

    public static View[] getSlotViews(FloatService service) {
        // Returns the array itself, not a copy, so callers that change it change the slots
        // directly.
        return service.slotViews;
    }

    public static UnreadBadgeController getDockController(FloatService service) {
        return service.dockController;
    }

    public static void setDockController(FloatService service, UnreadBadgeController controller) {
        service.dockController = controller;
    }

    public static VoiceTeamEventRegistry getFloatController(FloatService service) {
        return service.floatController;
    }

    public static void setFloatController(FloatService service, VoiceTeamEventRegistry controller) {
        service.floatController = controller;
    }

    public static SoftInputDetectingFrameLayout getRootLayout(FloatService service) {
        return service.rootLayout;
    }

    public static void setRootLayout(FloatService service, SoftInputDetectingFrameLayout layout) {
        service.rootLayout = layout;
    }

    public static View getFloatView(FloatService service) {
        return service.floatView;
    }

    public static void setFloatView(FloatService service, View view) {
        service.floatView = view;
    }

    public static FrameLayout getTouchLayer(FloatService service) {
        return service.touchLayer;
    }

    public static void setTouchLayer(FloatService service, FrameLayout layer) {
        service.touchLayer = layer;
    }

    public static ViewGroup getDragContainer(FloatService service) {
        return service.dragContainer;
    }

    public static void setDragContainer(FloatService service, ViewGroup container) {
        service.dragContainer = container;
    }

    public static WindowManager getWindowManager(FloatService service) {
        return service.windowManager;
    }

    public static FrameLayout.LayoutParams getPanelParams(FloatService service) {
        return service.panelParams;
    }

    public static FrameLayout.LayoutParams getSubPanelParams(FloatService service) {
        return service.subPanelParams;
    }

    public static View getSubPanelView(FloatService service) {
        return service.subPanelView;
    }

    public static QuickLocationController getSubPanel(FloatService service) {
        return service.subPanel;
    }

    public static SoftInputMonitor getKeyboardMeasure(FloatService service) {
        return service.keyboardMeasure;
    }

    public static ViewGroup getExpandedPanel(FloatService service) {
        return service.expandedPanel;
    }

    public static ViewGroup getBottomBar(FloatService service) {
        return service.bottomBar;
    }

    public static int getTopMargin(FloatService service) {
        return service.topMargin;
    }

    public static Handler getHandler(FloatService service) {
        return service.handler;
    }

    public static int getFloatIconSize() {
        return floatIconSize;
    }

    public static int getSelectedSlot(FloatService service) {
        return service.selectedSlot;
    }

    public static void setSelectedSlot(FloatService service, int slot) {
        service.selectedSlot = slot;
    }

    public static void setVisibleSlotCount(FloatService service, int count) {
        service.visibleSlotCount = count;
    }

    public static boolean isKeyboardVisible(FloatService service) {
        return service.keyboardVisible;
    }

    public static void setKeyboardVisible(FloatService service, boolean visible) {
        service.keyboardVisible = visible;
    }

    public static void setDragActive(FloatService service, boolean active) {
        service.dragActive = active;
    }

    public static void setExpanded(FloatService service, boolean expanded) {
        service.expanded = expanded;
    }

    public static List<Point> getDragHistory(FloatService service) {
        // The live list, so additions by layoutDraggedOf show up in what callers hold.
        return service.dragHistory;
    }

    public static boolean isServiceForeground() {
        return serviceForeground;
    }

    /** In foreground mode the ball shows while the window is closed; otherwise nothing shows. */
    public static void setServiceForegroundOf(FloatService service, boolean foreground) {
        // Stored even when no dock controller exists yet, so createFloatBall can apply it later.
        serviceForeground = foreground;
        if (service.dockController != null) {
            // The ball stays hidden while the main content is visible; a null root counts as
            // closed. For example, foreground true with rootLayout VISIBLE gives false.
            service.dockController.setBallVisible(foreground && (service.rootLayout == null
                    || service.rootLayout.getVisibility() != View.VISIBLE));
        }
    }

    /** The page helpers' listener (expand, back, badges...). */
    public static FloatListener getFloatListener(FloatService service) {
        return service.floatListener;
    }

    /** Hides the main content and shows the ball again, after the current event. */
    public static void postSetupOf(FloatService service) {
        service.handler.post(new FloatHideTask(service));
    }

    /** Removes every window of the float window, after the current event. */
    public static void closeFloatServiceWindowOf(FloatService service) {
        service.handler.post(new FloatCloseTask(service));
    }

    public static void selectSlotOf(FloatService service, int position) {
        // The position is stored even when no view exists there.
        service.selectedSlot = position;
        for (int i = 0; i < service.slotViews.length; i++) {
            if (service.slotViews[i] != null) {
                // Exactly one non-null slot ends up selected when the position holds a view;
                // otherwise none does.
                service.slotViews[i].setSelected(i == position);
            }
        }
    }

    /** Drops slot 0; the others move up one place. */
    public static void removeFirstSlotOf(FloatService service) {
        // Shifts entries 1..5 down to 0..4 and then clears the last. For example, [room, messages,
        // tools, settings, null, null] becomes [messages, tools, settings, null, null, null].
        System.arraycopy(service.slotViews, 1, service.slotViews, 0, service.slotViews.length - 1);
        service.slotViews[service.slotViews.length - 1] = null;
        // Clamped at zero, so removals from an empty bar never make the count negative.
        service.visibleSlotCount = Math.max(0, service.visibleSlotCount - 1);
        if (service.rootLayout != null) {
            attachSlotViewsOf(service);
        }
    }

    /** Shows the dragged copy of the slot of that handle at x, y. */
    public static void placeSlotOf(FloatService service, int x, int y, int handle) {
        if (service.dragContainer != null) {
            // The layer is created INVISIBLE, so it must be shown before the copy moves.
            service.dragContainer.setVisibility(View.VISIBLE);
            layoutDraggedOf(service, x, y);
        }
    }

    /** Rebuilds the slots: the room (or home), messages, tools and settings. */
    public static void indexItemsOf(FloatService service) {
        Context context = service;
        // Clears all six entries, so nothing from an earlier build survives past the four slots
        // rebuilt below.
        for (int i = 0; i < service.slotViews.length; i++) {
            service.slotViews[i] = null;
        }
        int n = 0;
        ImageView first = new ImageView(context);
        first.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The room is looked up only while online. Offline, or with no settings, the first slot is
        // the plain home slot.
        VoiceRoomInfo room = ServiceLocator2.getService(MainApi.class).isOnline()
                ? ServiceLocator2.getService(MainApi.class).getSettings() : null;
        View slot = first;
        if (room != null) {
            // The room's slot holds the room's picture and the mark of paused voice (iv_update).
            FrameLayout roomSlot = new FrameLayout(context);
            roomSlot.addView(first);
            ImageView paused = new ImageView(context);
            paused.setId(R.id.iv_update);
            paused.setImageResource(R.drawable.float_room_icon_muted);
            // The marker is a third of the icon size (48 px for a 144 px icon) and sits in the
            // bottom-end corner.
            roomSlot.addView(paused, new FrameLayout.LayoutParams(floatIconSize / 3, floatIconSize / 3,
                    Gravity.BOTTOM | Gravity.END));
            // The handle tags set in this method are -2 for the room, -1 for home, 0 for messages,
            // -3 for tools and -4 for settings.
            roomSlot.setTag(R.id.tag_handle_type, -2);
            ImageLoadHelper.displayThumbnail(room.getHeadImgUrl(), first, R.drawable.profile_default);
            slot = roomSlot;
        } else {
            first.setTag(R.id.tag_handle_type, -1);
            first.setImageResource(R.drawable.profile_default);
        }
        service.slotViews[n++] = slot;
        View messages = newSlot(context, "消息", 0);
        messages.setTag(R.id.tag_apply_mic_type, 3);
        messages.setTag(R.id.tag_target_id, 0);
        service.slotViews[n++] = messages;
        service.slotViews[n++] = newSlot(context, "工具", -3);
        service.slotViews[n++] = newSlot(context, "设置", -4);
        // Always four after a rebuild, since exactly four slots are stored above.
        service.visibleSlotCount = n;
        if (service.rootLayout != null) {
            attachSlotViewsOf(service);
            // Keeps the earlier selection inside 0..3. For example, -1 becomes 0, and 5 becomes 3.
            selectSlotOf(service, Math.max(0, Math.min(service.selectedSlot, n - 1)));
        }
        // Runs even before the main content exists, because the ball's count needs only the dock
        // controller.
        refreshBadgesOf(service);
    }

    private static TextView newSlot(Context context, String text, int handle) {
        TextView slot = new TextView(context);
        slot.setText(text);
        slot.setGravity(Gravity.CENTER);
        slot.setTextColor(Color.WHITE);
        slot.setTag(R.id.tag_handle_type, handle);
        return slot;
    }

    /** Puts the slots into the side bar, in order, each tagged with its position. */
    public static void attachSlotViewsOf(FloatService service) {
        // Does nothing until createMainContent has made the bar.
        if (service.bottomBar == null) {
            return;
        }
        // Emptied first, so repeated calls never add a slot twice.
        service.bottomBar.removeAllViews();
        for (int i = 0; i < service.visibleSlotCount; i++) {
            View slot = service.slotViews[i];
            if (slot == null) {
                continue;
            }
            // A view can have only one parent, and addView throws if it still has one, so the slot
            // is detached first.
            if (slot.getParent() != null) {
                ((ViewGroup) slot.getParent()).removeView(slot);
            }
            // Rewritten on every call, so after removeFirstSlotOf each tag matches the slot's new
            // index.
            slot.setTag(R.id.tag_position, i);
            slot.setOnClickListener(service.slotClickListener);
            service.bottomBar.addView(slot, new LinearLayout.LayoutParams(floatIconSize, floatIconSize));
        }
    }

    /** The unread count on the ball, and the markers of the slots. */
    public static void refreshBadgesOf(FloatService service) {
        if (service.dockController != null) {
            service.dockController.setUnreadCount(ServiceLocator2.getService(ConversationService.class).getUnreadCount());
        }
        service.floatListener.refreshBadge();
    }

    public static boolean isDragBeyondThresholdOf(FloatService service, int x, int y, int downX, int downY) {
        // The slop scales with screen density. A move beyond it on either axis counts as a drag;
        // for example, with slop 24, dx 30 and dy 0 give true.
        int slop = ViewConfiguration.get(service).getScaledTouchSlop();
        return Math.abs(x - downX) > slop || Math.abs(y - downY) > slop;
    }

    /** Moves the dragged copy of the ball to x, y (its top left corner). */
    public static void layoutDraggedOf(FloatService service, int x, int y) {
        service.dragHistory.add(new Point(x, y));
        if (service.draggedView == null) {
            return;
        }
        // Reset to fully opaque because collapseSlotsOf fades the layer to 0.
        service.dragContainer.setAlpha(1f);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) service.draggedView.getLayoutParams();
        // The layer is a full-screen FrameLayout anchored top-left, so these margins place the
        // copy in screen coordinates.
        params.leftMargin = x;
        params.topMargin = y;
        service.draggedView.requestLayout();
    }

    /** The ball was let go at x, y: its copy glides to the side the ball docks to, then fades. */
    public static void endDraggingOf(FloatService service, int x, int y) {
        if (service.draggedView == null) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) service.draggedView.getLayoutParams();
        // Docks to the nearer edge based on the release x. On a 1080-wide screen with a 144 px
        // icon, x 500 goes to 0 and x 600 goes to 936.
        int toX = x < service.screenWidth / 2 ? 0 : service.screenWidth - floatIconSize;
        // The "y" holder starts and ends at the same value, so only the horizontal position
        // changes.
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofInt("x", params.leftMargin, toX),
                PropertyValuesHolder.ofInt("y", params.topMargin, params.topMargin));
        animator.addUpdateListener(new FloatPositionAnimatorUpdater(service, params, service.draggedView));
        animator.setDuration(200);
        animator.start();
        // Uses the glide's own 200 ms, so the fade starts about when the glide ends. The null
        // check covers a layer cleared in the meantime.
        service.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (service.dragContainer != null) {
                    collapseSlotsOf(service);
                }
            }
        }, 200);
    }

    /** Fades the drag layer out. */
    public static void collapseSlotsOf(FloatService service) {
        // Fades the whole layer, not just the copy. layoutDraggedOf restores alpha 1 on the next
        // drag.
        ObjectAnimator fade = ObjectAnimator.ofFloat(service.dragContainer, "alpha", 1f, 0f);
        fade.addListener(new FloatFadeOutListener(service));
        fade.setDuration(200);
        fade.start();
    }

    /** Opens the app's start screen (sign in). */
    public static void openLoginActivityOf(FloatService service) {
        // The app's own launch intent. It is null when the package has no launcher entry, and then
        // nothing opens.
        Intent intent = service.getPackageManager().getLaunchIntentForPackage(service.getPackageName());
        if (intent != null) {
            // A service has no task of its own to start an activity into, so NEW_TASK is required.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startActivity(intent);
        }
    }

    /** Shows the main content (made on first use) with a fade in. */
    public static void createFloatMainContentOf(FloatService service) {
        if (service.rootLayout == null) {
            // Built once and reused; later calls only show it again.
            service.createMainContent();
        }
        service.expanded = false;
        service.rootLayout.setVisibility(View.VISIBLE);
        // The panel starts INVISIBLE while the root fades in from alpha 0.
        service.expandedPanel.setVisibility(View.INVISIBLE);
        service.rootLayout.requestFocus();
        // Read before indexItemsOf, which clamps selectedSlot itself. -1 becomes 0.
        int slot = Math.max(0, service.selectedSlot);
        indexItemsOf(service);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(service.rootLayout, "alpha", 0f, 1f);
        fadeIn.addListener(new FloatFadeInListener(service));
        fadeIn.setDuration(200);
        fadeIn.start();
        // Opens the page of the slot shown last (the first slot the first time).
        service.selectedSlot = -1;
        // A remembered position that no longer has a view opens nothing.
        if (service.slotViews[slot] != null) {
            service.slotClickListener.onClick(service.slotViews[slot]);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; clients can only start it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        floatIconSize = DensityUtil.dpToPx(48f);
        floatLeftMargin = floatIconSize;
        // 93% of the shorter screen side minus the bar. For example, at 1080x2340 with a 144 px
        // icon: 1004 - 144 = 860.
        floatWidth = (int) (Math.min(screenWidth, screenHeight) * 0.93f) - floatLeftMargin;
        topMargin = DensityUtil.dpToPx(24f);
        floatController = new VoiceTeamEventRegistry();
        // Each listener is registered once per instance here and removed in onDestroy.
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM", avatarListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_EXIT_VOICE_TEAM_ROOM", refreshListener);
        EventManager.getInstance().register(EventNames.DISABLE_FLAG_CHANGED, statusListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.ConversationEvent.TYPE_ON_UNREAD_COUNT_UPDATE", badgeListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand can run many times. The ball is made only on the first call, but the
        // slots are rebuilt on every call.
        if (floatView == null) {
            createFloatBall();
        }
        indexItemsOf(this);
        // START_STICKY asks the system to recreate the service after it is killed. The intent is
        // not read, so the null intent of a restart does no harm.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM", avatarListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_EXIT_VOICE_TEAM_ROOM", refreshListener);
        EventManager.getInstance().unregister(EventNames.DISABLE_FLAG_CHANGED, statusListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.ConversationEvent.TYPE_ON_UNREAD_COUNT_UPDATE", badgeListener);
        // Runs directly rather than through the handler, so it finishes inside onDestroy.
        new FloatCloseTask(this).run();
        super.onDestroy();
    }

    private static int windowType() {
        // From Android 8.0, app overlays must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }

    /** The ball (with its badge) and the layer its dragged copy moves in. */
    private void createFloatBall() {
        FrameLayout ball = new FrameLayout(this);
        ImageView icon = new ImageView(this);
        icon.setImageResource(R.drawable.profile_default);
        ball.addView(icon, new FrameLayout.LayoutParams(floatIconSize, floatIconSize));
        TextView badge = new TextView(this);
        badge.setTextColor(Color.WHITE);
        badge.setBackgroundColor(Color.RED);
        badge.setVisibility(View.GONE);
        ball.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(floatIconSize, floatIconSize, windowType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = 0;
        // Starts on the left edge, a third of the way down the screen.
        params.y = screenHeight / 3;
        floatView = ball;
        ball.setOnTouchListener(new FloatBallDragListener(this));
        windowManager.addView(ball, params);
        dockController = new UnreadBadgeController(windowManager, ball, badge, screenWidth);
        // Applies the static foreground flag, which may have been set before this ball existed.
        dockController.setBallVisible(serviceForeground);

        FrameLayout layer = new FrameLayout(this);
        draggedView = new ImageView(this);
        draggedView.setImageResource(R.drawable.profile_default);
        layer.addView(draggedView, new FrameLayout.LayoutParams(floatIconSize, floatIconSize));
        // Hidden until placeSlotOf shows it for a drag.
        layer.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams layerParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, windowType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        windowManager.addView(layer, layerParams);
        dragContainer = layer;
    }

    /** The side bar of slots, the panel of pages and the side container, in one focusable window. */
    private void createMainContent() {
        rootLayout = new SoftInputDetectingFrameLayout(this);
        keyboardMeasure = new SoftInputMonitor(getResources());
        rootLayout.setKeyboardMeasure(keyboardMeasure);
        rootLayout.setOnKeyBoardChangeListener(new FloatKeyboardListener(this));
        rootLayout.setOnKeyListener(new FloatKeyListener(this));
        rootLayout.setOnTouchListener(new FloatRootTouchListener(this));
        // Focusable in touch mode, so the requestFocus in createFloatMainContentOf can succeed and
        // the key listener receives key events.
        rootLayout.setFocusableInTouchMode(true);

        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.VERTICAL);
        // Black at alpha 0xcc, so the bar is semi-transparent.
        bar.setBackgroundColor(0xcc000000);
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(floatLeftMargin, ViewGroup.LayoutParams.MATCH_PARENT);
        barParams.topMargin = topMargin;
        rootLayout.addView(bar, barParams);
        bottomBar = bar;

        FrameLayout panel = new FrameLayout(this);
        panel.setBackgroundColor(Color.WHITE);
        panel.setOnTouchListener(new FloatConsumeTouchListener(this));
        // 93% of the screen side chosen by orientation: height in landscape, width in portrait.
        // Both sizes were captured in onCreate.
        int height = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? (int) (screenHeight * 0.93f) : (int) (screenWidth * 0.93f);
        panelParams = new FrameLayout.LayoutParams(floatWidth, height);
        panelParams.leftMargin = floatLeftMargin;
        panelParams.topMargin = topMargin;
        rootLayout.addView(panel, panelParams);
        expandedPanel = panel;
        // The pages go into a container inside the panel (RoomActivity resizes the panel around it).
        FrameLayout content = new FrameLayout(this);
        panel.addView(content);

        subPanel = new QuickLocationController(this);
        subPanelView = subPanel.getView();
        // Full screen height, anchored to the end edge, and GONE until shown.
        subPanelParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, screenHeight, Gravity.END);
        subPanelView.setVisibility(View.GONE);
        rootLayout.addView(subPanelView, subPanelParams);

        FloatViewManager pages = FloatViewManager.getInstance();
        pages.attach(rootLayout);
        pages.setSideContainer(subPanelView);
        pages.registerPanel(FloatViewManager.PANEL_HOME, new TabPagerController(content, rootLayout));
        pages.registerPanel(FloatViewManager.PANEL_MESSAGE, new MainTabPage(content, rootLayout));
        pages.registerPanel(FloatViewManager.PANEL_SETTINGS, new FloatSettingsController(content, rootLayout));
        // One instance serves both the profile and the room panels.
        RoomActivity room = new RoomActivity(content, rootLayout);
        pages.registerPanel(FloatViewManager.PANEL_PROFILE, room);
        pages.registerPanel(FloatViewManager.PANEL_ROOM, room);
        pages.registerPanel(FloatViewManager.PANEL_NOTICE, new TeamMessageListPage(content, rootLayout));
        pages.registerPanel(FloatViewManager.PANEL_SYSTEM, new PayMessageListController(content, rootLayout));

        // Unlike the ball, this window has no NOT_FOCUSABLE flag, so it can take focus and receive
        // keyboard input.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, windowType(),
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        // ADJUST_NOTHING keeps the window size fixed when the keyboard opens. Keyboard changes
        // reach the listener set on rootLayout instead.
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
        windowManager.addView(rootLayout, params);
    }
}
