/*
 * Floating panel with two pages in a ViewPager, each with a tab button and an indicator. The
 * constructor builds both pages, then binds the pager and the tabs: tab clicks move the pager, and
 * page changes update the tab states. show loads data into both pages, and registerEvent and
 * unregisterEvent pass matching start and stop calls on to them.
 */
package unnamed;

import com.valnetec.coco.R;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class TabPagerController extends FloatController implements View.OnClickListener {
    ViewPager viewPager;
    private ViewListPagerAdapter pagerAdapter;
    View tabOneButton;
    View tabTwoButton;
    View tabOneIndicator;
    View tabTwoIndicator;
    private List<View> pages = new ArrayList();
    VoiceRoomListView firstPage;
    private VoiceTeamListPage secondPage;
    private ImageView helpIcon;

    public TabPagerController(ViewGroup rootParent, ViewGroup parentParent) {
        super(rootParent, parentParent);
        this.firstPage = new VoiceRoomListView(parentParent.getContext(), this);
        this.secondPage = new VoiceTeamListPage(parentParent.getContext(), this);
        // secondPage is added first, so it sits at pager index 0 and firstPage at index 1.
        this.pages.add(this.secondPage.getRootView());
        this.pages.add(this.firstPage.getRootView());
        // Runs after the list is filled, because the adapter is built from that list.
        bindViews(rootParent);
    }

    private void bindViews(ViewGroup rootParent) {
        this.viewPager = (ViewPager) rootParent.findViewById(R.id.viewpager);
        this.pagerAdapter = new ViewListPagerAdapter(this.pages);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabOneButton = rootParent.findViewById(R.id.tab_one);
        this.tabOneButton.setOnClickListener(new FirstTabClickListener2(this));
        this.tabTwoButton = rootParent.findViewById(R.id.tab_two);
        this.tabTwoButton.setOnClickListener(new SecondTabClickListener2(this));
        this.tabOneIndicator = rootParent.findViewById(R.id.tab_one_cursor);
        this.tabTwoIndicator = rootParent.findViewById(R.id.tab_two_cursor);
        // A limit of 2 keeps both pages alive while they are off screen.
        this.viewPager.setOffscreenPageLimit(2);
        this.viewPager.setCurrentItem(0, false);
        this.tabOneButton.setSelected(true);
        this.tabOneIndicator.setSelected(true);
        this.tabTwoButton.setSelected(false);
        // The listener is set after the initial setCurrentItem, so the starting selected states
        // above are applied by hand.
        this.viewPager.setOnPageChangeListener(new TabPageChangeListener3(this));
        this.helpIcon = (ImageView) rootParent.findViewById(R.id.icon_help);
        this.helpIcon.setOnClickListener(this);
    }

    @Override
    protected View createRootView() {
        return LayoutInflater.from(this.context).inflate(2130903496, null);
    }

    @Override
    public void show() {
        super.show();
        this.firstPage.loadRoomList();
        this.secondPage.refresh();
    }

    @Override
    protected void registerEvent() {
        super.registerEvent();
        // Mirrors unregisterEvent: each start call made here has its matching stop call there.
        this.firstPage.registerEvents();
        this.secondPage.onStart();
    }

    @Override
    protected void unregisterEvent() {
        super.unregisterEvent();
        this.firstPage.unregisterEvents();
        this.secondPage.onStop();
    }

    @Override
    public void onClick(View v) {
        // Only the help icon is handled; other ids are ignored.
        switch (v.getId()) {
            case R.id.icon_help:
                FloatViewManager.getInstance().showHelpPanel();
                return;
            default:
                return;
        }
    }
}
