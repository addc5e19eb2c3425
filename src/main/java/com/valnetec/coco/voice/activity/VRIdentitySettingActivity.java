/*
 * Shows the identity setting fragment. When destroyed, it releases the voice room service and
 * unregisters itself from the service locator. Back pops nested fragments while more than one back
 * stack entry exists, and finishes once only the first fragment remains.
 */
package com.valnetec.coco.voice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.BaseFinishActivity;
import com.valnetec.coco.voice.fragment.VRIdentitySettingFragment;

import unnamed.ServiceLocator;
import unnamed.VoiceRoomService;

public class VRIdentitySettingActivity extends BaseFinishActivity {
    public static void launch(Context context){
        Intent intent = new Intent(context, VRIdentitySettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vr_identity_setting);

        setShowVoiceTeamBar(false);

        if (savedInstanceState == null) {
            VRIdentitySettingFragment fragment = VRIdentitySettingFragment.newInstance();
            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.holder, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The initial fragment is on the back stack too, so a count of 1 means only it is showing.
        // If one more fragment has been pushed, the count is 2 and back pops that one.
        int backStackNumber = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackNumber <= 1) {
            showKickDialogIfNeeded();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Kept as an overridable hook. Here it only finishes the activity.
     */
    protected void showKickDialogIfNeeded() {
        finish();
    }

    @Override
    public void onDestroy() {
        // This runs on every destroy, including one caused by a configuration change that
        // recreates the activity.
        super.onDestroy();
        ServiceLocator.get(VoiceRoomService.class).release();
        ServiceLocator.unregister(this);
    }
}
