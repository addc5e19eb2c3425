/*
 * Shows a swipeable full-screen preview of the images supplied by ImagePickerService, starting at
 * the service's preview index. onCreate reads the image list and the start index once.
 * onCreateView inflates the layout, and initViews connects the title bar, pager, select tick and
 * original-image toggle to listener objects built with this fragment. Those listeners reach the
 * private state through the static accessors at the end, so currentPosition, selectImage,
 * titleText and the counter are shared between this class and them. Selection state and the
 * selected count always come from the service, not from fields here.
 */
package com.valnetec.common.photo;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.io.File;
import java.util.List;

import unnamed.ImageInfo;
import unnamed.ImagePickerService;
import unnamed.PreviewCloseListener;
import unnamed.PreviewConfirmListener;
import unnamed.PreviewOriginalClickListener;
import unnamed.PreviewPageChangeListener;
import unnamed.PreviewPagerAdapter;
import unnamed.PreviewSelectClickListener;
import unnamed.ServiceLocator2;

public class PreviewImgFragment extends BaseFragment {
    private View rightTitleView;
    private ImageView selectImage;
    private TextView counterText;
    private ViewPager viewPager;
    private PagerAdapter adapter = new PreviewPagerAdapter(this);
    private List<ImageInfo> images;
    private int imageCount;
    private int currentPosition;
    private TextView titleText;
    private View originalImageCheckbox;
    private View originalImageLayout;
    private TextView originalImageText;

    public static PreviewImgFragment newInstance() {
        PreviewImgFragment fragment = new PreviewImgFragment();
        return fragment;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = ServiceLocator2.get(ImagePickerService.class).getPreviewImages();
        imageCount = images.size();
        currentPosition = ServiceLocator2.get(ImagePickerService.class).getPreviewIndex();
        // An index outside 0..imageCount-1 falls back to the first image. For example, an index of
        // 5 with 3 images gives 0, and so does any index when the list is empty.
        currentPosition = (currentPosition >= 0 && currentPosition < imageCount) ? currentPosition : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_preview_img, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        CommonTitleBar commonTitleBar = (CommonTitleBar) rootView.findViewById(R.id.common_title_bar);
        titleText = (TextView) commonTitleBar.findViewById(R.id.middle_text);
        // The title is formatted with a 1-based position and the total, so the third of five
        // images passes 3 and 5.
        commonTitleBar.setMiddleTitle(getString(R.string.tg_group_online_cnt, currentPosition + 1, imageCount));
        commonTitleBar.setLeftImageClickListener(new PreviewCloseListener(this));

        rightTitleView = LayoutInflater.from(getActivity()).inflate(R.layout.choose_img_title_right, commonTitleBar, false);
        commonTitleBar.setRightView(rightTitleView, true);
        counterText = (TextView) rightTitleView.findViewById(R.id.public_choose_img_title_right_counter_tv);
        selectImage = (ImageView) rootView.findViewById(R.id.public_preview_img_select_img);
        selectImage.setOnClickListener(new PreviewSelectClickListener(this));
        viewPager = (ViewPager) rootView.findViewById(R.id.coco_preview_img_vp);
        // Keeps two pages on each side of the current one alive, so neighbouring images are not
        // rebuilt on each swipe.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        // Must come after setAdapter, because the pager has no pages to jump to until an adapter
        // is set.
        viewPager.setCurrentItem(currentPosition);
        viewPager.setOnPageChangeListener(new PreviewPageChangeListener(this));
        // INVISIBLE rather than GONE keeps the counter's space in the title bar; updateCounter
        // then shows it only when something is selected.
        counterText.setVisibility(View.INVISIBLE);
        updateCounter();
        rightTitleView.setOnClickListener(new PreviewConfirmListener(this));

        originalImageCheckbox = rootView.findViewById(R.id.original_image_cbx);
        originalImageLayout = rootView.findViewById(R.id.original_image_cbx_rl);
        originalImageLayout.setOnClickListener(new PreviewOriginalClickListener(this));
        originalImageText = (TextView) rootView.findViewById(R.id.original_image_tv);
        // With an empty image list, currentPosition is 0 and this check fails, so the tick and the
        // original-image row keep their layout defaults.
        if (currentPosition >= 0 && currentPosition < images.size()) {
            ImageInfo image = images.get(currentPosition);
            if (ServiceLocator2.get(ImagePickerService.class).isSelected(image)) {
                selectImage.setImageResource(R.drawable.icon1_tick);
            } else {
                selectImage.setImageResource(R.drawable.icon1_tick_gray);
            }
            updateOriginalView(image);
        }

        // The original-image row is shown or hidden once here, from the service flag, whichever
        // image is current.
        if (ServiceLocator2.get(ImagePickerService.class).isOriginalImageEnabled()) {
            originalImageLayout.setVisibility(View.VISIBLE);
        } else {
            originalImageLayout.setVisibility(View.GONE);
        }

    }

    /**
     * A compressed image gets a dimmed, grey, unticked row. Any other image gets a fully opaque,
     * ticked row labelled with its file size in MB to two decimals. For example, a 3,145,728-byte
     * file gives 3.00 and the label 原图(3.00M), and a path with no file has length 0 and shows
     * 0.00M.
     */
    private void updateOriginalView(ImageInfo image) {
        if (image.isCompress()) {
            originalImageLayout.setAlpha(0.5F);
            originalImageCheckbox.setBackgroundResource(R.drawable.icon2_tick_gray);
            originalImageText.setText("原图");
            originalImageText.setTextColor(getResources().getColor(R.color.new_c10));
        } else {
            originalImageLayout.setAlpha(1F);
            originalImageCheckbox.setBackgroundResource(R.drawable.icon2_tick);
            float size = new File(image.getPath()).length() / (1024f * 1024f);
            String desc = String.format("原图(%1$.2fM)", size);
            originalImageText.setTextColor(getResources().getColor(R.color.new_c1));
            originalImageText.setText(desc);
        }
    }

    /**
     * Reads the selected count from the service on each call, so it reflects selections made
     * anywhere; a count of 0 or less hides the badge.
     */
    private void updateCounter() {
        int count = ServiceLocator2.get(ImagePickerService.class).getSelectedCount();
        if (count > 0) {
            counterText.setVisibility(View.VISIBLE);
            counterText.setText(String.valueOf(count));
        } else {
            counterText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * These static accessors let the listener classes, which hold this fragment, read and write
     * its private fields and helpers. setCurrentPosition only stores the index; it neither moves
     * the pager nor refreshes the title.
     */
    public static int getCurrentPosition(PreviewImgFragment fragment) {
        return fragment.currentPosition;
    }

    public static void setCurrentPosition(PreviewImgFragment fragment, int position) {
        fragment.currentPosition = position;
    }

    public static int getImageCount(PreviewImgFragment fragment) {
        return fragment.imageCount;
    }

    public static List<ImageInfo> getImages(PreviewImgFragment fragment) {
        return fragment.images;
    }

    public static ImageView getSelectImage(PreviewImgFragment fragment) {
        return fragment.selectImage;
    }

    public static TextView getTitleText(PreviewImgFragment fragment) {
        return fragment.titleText;
    }

    public static void refreshCounter(PreviewImgFragment fragment) {
        fragment.updateCounter();
    }

    public static void updateOriginalView(PreviewImgFragment fragment, ImageInfo image) {
        fragment.updateOriginalView(image);
    }
}
