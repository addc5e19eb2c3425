package unnamed;

import android.view.View;

import com.valnetec.common.skill.MySkillActivity;

/**
 * The action text under a battle message ("send another move", "take revenge anyway"): opens
 * the user's skills to pick the next move.
 */
class BattleReplyClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;

    BattleReplyClickListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MySkillActivity.launch(adapter.context);
    }
}
