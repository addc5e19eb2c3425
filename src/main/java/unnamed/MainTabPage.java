/*
 * Three-tab page built on FloatController that hosts a conversation list, a
 * QuickLocationController view and a GroupListView in a ViewPager. The constructor creates the
 * three controllers and collects their root views in tab order; bindViews then wires the pager,
 * tab buttons and indicators. The tab click listeners and TabPageChangeListener2 reach back into
 * the package-private viewPager, tab and indicator fields. show refreshes all three pages and the
 * unread badge. registerEvent and unregisterEvent add and remove the unread-count listener along
 * with each child page's own hooks.
 */
package unnamed;

import com.valnetec.coco.R;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MainTabPage extends FloatController {
    View firstTab;
    View firstIndicator;
    View secondTab;
    View secondIndicator;
    View thirdTab;
    View thirdIndicator;
    /**
     * Order matters: indexes 0, 1 and 2 are the positions the tab click listeners select and
     * TabPageChangeListener2 switches on.
     */
    private List<View> pages = new ArrayList();
    private FloatViewManager manager = FloatViewManager.getInstance();
    /**
     * Kept as a single instance so unregisterEvent removes the same listener that registerEvent
     * added.
     */
    private EventListener unreadListener = new UnreadCountListener2(this);
    private ConversationListController chatPage;
    private QuickLocationController groupPage;
    private GroupListView groupListPage;
    private TextView unreadText;
    ViewPager viewPager;
    private ViewListPagerAdapter pagerAdapter;

    public MainTabPage(ViewGroup parent, ViewGroup animRoot) {
        super(parent, animRoot);
        chatPage = new ConversationListController(animRoot.getContext());
        groupPage = new QuickLocationController(animRoot.getContext());
        groupListPage = new GroupListView(animRoot.getContext());
        pages.add(chatPage.getRootView());
        pages.add(groupPage.getView());
        pages.add(groupListPage.getRootView());
        // Must run after pages is filled, because the pager adapter is built from that list.
        bindViews(parent);
    }

    private void bindViews(ViewGroup parent) {
        this.viewPager = (ViewPager) parent.findViewById(R.id.view_pager);
        this.pagerAdapter = new ViewListPagerAdapter(this.pages);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.unreadText = (TextView) parent.findViewById(R.id.tab_1_text);
        this.firstTab = parent.findViewById(R.id.tab_1_container);
        this.firstTab.setOnClickListener(new FirstTabClickListener(this));
        this.secondTab = parent.findViewById(R.id.tab_2_container);
        this.secondTab.setOnClickListener(new SecondTabClickListener(this));
        this.thirdTab = parent.findViewById(R.id.tab_3_container);
        this.thirdTab.setOnClickListener(new ThirdTabClickListener(this));
        this.firstIndicator = parent.findViewById(R.id.tab_1_indicator);
        this.secondIndicator = parent.findViewById(R.id.tab_2_indicator);
        this.thirdIndicator = parent.findViewById(R.id.tab_3_indicator);
        // With three pages, a limit of 3 keeps every page's view attached while switching tabs.
        this.viewPager.setOffscreenPageLimit(3);
        this.viewPager.setCurrentItem(0, false);
        // The highlight for page 0 is set by hand because setCurrentItem runs before the
        // page-change listener is attached.
        this.firstTab.setSelected(true);
        this.firstIndicator.setSelected(true);
        this.secondTab.setSelected(false);
        this.thirdTab.setSelected(false);
        this.viewPager.setOnPageChangeListener(new TabPageChangeListener2(this));
    }

    @Override
    protected View createRootView() {
        return LayoutInflater.from(this.context).inflate(R.layout.tab_page_layout, null);
    }

    @Override
    public void show() {
        super.show();
        chatPage.refresh();
        groupPage.refresh();
        groupListPage.refresh();
        refreshBadge();
    }

    private void refreshBadge() {
        updateUnreadBadge();
    }

    @Override
    protected void registerEvent() {
        super.registerEvent();
        chatPage.registerListeners();
        groupPage.onHide();
        groupListPage.onStart();
        EventManager.getInstance().register("com.valnetec.core.manager.event.ConversationEvent.TYPE_ON_UNREAD_COUNT_UPDATE", this.unreadListener);
    }

    @Override
    protected void unregisterEvent() {
        super.unregisterEvent();
        chatPage.unregisterListeners();
        groupPage.onShow();
        groupListPage.onStop();
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.ConversationEvent.TYPE_ON_UNREAD_COUNT_UPDATE", this.unreadListener);
    }

    final void updateUnreadBadge() {
        int h = ServiceLocator2.get(ConversationService.class).getUnreadCount();
        if (h > 0) {
            // Counts above 99 are capped: 150 shows "99+", while 7 shows "7".
            String format = h > 99 ? "99+" : String.format("%d", new Object[]{Integer.valueOf(h)});
            this.unreadText.setText(format);
            this.unreadText.setVisibility(View.VISIBLE);
            return;
        }
        // A count of zero or less hides the badge with INVISIBLE, which keeps its layout space.
        this.unreadText.setVisibility(View.INVISIBLE);
    }
}
