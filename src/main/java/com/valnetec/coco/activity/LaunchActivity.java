/*
 * Splash screen that waits two seconds and then sends the user on to the next screen. onCreate
 * stores an optional forwarded intent and posts a LaunchDelayTask on the root view. handleEvent2,
 * reachable through the static callHandleEvent bridge, reads the login state and an optional url
 * extra, starts the matching screen and finishes this activity. launch starts the splash from any
 * context and passes it a url.
 */
package com.valnetec.coco.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseActivity;

import unnamed.LaunchDelayTask;
import unnamed.Logger2;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

public class LaunchActivity extends BaseActivity {

    /**
     * Intent passed in under the FROM_INTENT extra. When it is present, the user counts as logged
     * in and there is no url, it is handed to MainActivity unchanged.
     */
    private Intent fromIntent;

    /**
     * Static bridge that lets classes in another package reach the private handleEvent2.
     */
    public static boolean callHandleEvent(LaunchActivity activity) {
        return activity.handleEvent2();
    }

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, LaunchActivity.class);
        // NEW_TASK is needed because the given context need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch2);

        Intent intent = getIntent();
        if (null != intent) {
            fromIntent = intent.getParcelableExtra("FROM_INTENT");
        }

        setRootFitsSystemWindows(false);
        // The 2000 ms delay is the splash duration. It runs on the root view's queue.
        getRootView().postDelayed(new LaunchDelayTask(this),2000);
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    private boolean handleEvent2() {
        // Any one of three conditions counts as logged in: login state 2, being online, or a login
        // already in progress.
        boolean tokenValid = ServiceLocator2.get(UserManager.class).getLoginState() == 2 ||
                ServiceLocator2.get(UserManager.class).isOnline() ||
                ServiceLocator2.get(UserManager.class).isLoggingIn();
        String pushUrl = null;
        if (null != getIntent()) {
            pushUrl = getIntent().getStringExtra("url");
        }

        Logger2.info("LaunchActivity", String.format("handleEvent()：tokenValid = %s,pushUri = %s，mFromIntent = %s", tokenValid, pushUrl, fromIntent));
        // Example routes: logged in with a url goes to MainActivity with that url. Logged in with
        // no url and no forwarded intent goes to the guide if shouldShowGuide, else to
        // MainActivity. Not logged in goes to the guide or to the register/login screen.
        if (tokenValid) {
            if (TextUtils.isEmpty(pushUrl)) {
                if (null != fromIntent) {
                    MainActivity.startWithIntent(getActivity(), fromIntent);
                } else {
                    if(GuideActivity.shouldShowGuide()){
                        GuideActivity.start(getActivity());
                    }else{
                        MainActivity.start(getActivity());
                    }
                }
            } else {
                MainActivity.startWithUrl(getActivity(), pushUrl);
            }
        } else {
            if(GuideActivity.shouldShowGuide()){
                GuideActivity.start(getActivity());
            }else{
                RegistLoginActivity.startWithFromIntent(this,null,null);
            }

        }
        // Finishing drops the splash from the back stack, so Back cannot return to it. The method
        // always returns false.
        finish();
        return false;
    }


}
