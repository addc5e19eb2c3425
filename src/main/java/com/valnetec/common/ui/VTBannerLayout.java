/*
 * Hosts an image banner. setData builds one ImageView per RoomBanner and, for two or more banners,
 * adds a copy of the last item in front and a copy of the first at the end. It hands these to a
 * BannerPagerAdapter and draws one dot per real banner. onPageSelected maps the two copies back
 * onto the real pages, and onPageScrollStateChanged jumps there without animation once scrolling
 * stops, so swiping wraps around endlessly. Auto-advance posts an AutoScrollTask on this view, and
 * the state that other classes need is exposed through static accessors.
 */
package com.valnetec.common.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valnetec.common.R;
import com.valnetec.common.ui.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AutoScrollTask;
import unnamed.BannerClickListener2;
import unnamed.BannerImageCreator;
import unnamed.BannerPagerAdapter;
import unnamed.DefaultBannerImageFactory;
import unnamed.DensityUtil;
import unnamed.RoomBanner;

public class VTBannerLayout extends FrameLayout implements ViewPager.OnPageChangeListener {
    private View rootView;
    private LinearLayout indicatorLayout;
    private ImageView[] indicatorViews;
    private CustomViewPager viewPager;
    private View contentView;
    private BannerPagerAdapter pagerAdapter;
    /**
     * Pages the adapter shows. In cycle mode the first and last entries are the wrap-around
     * copies.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private int switchIntervalMillis = 5000;
    /**
     * Pager position of the current real page. In cycle mode it is one more than the banner and
     * dot index.
     */
    private int currentIndex = 0;
    /**
     * Set while the user drags and cleared when the pager starts settling. It is exposed through
     * isScrolling.
     */
    private boolean scrolling = false;
    private boolean cycle = false;// 是否循环
    private boolean autoWheel = false;// 是否自动轮播

    /**
     * Wall-clock time at which scrolling last became idle.
     */
    private long lastScrollTime = 0L;
    private BannerClickListener2 dataCallback;
    private int scrollStateIdle = 100;
    private int scrollStateSettling = 101;
    private List<RoomBanner> bannerList = new ArrayList<>();
    private BannerImageCreator imageFactory = new DefaultBannerImageFactory();

    public VTBannerLayout(Context context) {
        super(context);
        initView(context);
    }


    public VTBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VTBannerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    // Accessors used by the pager adapter, its click listener and the auto-scroll task.
    public static List<ImageView> getImageViews(VTBannerLayout layout) {
        return layout.imageViews;
    }

    public static BannerClickListener2 getDataCallback(VTBannerLayout layout) {
        return layout.dataCallback;
    }

    public static int getCurrentIndex(VTBannerLayout layout) {
        return layout.currentIndex;
    }

    public static List<RoomBanner> getBannerList(VTBannerLayout layout) {
        return layout.bannerList;
    }

    public static boolean isAutoWheel(VTBannerLayout layout) {
        return layout.autoWheel;
    }

    public static boolean isScrolling(VTBannerLayout layout) {
        return layout.scrolling;
    }

    public static long getLastScrollTime(VTBannerLayout layout) {
        return layout.lastScrollTime;
    }

    public static long setLastScrollTime(VTBannerLayout layout, long time) {
        layout.lastScrollTime = time;
        return time;
    }

    public static int getSwitchIntervalMillis(VTBannerLayout layout) {
        return layout.switchIntervalMillis;
    }

    public static CustomViewPager getViewPagerOf(VTBannerLayout layout) {
        return layout.viewPager;
    }

