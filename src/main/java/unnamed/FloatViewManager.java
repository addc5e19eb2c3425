package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valnetec.core.CocoCoreApplication;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * What the floating window shows. FloatService gives it the window's overlay layer (attach) and
 * its pages by name (registerPanel); from then on it keeps the stack of open pages (the top one
 * shown), the side panel and views laid over the pages, the tips, the selected seat and the
 * keyboard state.
 */
public class FloatViewManager {
    public static final String PANEL_HOME = "home";
    public static final String PANEL_MESSAGE = "message";
    public static final String PANEL_SETTINGS = "settings";
    public static final String PANEL_TOOLS = "tools";
    public static final String PANEL_PROFILE = "profile";
    public static final String PANEL_NOTICE = "notice";
    public static final String PANEL_SYSTEM = "system";
    public static final String PANEL_HELP = "help";
    /** The room the user is in. */
    public static final String PANEL_ROOM = "room";
    public static final String PANEL_ROOM_LIST = "room_list";
    public static final String PANEL_PASSWORD = "password";
    /** A user's or a group's chat: a ChatViewController, told the target id. */
    public static final String PANEL_PRIVATE_CHAT = "private_chat";
    public static final String PANEL_GROUP_CHAT = "group_chat";
    public static final String PANEL_USER_CARD = "user_card";
    public static final String PANEL_GAME_CARD = "game_card";
    public static final String PANEL_MIDDLE = "middle";

    private static final long TIP_DURATION = 2000;

    private static FloatViewManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, FloatController> panels = new HashMap<String, FloatController>();
    private final LinkedList<FloatController> pages = new LinkedList<FloatController>();
    private final Map<String, View> tips = new HashMap<String, View>();
    private ViewGroup overlay;
    private View sideContainer;
    private View shownView;
    private int selectedSeat = -1;
    private boolean keyboardShown;

    public static synchronized FloatViewManager getInstance() {
        if (instance == null) {
            instance = new FloatViewManager();
        }
        return instance;
    }

    /**
     * FloatService: the layer of its window above the pages.
     */
    public void attach(ViewGroup overlay) {
        this.overlay = overlay;
    }

    /**
     * FloatService: one of its window's pages under a PANEL_ name.
     */
    public void registerPanel(String name, FloatController page) {
        panels.put(name, page);
    }

    private Context context() {
        return overlay != null ? overlay.getContext() : CocoCoreApplication.getAppContext();
    }

    public int getOrientation() {
        return context().getResources().getConfiguration().orientation;
    }

    // Pages

    /**
     * Shows the page on top of the open ones; false when FloatService registered none by that name.
     */
    private boolean showPage(String name) {
        FloatController page = panels.get(name);
        if (page == null) {
            Logger2.warn("FloatViewManager", "no float panel " + name);
            return false;
        }
        if (!pages.isEmpty() && pages.getLast() != page) {
            pages.getLast().hide();
        }
        pages.remove(page);
        pages.addLast(page);
        page.show();
        return true;
    }

    private void showChat(String name, int targetId) {
        FloatController page = panels.get(name);
        if (page instanceof ChatViewController) {
            ((ChatViewController) page).updateUnreadCount(targetId);
        }
        showPage(name);
    }

    public void showHomePanel() {
        showPage(PANEL_HOME);
    }

    public void showMessagePanel() {
        showPage(PANEL_MESSAGE);
    }

    public void showSettingsPanel() {
        showPage(PANEL_SETTINGS);
    }

    public void showToolsPanel() {
        showPage(PANEL_TOOLS);
    }

    public void showProfilePanel() {
        showPage(PANEL_PROFILE);
    }

    public void showNoticePanel() {
        showPage(PANEL_NOTICE);
    }

    public void showSystemPanel() {
        showPage(PANEL_SYSTEM);
    }

    public void showHelpPanel() {
        showPage(PANEL_HELP);
    }

    public void showUserPanel(int uid) {
        showChat(PANEL_PRIVATE_CHAT, uid);
    }

    public void showPrivateChat(int uid) {
        showChat(PANEL_PRIVATE_CHAT, uid);
    }

    public void showGroupPanel(int groupId) {
        showChat(PANEL_GROUP_CHAT, groupId);
    }

    public void showUserCard(int uid) {
        showChat(PANEL_USER_CARD, uid);
    }

    public void showGameCard(int uid) {
        showChat(PANEL_GAME_CARD, uid);
    }

    /**
     * The room page of the room the user is in.
     */
    public void showPanelT() {
        showPage(PANEL_ROOM);
    }

    /**
     * The room list, opened from a page (from = FROM_SEARCH, FROM_CREATE_VT...).
     */
    public void showRoomList(String from, Object filter, int type) {
        showPage(PANEL_ROOM_LIST);
    }

    public void showPanelByName(String from) {
        showRoomList(from, null, -1);
    }

