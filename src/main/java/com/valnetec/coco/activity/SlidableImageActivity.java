/*
 * Shows a set of images in a swipeable pager with a page index and two action buttons. onCreate
 * reads the image URLs and start position from the intent extras, hands both to the pager adapter
 * and moves the pager to the adapter's current position. The page-change and button listeners and
 * the adapter's item listener hold the activity. They reach the pager, current item view, buttons
 * and index text through the static methods, and saveImage hands one URL to a background task.
 */
package com.valnetec.coco.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.wheelview.SlidableImageItemView;

import java.util.ArrayList;

import unnamed.ImagePageChangeListener;
import unnamed.ImagePrevClickListener;
import unnamed.ImageNextClickListener;
import unnamed.ImagePageItemListener;
import unnamed.SaveImageTask;
import unnamed.SlidableImagePagerAdapter;
import unnamed.SlidableImageListener;

public class SlidableImageActivity extends BaseKickActivity {

    private static final String TAG = SlidableImageActivity.class.getSimpleName();

    private ViewPager viewPager = null;

    private SlidableImagePagerAdapter pagerAdapter;

    private ArrayList<String> imageUrls;

    private View bottomBar;
    private TextView indexText;
    private TextView prevButton;
    private TextView nextButton;

    private SlidableImageListener pageCallback = new ImagePageItemListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_slidable_image);
        setStatusBarFit(false);
        setShowVoiceTeamBar(false);

        findViews();

        // The intent must carry extras; only a missing "img_urls" entry is covered, by the empty
        // list below.
        Bundle bundle = getIntent().getExtras();

        imageUrls = bundle.getStringArrayList("img_urls");

        if (imageUrls == null) {
            imageUrls = new ArrayList<String>(0);
        }

        // The index text is hidden for zero or one image, where "1/1" would add nothing.
        indexText.setVisibility(imageUrls.size() <= 1 ? View.GONE : View.VISIBLE);

        // Bundle.getInt returns 0 when the key is absent, so the viewer then opens on the first
        // image.
        int currentPosition = bundle.getInt("cur_image_pos");
        pagerAdapter = new SlidableImagePagerAdapter(this, imageUrls, currentPosition);
        viewPager.setAdapter(pagerAdapter);

        // Moves to the position as the adapter holds it, which started from currentPosition.
        viewPager.setCurrentItem(pagerAdapter.getCurrentPosition());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy, emptying and dropping the URL list the adapter was created
        // with.
        imageUrls.clear();
        imageUrls = null;
    }

    private void findViews() {
        bottomBar = findViewById(R.id.image_page_bottom_bar);
        indexText = (TextView) findViewById(R.id.text_image_index);
        prevButton = (TextView) findViewById(R.id.button_play_music);
        nextButton = (TextView) findViewById(R.id.button_page_next);

        viewPager = (ViewPager) findViewById(R.id.view_pager_image_page);

        viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));

        prevButton.setOnClickListener(new ImagePrevClickListener(this));

        nextButton.setOnClickListener(new ImageNextClickListener(this));
    }

    private void setActionButtonsDisabled(boolean disabled) {
        if (disabled) {
            prevButton.setEnabled(false);
            nextButton.setEnabled(false);
            // Disabled buttons are also drawn at half opacity so the state is visible; enabling
            // restores full opacity.
            prevButton.setAlpha(0.5f);
            nextButton.setAlpha(0.5f);
        } else {
            prevButton.setEnabled(true);
            nextButton.setEnabled(true);
            prevButton.setAlpha(1.0f);
            nextButton.setAlpha(1.0f);
        }
    }

    public void saveImage(String currentImageUrl) {
        new SaveImageTask(this, currentImageUrl).execute();
    }

    private SlidableImageItemView getCurrentItemView() {
        int curItem = viewPager.getCurrentItem();
        return getItemView(curItem);
    }

    // Page item views use their position plus 10000 as view id
    private SlidableImageItemView getItemView(int position) {
        // The page at position 2 is found as view id 10002; a page the pager has not created, or
        // has already removed, gives null.
        SlidableImageItemView itemView = (SlidableImageItemView) viewPager.findViewById(position + 10000);
        return itemView;
    }

    // Accessors for the viewer's helper classes.
    public static SlidableImageListener getPageCallback(SlidableImageActivity activity) {
        return activity.pageCallback;
    }

    public static ViewPager getViewPager(SlidableImageActivity activity) {
        return activity.viewPager;
    }

    public static SlidableImageItemView getCurrentItemView(SlidableImageActivity activity) {
        return activity.getCurrentItemView();
    }

    public static void setActionButtonsDisabled(SlidableImageActivity activity, boolean disabled) {
        activity.setActionButtonsDisabled(disabled);
    }

    /** The page at position shows: the index text reads "n/total". */
    public static void showIndex(SlidableImageActivity activity, int position) {
        // Positions start at 0, so position 0 of 5 images reads "1/5".
        activity.indexText.setText((position + 1) + "/" + activity.imageUrls.size());
    }

}