    public void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_banner, this);
        viewPager = (CustomViewPager) rootView.findViewById(R.id.viewPager);
        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.layout_viewpager_indicator);
        contentView = rootView.findViewById(R.id.layout_viewager_content);
        pagerAdapter = new BannerPagerAdapter(this);
        // Keeps pages within ten of the current one instantiated instead of rebuilding them.
        viewPager.setOffscreenPageLimit(10);
        // This layout is the page listener, and its cycling and dot updates depend on that.
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * 设置banner图片的创建工厂，为null时保留原有工厂
     */
    public void setImageFactory(BannerImageCreator imageFactory) {
        if (imageFactory != null) {
            this.imageFactory = imageFactory;
        }
    }

    public void setIndicatorGravityCenter() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        // 0 clears the rule, so the right alignment is removed.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        indicatorLayout.setLayoutParams(params);
    }

    public void setIndicatorCenter() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom-right placement of the dot row, the counterpart of setIndicatorGravityCenter.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        indicatorLayout.setLayoutParams(params);
    }

    /**
     * 设置是否允许左右滚动时出现循环切换的效果
     */
    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public boolean isCycle() {
        return cycle;
    }

    public void setAutoWheel(boolean autoWheel) {
        this.autoWheel = autoWheel;
        // Enabling auto-advance also forces cycle on. Disabling it leaves cycle as it was, and
        // scheduleAutoWheel then posts nothing.
        if (autoWheel) {
            this.cycle = true;
        }
        scheduleAutoWheel();
    }