    /**
     * Joins the room, asking first when the user is in another one.
     */
    public void open(String rid) {
        FloatController page = pages.isEmpty() ? panels.get(PANEL_HOME) : pages.getLast();
        RoomJoinHelper.joinRoom(page, rid);
    }

    public void showPasswordInput(String rid) {
        showPage(PANEL_PASSWORD);
    }

    public void showMiddlePanel() {
        showPage(PANEL_MIDDLE);
    }

    public void hideMiddlePanel() {
        FloatController page = panels.get(PANEL_MIDDLE);
        if (page != null) {
            pages.remove(page);
            page.hide();
            showPreviousPage();
        }
    }

    public void closeCurrentPage() {
        if (!pages.isEmpty()) {
            pages.removeLast().hide();
        }
    }

    public void showPreviousPage() {
        if (!pages.isEmpty()) {
            pages.getLast().show();
        }
    }

    /**
     * Closes every page above the first one and shows that one again.
     */
    public void closeTopControllers() {
        while (pages.size() > 1) {
            pages.removeLast().hide();
        }
        showPreviousPage();
    }

    /**
     * Closes the top page and what lies over the pages.
     */
    public void hideTopPanel() {
        closeCurrentPage();
        hidePopup();
    }

    /**
     * Closes every page.
     */
    public void closeFloatPanels() {
        while (!pages.isEmpty()) {
            pages.removeLast().hide();
        }
        hidePopup();
    }

    public void close() {
        closeCurrentPage();
        showPreviousPage();
    }

    // Views over the pages

    private void addOver(View view) {
        if (overlay != null && view.getParent() == null) {
            overlay.addView(view);
        }
    }

    private static void detach(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void setSideContainer(View panel) {
        dismissPanel(sideContainer);
        sideContainer = panel;
        addOver(panel);
    }

    public void dismissPanel(View panel) {
        detach(panel);
        if (panel == sideContainer) {
            sideContainer = null;
        }
    }

    public void showView(View view) {
        shownView = view;
        addOver(view);
    }

    public void removeView(View view) {
        detach(view);
        if (view == shownView) {
            shownView = null;
        }
    }

    public boolean isPopupShowing() {
        return sideContainer != null || shownView != null;
    }

    public void hidePopup() {
        dismissPanel(sideContainer);
        removeView(shownView);
    }

    /**
     * -1 clears the selection.
     */
    public void selectSeat(int seat) {
        selectedSeat = seat;
    }

    // Tips

    /**
     * Shows the text over the float window for two seconds, once per text.
     */
    public void showTip(String text) {
        showActionTip(text, null);
    }

    /**
     * A tip that tells the listener when tapped.
     */
    public void showActionTip(final String text, View.OnClickListener listener) {
        if (overlay == null || text == null) {
            Logger2.info("FloatViewManager", "tip: " + text);
            return;
        }
        hideTip(text);
        TextView tip = new TextView(overlay.getContext());
        tip.setText(text);
        tip.setTextColor(0xFFFFFFFF);
        tip.setBackgroundColor(0xCC000000);
        tip.setPadding(24, 12, 24, 12);
        tip.setOnClickListener(listener);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        overlay.addView(tip, params);
        tips.put(text, tip);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideTip(text);
            }
        }, TIP_DURATION);
    }

    public void hideTip(String text) {
        detach(tips.remove(text));
    }

    // Window state

    public void onKeyboardShow() {
        keyboardShown = true;
    }

    public void onKeyboardHide() {
        keyboardShown = false;
    }

    public void hideSoftInput() {
        if (overlay != null) {
            InputMethodManager input = (InputMethodManager) overlay.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            input.hideSoftInputFromWindow(overlay.getWindowToken(), 0);
        }
        keyboardShown = false;
    }

    /**
     * A tap outside the input closes the keyboard first.
     */
    public void onKeyboardTapCheck() {
        if (keyboardShown) {
            hideSoftInput();
        }
    }

    /**
     * The window is laid out again (keyboard shown or hidden).
     */
    public void updateLayoutParams() {
        if (overlay != null) {
            overlay.requestLayout();
        }
    }

    /**
     * The window came to the front: the top page is shown again.
     */
    public void onTop() {
        showPreviousPage();
    }

    /**
     * The window went behind: pages stop taking input until onTop.
     */
    public void onBottom() {
        onKeyboardTapCheck();
    }

    /**
     * Voice played in the window stops.
     */
    public void onStopRecord() {
        MediaManager.stop();
    }

    /**
     * The window was hidden: nothing lies over the pages any more.
     */
    public void onHidden() {
        hidePopup();
        hideSoftInput();
    }

    /**
     * The window is gone: every page closes.
     */
    public void release() {
        closeFloatPanels();
        for (String text : tips.keySet().toArray(new String[0])) {
            hideTip(text);
        }
        overlay = null;
    }
}
