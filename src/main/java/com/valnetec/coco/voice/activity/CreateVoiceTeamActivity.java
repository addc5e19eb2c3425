/*
 * Hosts CreateVoiceRoomFragment for the GameInfo passed through start, and owns back navigation.
 * The first fragment is itself put on the back stack, so the stack count starts at 1 and back
 * presses pop only fragments pushed after it; at the first one the activity finishes instead.
 */
package com.valnetec.coco.voice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.R;
import com.valnetec.coco.voice.fragment.CreateVoiceRoomFragment;
import com.valnetec.common.base.BaseFinishActivity;

import unnamed.GameInfo;

public class CreateVoiceTeamActivity extends BaseFinishActivity {

    public CreateVoiceTeamActivity() {
    }

    public static void start(Activity context, GameInfo item) {
        Intent intent = new Intent(context, CreateVoiceTeamActivity.class);
        Bundle args = new Bundle();
        args.putParcelable("game_info",item);
        intent.putExtras(args);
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
        // Stays null when the activity is launched without extras, and the fragment is then
        // created with null.
        GameInfo item = null;
        if(intent != null && intent.getExtras() != null){
            item = intent.getExtras().getParcelable("game_info");
        }
        setContentView(R.layout.activity_create_voice_team);
        // After recreation the fragment manager restores the fragment itself, so it is only added
        // on a fresh start.
        if (savedInstanceState == null) {
            CreateVoiceRoomFragment fragment = CreateVoiceRoomFragment.newInstance(item);
            getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .replace(R.id.content_frame, fragment)
                .commit();
        }
    }

    @Override
    public void onBackPressed() {
        installSlider();
    }

    // Pops the back stack, or finishes when only the first fragment is left
    protected void installSlider() {
        // Example: with 2 entries, back pops to the first fragment; with 1 left, the activity
        // finishes rather than leaving an empty frame.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
