/*
 * Click listener that passes any click on its view to the held activity's back handling, as if
 * Back were pressed.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.activity.MyVoiceTeamsActivity;

public class BackClickListener9 implements View.OnClickListener {

    public BackClickListener9(MyVoiceTeamsActivity father) {
        this.activity = father;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }

    final MyVoiceTeamsActivity activity;
}
