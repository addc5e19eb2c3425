/*
 * Opens the fans-group settings screen: start launches this activity, and onCreate puts a
 * VRSetFansGroupFragment into the holder container of the shared identity-setting layout.
 */
package com.valnetec.coco.voice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.BaseFinishActivity;
import com.valnetec.coco.voice.fragment.VRSetFansGroupFragment;

/**
 * Holds the screen where the room owner picks the room's fans group.
 */
public class VRSetFansGroupActivity extends BaseFinishActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, VRSetFansGroupActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vr_identity_setting);

        setShowVoiceTeamBar(false);

        // The fragment is added only on first creation. After a re-creation the fragment manager
        // restores the old fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            VRSetFansGroupFragment fragment = VRSetFansGroupFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.holder, fragment).commit();
        }
    }
}
