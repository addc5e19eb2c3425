/*
 * Hosts the identity settings fragment in a single frame and finishes itself instead of popping
 * that last fragment on back. The fragment is added on a fresh start, or whenever plugin mode is
 * on. Leaving the screen tells MainApi to start syncing. launch picks either a plain intent or the
 * plugin proxy, depending on the caller.
 */
package com.valnetec.common.room;

import com.valnetec.common.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.base.BaseFinishActivity;

import unnamed.MainApi;
import unnamed.ServiceLocator2;

/**
 * 身份设定
 */

public class VRIdentitySettingActivity extends BaseFinishActivity {

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);

        if (savedInstanceState == null || this.isPluginMode()) {
            VRIdentitySettingFragment fragment = VRIdentitySettingFragment.newInstance();
            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The first fragment is itself on the back stack. At a count of 1, popping it would leave
        // an empty container, so the activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            installSlider();
        }
        else {
            super.onBackPressed();
        }
    }

    protected void installSlider() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy, and then the activity is passed to
        // ServiceLocator2.release.
        ServiceLocator2.get(MainApi.class).startSync();
        ServiceLocator2.release(this);
    }

    public static void launch(Context context) {
        if (context instanceof DLProxyActivity) {
            // Inside a plugin, the proxy activity is started with the plugin package and this
            // class name as extras.
            Intent intent = new Intent(context, DLProxyActivity.class);
            intent.putExtra("extra.package", ((DLProxyActivity) context).getPluginPackageName());
            intent.putExtra("extra.class", VRIdentitySettingActivity.class.getName());
            context.startActivity(intent);
        }
        else {
            context.startActivity(new Intent(context, VRIdentitySettingActivity.class));
        }
    }
}
