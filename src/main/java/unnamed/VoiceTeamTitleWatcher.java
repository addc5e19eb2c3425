package unnamed;

import android.text.Editable;

/**
 * The float window's create/edit team form: the save button works only while the title has text
 * other than spaces, and an edit marks the form changed.
 */
public class VoiceTeamTitleWatcher extends SimpleTextWatcher {
    final VoiceTeamCreateController controller;

    public VoiceTeamTitleWatcher(VoiceTeamCreateController controller) {
        this.controller = controller;
    }

    @Override
    public void afterTextChanged(Editable s) {
        controller.submitButton.setEnabled(s.toString().trim().length() > 0);
        controller.contentChanged = true;
    }
}
