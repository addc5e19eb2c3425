/*
 * Callback that stores a result's data as the team fragment's password and, when that data is
 * non-null, hides the loading bar and shows the password text.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.CreateVoiceTeamFragment1;

public class CoverUploadCallback extends ResultCallback3 {
    final CreateVoiceTeamFragment1 fragment;

    public CoverUploadCallback(
            CreateVoiceTeamFragment1 fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        // The cast and store happen before the null check, so a null result clears the stored
        // password but leaves the views as they were.
        CreateVoiceTeamFragment1.setPassword(fragment, (String) data);
        if (data != null) {

            CreateVoiceTeamFragment1.getLoadingBar(fragment).setVisibility(View.GONE);
            CreateVoiceTeamFragment1.getPasswordText(fragment).setText(CreateVoiceTeamFragment1.getPassword(fragment));
            CreateVoiceTeamFragment1.getPasswordText(fragment).setVisibility(View.VISIBLE);
        }

    }
}
