/*
 * Full-screen pager that previews the photos ChooseImgConfig hands over, starting at its preview
 * index. The title shows the 1-based position out of the total. The check icon and the
 * original-size control follow the photo on screen. Paging and clicks go through listener classes
 * that call the static methods at the end, so showPhoto keeps the tick, the original label and the
 * title in step with the pager. The selection count in the title bar is read from the same shared
 * config.
 */
package com.valnetec.coco.fragment.chooseimg;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.base.BaseFragment;
import com.valnetec.coco.ui.CommonTitleBar;

import java.io.File;
import java.util.List;

import unnamed.PreviewBackClickListener;
import unnamed.CheckClickListener;
import unnamed.ChoosePreviewPageListener;
import unnamed.PreviewConfirmClickListener;
import unnamed.OriginalClickListener;
import unnamed.ChoosePreviewPagerAdapter;
import unnamed.ChooseImgConfig;
import unnamed.ServiceLocator;
import unnamed.ChatMessage;

public class PreviewImgFragment extends BaseFragment {
	private List<ChatMessage> photos;

	private TextView titleText;
	private TextView countText;
	private View confirmView;
	private ImageView checkImage;
	private View originalBackground;
	private TextView originalText;
	private View originalButton;

	private int totalCount;
	private int currentIndex;
	private ViewPager viewPager;
	private PagerAdapter pagerAdapter;
	
	public PreviewImgFragment(){
		// Created at construction and attached to the pager in initViews.
		pagerAdapter = new ChoosePreviewPagerAdapter(this);
	}
	
	public static PreviewImgFragment newInstance() {
		PreviewImgFragment fragment = new PreviewImgFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Holds the list returned by the config; totalCount is the size at onCreate and is what
		// the title uses afterwards.
		photos = ServiceLocator.get(ChooseImgConfig.class).getPreviewList();
		totalCount = photos.size();
		currentIndex = ServiceLocator.get(ChooseImgConfig.class).getPreviewIndex();
		// An out-of-range index falls back to 0. For example, index 7 with 5 photos gives 0, and
		// so does -1; an empty list also gives 0.
		currentIndex = currentIndex >= 0 && currentIndex < totalCount ? currentIndex : 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.layout_preview_image, container,false);

