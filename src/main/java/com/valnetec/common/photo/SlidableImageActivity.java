/*
 * Full-screen image viewer that pages through a list of image URLs passed in the launching Intent.
 * start() builds that Intent, either directly or through DLProxyActivity when called from a plugin
 * host. onCreate reads "img_urls" and "cur_image_pos" back out, hands them to ImagePagerAdapter
 * and opens the pager at the adapter's middle position. Page, share and save events go to listener
 * objects built with this activity, which call back through the static accessors; saving runs in
 * SaveImageTask.
 */
package com.valnetec.common.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseKickActivity;
import com.valnetec.common.ui.widget.SlidableImageItemView;

import java.util.ArrayList;

import unnamed.ImagePagerAdapter;
import unnamed.PlatformUtils;
import unnamed.SaveImageTask;
import unnamed.SlidableImageItemListener;
import unnamed.SlidableImagePageListener;
import unnamed.SlidableImageSaveListener;
import unnamed.SlidableImageShareListener;
import unnamed.SlidableImageListener;

/**
 * 图片查看器
 */
public class SlidableImageActivity extends BaseKickActivity {

    private static final String TAG = SlidableImageActivity.class.getSimpleName();

    private ArrayList<String> imageUrls;

    private ViewPager viewPager = null;
    private ImagePagerAdapter adapter;

    /**
     * A single listener, handed to the pager adapter through getImageListener and shared by all
     * pages.
     */
    private SlidableImageListener imageListener = new SlidableImageItemListener(this);

    private View bottomBar;
    private TextView switchHintText;
    private TextView forwardText;
    private TextView saveText;

    // Accessors used by the pager adapter and the save task.
    public static SlidableImageListener getImageListener(SlidableImageActivity activity) {
        return activity.imageListener;
    }

    public static String getTag() {
        return TAG;
    }

    public static SlidableImageItemView getCurrentItemView(SlidableImageActivity activity) {
        return activity.getCurrentItemView();
    }

    public static void setButtonsEnabled(SlidableImageActivity activity, boolean enabled) {
        activity.setButtonsEnabled(enabled);
    }

    public static void saveImage(SlidableImageActivity activity, String filePath) {
        activity.saveImage(filePath);
    }

    public static void start(Context context, ArrayList<String> imageUrls, int curPos) {
        // Inside a plugin host, the Intent targets DLProxyActivity and names the plugin package
        // and this class in "extra.package" and "extra.class"; otherwise it targets this activity
        // directly. Both branches put the same two extras and add FLAG_ACTIVITY_NEW_TASK, so a
        // non-Activity context can start it.
        if (context instanceof DLProxyActivity) {
            Intent intent = new Intent(context, DLProxyActivity.class);
            intent.putExtra("extra.package", ((DLProxyActivity) context).getPluginPackageName());
            intent.putExtra("extra.class", SlidableImageActivity.class.getName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putStringArrayListExtra("img_urls", imageUrls);
            intent.putExtra("cur_image_pos", curPos);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, SlidableImageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putStringArrayListExtra("img_urls", imageUrls);
            intent.putExtra("cur_image_pos", curPos);
            context.startActivity(intent);
        }
    }

    //防止滑动返回
    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slidable_image);
        setRootFitsSystemWindows(false);

        // Views must be looked up before the extras are read, because the lines below use
        // switchHintText and viewPager.
        initViews19();

        Bundle bundle = getIntent().getExtras();
        imageUrls = bundle.getStringArrayList("img_urls");
        // A missing list becomes an empty one, so the size check and the adapter never see null.
        if (imageUrls == null) {
            imageUrls = new ArrayList<String>(0);
        }
        // The swipe hint appears only when there are at least two images to switch between.
        switchHintText.setVisibility(imageUrls.size() <= 1 ? View.GONE : View.VISIBLE);
        int curImagePos = bundle.getInt("cur_image_pos");

        adapter = new ImagePagerAdapter(this, imageUrls, curImagePos);
        viewPager.setAdapter(adapter);
        // The pager opens at the adapter's middle position, not at curImagePos. ImagePagerAdapter
        // was given curImagePos and decides which image that middle position shows.
        viewPager.setCurrentItem(adapter.getMiddlePosition());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties and drops the list after super.onDestroy, so it cannot be used once the activity
        // is destroyed.
        imageUrls.clear();
        imageUrls = null;
    }

    private void initViews19() {

        bottomBar = findViewById(R.id.bottom_action_bar);

        switchHintText = (TextView) findViewById(R.id.image_switch_hint_tv);

        forwardText = (TextView) findViewById(R.id.image_forward_tv);
        saveText = (TextView) findViewById(R.id.image_save_tv);

        viewPager = (ViewPager) findViewById(R.id.view_pager);

        viewPager.setOnPageChangeListener(new SlidableImagePageListener(this));
        forwardText.setOnClickListener(new SlidableImageShareListener(this));
        saveText.setOnClickListener(new SlidableImageSaveListener(this));
    }

    private void setButtonsEnabled(boolean enabled) {
        if (enabled) {
            saveText.setEnabled(false);
            saveText.setAlpha(0.5f);
        } else {
            saveText.setEnabled(true);
            saveText.setAlpha(1.0f);
        }
        // The forward button's enabled state and alpha change only when PlatformUtils reports a
        // non-SDK platform; on the SDK platform the button is left as it is.
        if (!PlatformUtils.isSdkPlatform()) {
            if (enabled) {
                forwardText.setEnabled(false);
                forwardText.setAlpha(0.5f);
            } else {
                forwardText.setEnabled(true);
                forwardText.setAlpha(1.0f);
            }
        }
    }

    private void saveImage(String filePath) {
        SaveImageTask task = new SaveImageTask(this, filePath);
        task.execute();
    }

    private SlidableImageItemView getCurrentItemView() {
        int pos = viewPager.getCurrentItem();
        return findItemView(pos);
    }

    /**
     * Page views are found by a view ID equal to position plus 10000, so page 3 is looked up as ID
     * 10003. If no such view is attached, findViewById returns null.
     */
    private SlidableImageItemView findItemView(int position) {
        return (SlidableImageItemView) viewPager.findViewById(position + 10000);
    }
}
