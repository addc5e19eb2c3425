/*
 * Input listener that flags the team fragment as changed by the user and passes the entered text
 * to applyPassword, so a later submit in update mode does save.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.CreateVoiceTeamFragment1;

public class TagSelectListener implements InputResultListener {
    final CreateVoiceTeamFragment1 fragment;

    public TagSelectListener(
            CreateVoiceTeamFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInput(View v, String text) {
        CreateVoiceTeamFragment1.setUserChanged(fragment, true);
        CreateVoiceTeamFragment1.applyPassword(fragment, text);

    }

}
