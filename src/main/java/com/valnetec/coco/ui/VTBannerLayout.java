/*
 * An image carousel over a ViewPager that can wrap from the last image to the first and play by
 * itself. setData builds the page list: no data gives one default image, one banner gives one
 * page, and n banners give n + 2 pages, with a copy of the last in front and a copy of the first
 * at the end. onPageSelected maps a landing on either copy to the real page, and once scrolling is
 * idle onPageScrollStateChanged jumps there without animation. The adapter and the auto-scroll
 * task are both built with this layout, and the static methods at the end read or drive its
 * private state.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.support.v4.view.ViewPager;

import com.valnetec.coco.R;

import com.valnetec.common.ui.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerAutoScrollTask;
import unnamed.BannerClickListener2;
import unnamed.BannerViewPagerAdapter;
import unnamed.ImageLoadHelper;
import unnamed.RoomBanner;
import unnamed.DensityUtil;

/**
 * 概述：自动轮播控件，可以设置是否循环
 *
 */
public class VTBannerLayout extends FrameLayout implements ViewPager.OnPageChangeListener {
    private BannerViewPagerAdapter pagerAdapter;
    private CustomViewPager viewPager;
    private List<ImageView> imageViews = new ArrayList<ImageView>();
    private ImageView[] indicators;
    private LinearLayout indicatorContainer;
    // 自动轮播间隔
    private int autoPlayInterval = 5000;
    private BannerClickListener2 bannerListener;
    // 当前正在显示的View位置
    private int currentIndex = 0;
    // ViewPager是否处于滑动状态
    private boolean dragging = false;
    // 是否首尾圆滑切换
    private boolean cycle = false;
    // 是否开始自动轮播(定时器控制)
    private boolean autoWheel = false;
    private View rootView;
    // 页面滑动停止的时间
    private long lastScrollTime = 0;
    private int defaultPageLimit = 100;
    private int reservedCode = 101;
    /**
     * A copy of the last data list. Clicks index into it, so its order follows the real pages, not
     * the padded image list.
     */
    private List<RoomBanner> bannerItems=new ArrayList<RoomBanner>();
    private View placeholderView;
    /**
     * The auto-play tick, posted on this view's message queue; it is built once so that
     * removeCallbacks can find a pending post.
     */
    final Runnable autoScrollRunnable = new BannerAutoScrollTask(this);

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
    
