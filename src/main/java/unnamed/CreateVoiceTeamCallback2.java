/*
 * Reads the fragment's current password when the input UI is dismissed and passes it straight back
 * to the fragment's applyPassword. The typed value is applied without any check here.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.CreateVoiceTeamFragment1;

public class CreateVoiceTeamCallback2 implements OnInputDismissListener {
    final CreateVoiceTeamFragment1 fragment;

    public CreateVoiceTeamCallback2(CreateVoiceTeamFragment1 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        CreateVoiceTeamFragment1.applyPassword(fragment, CreateVoiceTeamFragment1.getPassword(fragment));
    }
}
