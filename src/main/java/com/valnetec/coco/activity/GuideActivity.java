package com.valnetec.coco.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.valnetec.coco.R;
import com.valnetec.core.CocoCoreApplication;

import unnamed.AppUtils;
import unnamed.DialogBuilder;
import unnamed.GuideItemAdapter;
import unnamed.PreferenceStore;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/**
 * The guide pages shown once per app version before the first screen. Skip or start on the last
 * page (or any way out of the guide) enters the app: the main screen when signed in, otherwise
 * the sign-in screen.
 */
public class GuideActivity extends BaseActivity {

    /** The version code whose guide was last shown. */
    private static final String KEY_GUIDE_VERSION = "guide_shown_version";

    /**
     * True until the guide has been shown for the installed version.
     */
    public static boolean shouldShowGuide() {
        Context context = CocoCoreApplication.getAppContext();
        return PreferenceStore.getInstance(context).getInt(KEY_GUIDE_VERSION, 0) < AppUtils.getVersionCode(context);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GuideActivity.class));
    }

    /**
     * Marks the guide shown for this version and opens the main screen or sign-in.
     */
    public static void enterMain(GuideActivity activity) {
        PreferenceStore.getInstance(activity).putInt(KEY_GUIDE_VERSION, AppUtils.getVersionCode(activity));
        UserManager userManager = ServiceLocator2.get(UserManager.class);
        if (userManager != null && (userManager.getLoginState() == 2 || userManager.isOnline())) {
            MainActivity.start(activity);
        } else {
            RegistLoginActivity.startWithFromIntent(activity, null, null);
        }
        activity.finish();
    }

    public static void finishGuide(GuideActivity activity) {
        enterMain(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        GuideItemAdapter adapter = new GuideItemAdapter(this, this);
        adapter.addItem(DialogBuilder.create().setType(R.drawable.guide_page_image_1).setTitle(getString(R.string.guide_title_1)));
        adapter.addItem(DialogBuilder.create().setType(R.drawable.guide_page_image_2).setTitle(getString(R.string.guide_title_2)));
        adapter.addItem(DialogBuilder.create().setType(R.drawable.guide_page_image_3).setTitle(getString(R.string.guide_title_3)));
        ((ViewPager) findViewById(R.id.guide_pager)).setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        enterMain(this);
    }
}
