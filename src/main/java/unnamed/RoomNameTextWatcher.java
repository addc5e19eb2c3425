/*
 * Watches the team fragment's title input. In update mode it flags a user change only when the
 * text differs from the team's saved title. It shows the game icon while the text is non-empty,
 * trims the text to 12 characters and refreshes a length-of-12 counter.
 */
package unnamed;

import com.valnetec.coco.R;

import android.text.Editable;
import android.view.View;

import com.valnetec.coco.voice.fragment.CreateVoiceTeamFragment1;

public class RoomNameTextWatcher extends SimpleTextWatcher {
    final CreateVoiceTeamFragment1 fragment;

    public RoomNameTextWatcher(
            CreateVoiceTeamFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // "create_vt" skips change tracking, "update_vt" compares with the saved title, and
        // "special_game_create" changes nothing.
        if (!CreateVoiceTeamFragment1.getFromWhere(fragment).equals("create_vt")) {
            if (CreateVoiceTeamFragment1.getFromWhere(fragment).equals("update_vt")) {
                // Retyping the exact saved title resets the flag, so it does not count as an edit.
                if (CreateVoiceTeamFragment1.getVoiceTeam(fragment).getTitle().equals(s.toString())) {
                    CreateVoiceTeamFragment1.setUserChanged(fragment, false);
                } else {
                    CreateVoiceTeamFragment1.setUserChanged(fragment, true);
                }

            } else if (CreateVoiceTeamFragment1.getFromWhere(fragment).equals("special_game_create")) {

            }

        }
        if (s.length() > 0) {
            CreateVoiceTeamFragment1.getGameIcon(fragment).setVisibility(View.VISIBLE);
        } else {
            CreateVoiceTeamFragment1.getGameIcon(fragment).setVisibility(View.GONE);
        }
        if (s.length() > 12) {
            // Deleting here fires this watcher again; that pass sees 12 characters and skips this
            // branch. E.g. 15 characters lose positions 12 to 14.
            s.delete(12, s.length());
            CreateVoiceTeamFragment1.getTitleInput(fragment).setTextKeepState(s);
        }

        CreateVoiceTeamFragment1.getGameName(fragment)
                .setText(
                        fragment.getString(
                                R.string.create_game_text_char,
                                CreateVoiceTeamFragment1.getTitleInput(fragment).getText().toString()
                                        .length(),
                                12));
    }
}