//调整轮播高度
    public void setHeight() {
        ViewGroup.LayoutParams params = this.getLayoutParams();
        // The height becomes the screen width divided by 3.6. For example, 1080 px wide gives 300
        // px.
        params.height = (int) (DensityUtil.getScreenWidth() / 3.6);
    }

    public void setTime(int time) {
        this.switchIntervalMillis = time;
    }

    public CustomViewPager getViewPager() {
        return viewPager;
    }

    private ImageView createImageView(String imageUrl) {
        return imageFactory.createImageView(getContext(), imageUrl);
    }

    public ArrayList<String> getBannerUrls() {
        ArrayList<String> result;
        // Icon URLs in banner order, or an empty list when there are no banners.
        if (bannerList == null || bannerList.isEmpty()) {
            result = new ArrayList<>(0);
        } else {
            result = new ArrayList<>(bannerList.size());
            for (RoomBanner banner : bannerList) {
                result.add(banner.getIcon());
            }
        }
        return result;
    }

    public void setData(List<RoomBanner> bannerList, BannerClickListener2 listener2, int currentIndex) {
        // A null list is ignored and leaves the current pages, callback and timer untouched.
        if (bannerList == null) {
            return;
        }
        this.dataCallback = listener2;
        this.bannerList.clear();
        this.bannerList.addAll(bannerList);
        imageViews.clear();
        // Cancels any pending auto-advance before rebuilding. The multi-banner branch posts it
        // again through setAutoWheel(true).
        this.stopAutoWheel();
        if (bannerList.size() == 0) {
            // With no banners, a single placeholder image is made from a null URL, and cycle keeps
            // whatever value it had.
            ImageView imageView = imageFactory.createImageView(getContext(), null);
            imageViews.add(imageView);
        } else if (bannerList.size() == 1) {
            ImageView imageView = createImageView(bannerList.get(0).getIcon());
            imageViews.add(imageView);
            this.setCycle(false);
            this.setAutoWheel(false);
        } else {

            // Example with banners A, B, C: the pages become C, A, B, C, A, five in all, so
            // swiping back from A lands on a copy of C.
            ImageView imageView = createImageView(bannerList.get(bannerList.size() - 1).getIcon());
            imageViews.add(imageView);
            for (int index = 0; index < bannerList.size(); index++) {
                ImageView imageView2 = createImageView(bannerList.get(index).getIcon());
                imageViews.add(imageView2);
            }
            ImageView imageView2 = createImageView(bannerList.get(0).getIcon());
            imageViews.add(imageView2);
            this.setCycle(true);
            this.setAutoWheel(true);
        }
        int imageCount = imageViews.size();
        if (cycle) {
            int realIndicatorCount = imageCount - 2;
            // Dots count real banners only and leave out the two copies. Math.max keeps the array
            // at one when cycle is still on from earlier data but only a placeholder page exists.
            indicatorViews = new ImageView[Math.max(1, realIndicatorCount)];
        } else {
            indicatorViews = new ImageView[imageCount];
        }

        indicatorLayout.removeAllViews();
        // One dot or none is made invisible rather than gone, so the row keeps its space.
        if (indicatorViews.length <= 1) {
            indicatorLayout.setVisibility(View.INVISIBLE);
        } else {
            indicatorLayout.setVisibility(View.VISIBLE);
            for (int index = 0; index < indicatorViews.length; index++) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.vt_banner_indicator_width), (int) getResources().getDimension(R.dimen.vt_banner_indicator_height));
                params.setMargins((int) getResources().getDimension(R.dimen.sp2), 0, 0, 0);
                imageView.setLayoutParams(params);
                indicatorViews[index] = imageView;
                indicatorLayout.addView(indicatorViews[index]);
            }
            setIndicator(0);
        }
        pagerAdapter.notifyDataSetChanged();
        // The requested start is checked against the new list's size, and out-of-range values fall
        // back to 0. In cycle mode the pager position is shifted past the leading copy, so index 2
        // of three banners becomes page 3.
        if(currentIndex < 0 || currentIndex>= bannerList.size()){
            currentIndex = 0;
        }
        int currentItem = isCycle() ? (currentIndex + 1) : currentIndex;
        viewPager.setCurrentItem(currentItem);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case android.support.v4.view.ViewPager.SCROLL_STATE_IDLE:
                lastScrollTime = System.currentTimeMillis();
                // Once motion stops, the pager snaps to currentIndex without animation. When
                // onPageSelected has moved that index off a copy, this swaps the copy for the real
                // page it mirrors.
                viewPager.setCurrentItem(currentIndex, false);
                break;
            case android.support.v4.view.ViewPager.SCROLL_STATE_DRAGGING:
                scrolling = true;
                break;
            case android.support.v4.view.ViewPager.SCROLL_STATE_SETTLING:
                scrolling = false;
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Example with the five pages C, A, B, C, A: selecting page 0 sets currentIndex to 3 and
        // dot 2. Page 4 sets it to 1 and dot 0. Page 2 keeps 2 and shows dot 1. Without cycle, the
        // position is used as it is.
        int lastIndex = imageViews.size() - 1;
        currentIndex = position;
        if (cycle) {
            if (position == 0) {
                currentIndex = lastIndex - 1;
            } else if (position == lastIndex) {
                currentIndex = 1;
            }
            position = currentIndex - 1;
        }
        setIndicator(position);
    }

    /**
     * 设置banner是否可以滚动
     */
    public void setScrollable(boolean scroll) {
        viewPager.setScrollEnabled(scroll);
    }

    public int getCurrentPostion() {
        return currentIndex;
    }

    /**
     * 改变下标标志
     */
    private void setIndicator(int index) {
        // A single dot is skipped because setData hides it. The selected dot is drawn at 6 dp and
        // the rest at 4 dp, and requestLayout applies the changed sizes.
        if (indicatorViews.length > 1) {
            for (int i = 0; i < indicatorViews.length; i++) {
                if (i == index) {
                    indicatorViews[index].setBackgroundResource(R.drawable.vt_banner_indicator_selected);
                    indicatorViews[index].getLayoutParams().width = DensityUtil.dpToPx(6);
                    indicatorViews[index].getLayoutParams().height = DensityUtil.dpToPx(6);
                } else {
                    indicatorViews[i].setBackgroundResource(R.drawable.vt_banner_indicator_unselected);
                    indicatorViews[i].getLayoutParams().width = DensityUtil.dpToPx(4);
                    indicatorViews[i].getLayoutParams().height = DensityUtil.dpToPx(4);
                }
            }
            indicatorLayout.requestLayout();
        }

    }

    /**
     * One shared task instance, so removeCallbacks can find and cancel it.
     */
    final Runnable autoWheelRunnable = new AutoScrollTask(this);

    public void scheduleAutoWheel() {
        if (autoWheel) {
            // Removing before posting keeps at most one pending auto-advance however often this is
            // called, and each call restarts the full interval.
            this.removeCallbacks(autoWheelRunnable);
            this.postDelayed(autoWheelRunnable, switchIntervalMillis);
        }
    }

    public void stopAutoWheel() {
        this.removeCallbacks(autoWheelRunnable);
    }
}