    public void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(
                R.layout.fragment_banner, this);
        viewPager = (CustomViewPager) rootView.findViewById(R.id.viewPager);
        indicatorContainer = (LinearLayout) rootView
                .findViewById(R.id.layout_viewpager_indicator);
        placeholderView = rootView.findViewById(R.id.layout_viewager_content);
        pagerAdapter = new BannerViewPagerAdapter(VTBannerLayout.this);
        // Keeps up to 10 pages on each side of the current one alive, so images are not rebuilt
        // while flipping.
        viewPager.setOffscreenPageLimit(10);
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);
    }
    /**
     * 将指示器放在右下角
     */
    public void setIndicatorCenter() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        indicatorContainer.setLayoutParams(layoutParams);
    }
    /**
     * 设置首尾是否滑动图片是否循环
     * @param cycle 是否循环
     */
    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public boolean isCycle() {
        return cycle;
    }

    /**
     * With false, no new tick is posted, and a pending tick ends the loop because autoScroll
     * returns early without reposting.
     */
    public void setAutoWheel(boolean autoWheel) {
        this.autoWheel = autoWheel;
        cycle = true;
        if(autoWheel){
        	cycle = true;
        }
        startAutoScroll();
    }
    
    public void setHeight() {
    	android.view.ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
    	// The height becomes screen width / 3.6: a screen 1080 px wide gives 300 px. The existing
    	// params object is changed in place.
    	layoutParams.height = (int)(DensityUtil.getScreenWidth()/3.6);
	}
    
    /**
     * 设置播放间隔时间
     */
    public void setTime(int time) {
    	// autoScroll reads the interval at every tick, so a new value applies from the next post.
    	this.autoPlayInterval = time;
    }

    public CustomViewPager getViewPager() {
        return viewPager;
    }
    private ImageView createImageView(String imageUrl){
    	ImageView itemImage = new ImageView(getContext());
        // FIT_XY stretches the image to fill the page; the default banner drawable goes to the
        // loader together with the url.
        itemImage.setScaleType(ImageView.ScaleType.FIT_XY);
        itemImage.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoadHelper.displayImage(imageUrl, itemImage,
    		        R.drawable.vt_banner_default);
        return itemImage;
    }
    public void setData(List<RoomBanner> datas, BannerClickListener2 l, int position) {
        if (datas == null) {
            return;
        }
        bannerListener = l;
        bannerItems.clear();
        bannerItems.addAll(datas);
        imageViews.clear();
        // Stops the tick before the pages are rebuilt; the branch for two or more banners restarts
        // it through setAutoWheel(true).
        stopAutoScroll();

        if (datas.size() == 0) { //数据没有的时候，把默认的图片放在第一个
            // The empty case sets the drawable directly, with no loader; bannerItems is empty, so
            // clicks on it are ignored.
            ImageView itemImage = new ImageView(getContext());
            itemImage.setScaleType(ImageView.ScaleType.FIT_XY);
            itemImage.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            itemImage.setImageResource(R.drawable.vt_banner_default);
            imageViews.add(itemImage);
        } else if (datas.size() == 1) { //如果只有一条数据，那么就放这条数据
        	ImageView itemImage = createImageView(datas.get(0).getIcon());
        	imageViews.add(itemImage);
            setCycle(false);
            setAutoWheel(false);
        } else {
        	//首位放最后一张图片，用于循环切换
        	ImageView itemLast = createImageView(datas.get(datas.size()-1).getIcon());
        	// For data A, B, C the list becomes C, A, B, C, A: five pages, three of them real.
        	imageViews.add(itemLast);
        	
            for (int i = 0; i < datas.size(); i++) {
            	ImageView itemImage = createImageView(datas.get(i).getIcon());
                imageViews.add(itemImage);
            }
            
            //末尾放第一张图片，用于循环切换
        	ImageView itemImageFirst = createImageView(datas.get(0).getIcon());
        	imageViews.add(itemImageFirst);
            setCycle(true);
            setAutoWheel(true);
        }
        //包含首尾的个数
        int indicatorCount = imageViews.size();
        if (cycle) {
            // The two padding pages are not counted. If cycle is still on with a single page, 1 −
            // 2 = −1 would be an illegal array length, so max keeps the length at 1.
            indicatorCount = indicatorCount - 2;
            indicators = new ImageView[Math.max(1, indicatorCount)];
        } else {
            indicators = new ImageView[indicatorCount];
        }
        indicatorContainer.removeAllViews();
        // With one dot or none, the indicator row is hidden; INVISIBLE, unlike GONE, keeps its
        // space.
        if (indicators.length <= 1) {
            indicatorContainer.setVisibility(View.INVISIBLE);
        } else {
            indicatorContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < indicators.length; i++) {
                ImageView point = new ImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)getResources().getDimension(R.dimen.vt_banner_indicator_width), (int) getResources().getDimension(R.dimen.vt_banner_indicator_height));
                int left = (int) (getResources().getDimension(R.dimen.sp2));
                layoutParams.setMargins(left, 0, 0, 0);
                point.setLayoutParams(layoutParams);
                indicators[i] = point;
                indicatorContainer.addView(point);
            }
            setIndicator(0);
        }
        // The adapter must learn of the new list before the pager is moved to a page in it.
        pagerAdapter.notifyDataSetChanged();
        
        // Positions out of range, and any position when the data is empty, fall back to 0.
        if (position < 0 || position >= datas.size())
        	position = 0;
        if (cycle) {
            // Page 0 is the padding copy, so position 1 in A, B, C opens page 2, which shows B.
            viewPager.setCurrentItem(position+1);//初始化到某一位置
        } else{
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // viewPager滑动完毕,开始重新计时
            	lastScrollTime = System.currentTimeMillis();
                // On a normal page this selects the same page again. After landing on a padding
                // copy it jumps without animation to the real page that onPageSelected chose, such
                // as from page 4 (the copy of A) to page 1.
                viewPager.setCurrentItem(currentIndex, false);
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                // While this is set, autoScroll skips its advance so the user keeps control of the
                // pager.
                dragging = true;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                dragging = false;
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int count = imageViews.size();
        //包含首尾的个数
        int indicatorIndex = 0;
        currentIndex = position;

        if (cycle) {
            count = imageViews.size() - 2;
            // With five pages (three banners), page 0 maps to 3 (the real C) and page 4 maps to 1
            // (the real A). The dot index is one less: 2 or 0.
            if (position == 0) {
                currentIndex = count;
            } else if (position == count + 1) {
                currentIndex = 1;
            }

            indicatorIndex = currentIndex - 1;
        } else {
            indicatorIndex = position;
        }
        setIndicator(indicatorIndex);
    }
    public void setScrollable(boolean isScrollable){

    	viewPager.setScrollEnabled(isScrollable);
    }
    /**
     * In cycle mode this is the page index, one ahead of the banner index.
     */
    public int getCurrentPostion(){
    	return currentIndex;
    }

    private void setIndicator(int index) {
        // Does nothing with one dot or none. The selected dot is 6 dp square and the others are 4
        // dp; because the sizes are written into the existing layout params, requestLayout is
        // needed to apply them.
        if (indicators.length > 1) {
            for (int i = 0; i < indicators.length; i++) {
                if (i == index) {
                	indicators[index].setBackgroundResource(R.drawable.vt_banner_indicator_selected);
                	indicators[index].getLayoutParams().width = DensityUtil.dip2px(6);
                	indicators[index].getLayoutParams().height = DensityUtil.dip2px(6);
                } else {
                	indicators[i].setBackgroundResource(R.drawable.vt_banner_indicator_unselected);
                	indicators[i].getLayoutParams().width = DensityUtil.dip2px(4);
                	indicators[i].getLayoutParams().height = DensityUtil.dip2px(4);
                }
            }
            indicatorContainer.requestLayout();
        } 
    }

    public void startAutoScroll() {
        if (autoWheel) {
        	// Removing first keeps at most one tick pending, however often this is called.
        	removeCallbacks(autoScrollRunnable);
        	postDelayed(autoScrollRunnable, autoPlayInterval);
        }
    }

    public void stopAutoScroll() {
    	// Leaves autoWheel as it is, so a later startAutoScroll resumes playback.
    	removeCallbacks(autoScrollRunnable);
    }

    public static List<ImageView> getImageViews(VTBannerLayout layout) {
        // Returns the field itself, so changes made through the list affect the pager.
        return layout.imageViews;
    }

    /**
     * The image on show was tapped: the listener gets its banner. In cycle mode the page index is
     * one ahead of the banner index (page 0 counts as banner 0).
     */
    public static void onBannerClick(VTBannerLayout layout, View view) {
        if (layout.bannerListener == null || layout.bannerItems.isEmpty()) {
            return;
        }
        int index = layout.cycle ? Math.max(layout.currentIndex - 1, 0) : layout.currentIndex;
        if (index < layout.bannerItems.size()) {
            layout.bannerListener.onItemClick(layout.bannerItems.get(index), index, view);
        }
    }

    /**
     * One auto-play tick: unless the user is dragging, the next image shows (after the last, the
     * first) once the interval has passed since the last scroll; the tick repeats while auto-play
     * is on.
     */
    public static void autoScroll(VTBannerLayout layout) {
        // A null window token means the view is detached; returning without reposting ends the
        // loop until startAutoScroll runs again.
        if (layout.getWindowToken() == null || !layout.autoWheel || layout.imageViews.isEmpty()) {
            return;
        }
        layout.removeCallbacks(layout.autoScrollRunnable);
        // Advances only when more than the interval minus 500 ms has passed since the last idle or
        // tick. With 5000 ms, a swipe that ends 2000 ms before a tick skips that tick, and the
        // next tick, 7000 ms after the swipe, moves on.
        if (System.currentTimeMillis() - layout.lastScrollTime > layout.autoPlayInterval - 500) {
            if (!layout.dragging) {
                // From the real last page C (index 3 of five) this goes to page 4, the copy of A,
                // which onPageSelected maps back to 1.
                layout.viewPager.setCurrentItem((layout.currentIndex + 1) % layout.imageViews.size(), true);
            }
            // This is reset even while dragging, so the next advance waits a full interval.
            layout.lastScrollTime = System.currentTimeMillis();
        }
        layout.postDelayed(layout.autoScrollRunnable, layout.autoPlayInterval);
    }
}