		initViews();
		return rootView;
	}

	private void initViews() {
		CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.title_bar);
		
		//middle view
		titleText = (TextView) titleBar.findViewById(R.id.top_content_left_tv_title);
		// The position is shown 1-based: index 2 of 5 photos formats with 3 and 5.
		titleBar.setMiddleTitle(getString(R.string.choose_photo_current_pos,
												currentIndex + 1, totalCount));
		//left view
		titleBar.setLeftImageClickListener(new PreviewBackClickListener(this));
		
		//right view
		confirmView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_choose_img_count, titleBar, false);
		titleBar.setRightView(confirmView, true);
		countText = (TextView) confirmView.findViewById(R.id.message_count);
        
		checkImage = (ImageView) rootView.findViewById(R.id.iv_pp_checkpic);
		checkImage.setOnClickListener(new CheckClickListener(this));

		viewPager = (ViewPager) rootView.findViewById(R.id.vp_preview);
		// Keeps two pages on each side of the current one alive.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pagerAdapter);
		// The page is set before the change listener is attached, so the first page does not pass
		// through showPhoto; its tick and original state are set by hand below.
		viewPager.setCurrentItem(currentIndex);
		viewPager.setOnPageChangeListener(new ChoosePreviewPageListener(this));
		
		countText.setVisibility(View.INVISIBLE);
        refreshCount();
        
        confirmView.setOnClickListener(new PreviewConfirmClickListener(this));
        
        originalBackground = rootView.findViewById(R.id.ll_original);
        originalButton = rootView.findViewById(R.id.rl_original);
        originalButton.setOnClickListener(new OriginalClickListener(this));
        originalText = (TextView) rootView.findViewById(R.id.tv_original_pic);
        
        // Guards against an empty list, where index 0 is still out of range.
        if(currentIndex >= 0 && currentIndex < photos.size()){
    		ChatMessage item = photos.get(currentIndex);
    		// A selected photo gets photo_checkpic_pre and an unselected one gets
    		// photo_checkpic_pre_selected; updateCheck uses the same mapping.
    		if(ServiceLocator.get(ChooseImgConfig.class).isSelected(item)){
    			checkImage.setImageResource(R.drawable.photo_checkpic_pre);
    		}else{
    			checkImage.setImageResource(R.drawable.photo_checkpic_pre_selected);
    		}
    		updateOriginal(item);
    	}
        
        // The original-size control is shown only when the config enables that option.
        if(ServiceLocator.get(ChooseImgConfig.class).isOriginalOptionEnabled()){
        	originalButton.setVisibility(View.VISIBLE);
        }else{
        	originalButton.setVisibility(View.GONE);
        }
	}

	private void updateOriginal(ChatMessage item) {
		// When marked original, the button is dimmed and reads plainly. Otherwise the label shows
		// the file size in MB with two decimals; for example, 3,145,728 bytes gives 3.00M, and a
		// missing file gives 0.00M because length() is 0.
		if(item.isOriginal()){
			originalButton.setAlpha(0.5f);
			originalBackground.setBackgroundResource(R.drawable.photo_press_preview_original_check_shape);
			originalText.setText("原图");
			originalText.setTextColor(getResources().getColor(R.color.choose_photo_pre_original_selected));
		} else{
			originalButton.setAlpha(1.0f);
			originalBackground.setBackgroundResource(R.drawable.photo_press_preview_original_shape);
			
			File f = new File(item.getPath());
			String emotionOriginal = String.format("原图(%1$.2fM)", (float)f.length()/(1024 * 1024));
			originalText.setTextColor(getResources().getColor(R.color.choose_photo_pre_original_no_selected));
			originalText.setText(emotionOriginal);
		}
	}

	/**
	 * Unlike the picker's version, this only toggles the count and leaves the confirm view's
	 * opacity alone.
	 */
	private void refreshCount() {
		int count = ServiceLocator.get(ChooseImgConfig.class).getSelectedCount();
		if(count > 0){
			countText.setVisibility(View.VISIBLE);
			countText.setText(String.valueOf(count));
		}else{
			countText.setVisibility(View.INVISIBLE);
		}
	}

	// Accessors for the preview's helper classes.
	public static List<ChatMessage> getPhotos(PreviewImgFragment fragment) {
		return fragment.photos;
	}

	public static int getCurrentIndex(PreviewImgFragment fragment) {
		return fragment.currentIndex;
	}

	/** The pager moved to index: the tick, the original control and the title follow it. */
	public static void showPhoto(PreviewImgFragment fragment, int index) {
		// The index is stored even when it is out of range; in that case the views are left as
		// they were.
		fragment.currentIndex = index;
		if (index < 0 || index >= fragment.photos.size()) {
			return;
		}
		ChatMessage item = fragment.photos.get(index);
		updateCheck(fragment, item);
		fragment.updateOriginal(item);
		((CommonTitleBar) fragment.rootView.findViewById(R.id.title_bar)).setMiddleTitle(
				fragment.getString(R.string.choose_photo_current_pos, index + 1, fragment.totalCount));
	}

	/**
	 * Reads the selection from the shared config on each call, so it reflects toggles made through
	 * CheckClickListener.
	 */
	public static void updateCheck(PreviewImgFragment fragment, ChatMessage item) {
		if (ServiceLocator.get(ChooseImgConfig.class).isSelected(item)) {
			fragment.checkImage.setImageResource(R.drawable.photo_checkpic_pre);
		} else {
			fragment.checkImage.setImageResource(R.drawable.photo_checkpic_pre_selected);
		}
	}

	public static void updateOriginal(PreviewImgFragment fragment, ChatMessage item) {
		fragment.updateOriginal(item);
	}

	public static void refreshCount(PreviewImgFragment fragment) {
		fragment.refreshCount();
	}
}
