/*
 * Click handler that makes the activity hosting the team-creation fragment go back, as if the
 * system back key were pressed.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.CreateVoiceTeamFragment1;

public class BackClickListener11 implements View.OnClickListener {
    final CreateVoiceTeamFragment1 fragment;

    public BackClickListener11(CreateVoiceTeamFragment1 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
