/*
 * Click handler for one game tile. It marks the form as changed by the user, clears the previous
 * selection, highlights the tapped tile and takes the GameInfo from the view's tag as the chosen
 * game. It then derives the game kind from that game.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.View;

import com.valnetec.coco.voice.fragment.CreateVoiceTeamFragment1;

public class GameSelectClickListener2 implements View.OnClickListener {
    final CreateVoiceTeamFragment1 fragment;

    public GameSelectClickListener2(CreateVoiceTeamFragment1 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        CreateVoiceTeamFragment1.setUserChanged(fragment, true);
        CreateVoiceTeamFragment1.clearGameSelection(fragment);
        v.findViewById(R.id.game_selected_bg).setVisibility(View.VISIBLE);
        v.setSelected(true);
        CreateVoiceTeamFragment1.setGame(fragment, (GameInfo) v.getTag());
        // A VoiceRoomGroup supplies its own kind; any other GameInfo falls back to kind 1.
        if ((CreateVoiceTeamFragment1.getGame(fragment) instanceof VoiceRoomGroup)) {
            CreateVoiceTeamFragment1.setGameKind(fragment, ((VoiceRoomGroup) CreateVoiceTeamFragment1.getGame(this.fragment)).getKind());
        } else {
            CreateVoiceTeamFragment1.setGameKind(fragment, 1);
        }
        Logger2.debug("CreateVoiceTeamFragment1", "selected game:" + CreateVoiceTeamFragment1.getGame(this.fragment));
    }
}
