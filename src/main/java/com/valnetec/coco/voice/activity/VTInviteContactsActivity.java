/*
 * Hosts the contact-invite fragment for the room passed in VOICE_TEAM. A positive result for
 * request code 10 becomes a TaskApi call that carries a built card JSON. When the page was opened
 * from the float window, back also moves the task to the background.
 */
package com.valnetec.coco.voice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.floatwindow.FloatService;
import com.valnetec.coco.voice.fragment.VTInviteContactsFragment;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.core.CocoCoreApplication;

import unnamed.Analytics;
import unnamed.InviteGroupCallback;
import unnamed.Logger2;
import unnamed.MessageJson;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.TaskApi;
import unnamed.ToastDialogUtil;
import unnamed.VoiceRoomInfo;

public class VTInviteContactsActivity extends BaseFinishActivity {

    private VoiceRoomInfo team;
    /**
     * Read from the FloatService.fromFloatTagKey extra, and false when that extra is absent.
     */
    private boolean fromFloat = false;

    private ResultCallback3<Integer> inviteCallback = new InviteGroupCallback(this, this);

    public static boolean isFromFloat(VTInviteContactsActivity activity) {
        return activity.fromFloat;
    }

    public static void start(Context context, VoiceRoomInfo team) {
        Intent intent = new Intent(context, VTInviteContactsActivity.class);
        intent.putExtra("VOICE_TEAM", team);
        context.startActivity(intent);
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        team = intent.getParcelableExtra("VOICE_TEAM");
        fromFloat = intent.getBooleanExtra(FloatService.fromFloatTagKey, false);
        this.setContentView(R.layout.activity_vt_invite);

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it.
        if (savedInstanceState == null) {
            VTInviteContactsFragment f = VTInviteContactsFragment.newInstance(team);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, f).commit();
        }
        Analytics.onEvent(CocoCoreApplication.getAppContext(), "124");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, and results of zero or below, are ignored. The result code itself
        // is passed on as the first argument after a loading dialog is shown.
        if (requestCode == 10 && resultCode > 0) {
            String cardJson = MessageJson.buildCardJson();
            ToastDialogUtil.showLoading(this);
            ServiceLocator2.get(TaskApi.class).fetchTaskByPriority(resultCode, cardJson,
                    8, inviteCallback);
        }
    }

    @Override
    public void onBackPressed() {
        Logger2.verbose("VTInviteContactsActivity", "onBackPressed isFromFloat = " + fromFloat);
        if (fromFloat) {
            // super.onBackPressed still runs afterwards, so the activity finishes in both cases.
            this.moveTaskToBack(true);
        }
        super.onBackPressed();
    }
}
