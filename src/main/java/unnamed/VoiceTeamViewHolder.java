/*
 * Card view holder for a voice team message. After the base class binds its views, it looks up the
 * title arrow image and the status, leader, game and plan time text views by id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

public class VoiceTeamViewHolder extends ChatCardViewHolder {

    public ImageView arrow;
    public TextView  status;
    public TextView  leader;
    public TextView  game;
    public TextView  planTimeText;

    public VoiceTeamViewHolder(View containerView) {
        super(containerView);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        arrow        = (ImageView) findView(R.id.chat_item_voice_team_title_arrow);
        status       = (TextView)  findView(R.id.chat_item_voice_team_status);
        leader       = (TextView)  findView(R.id.chat_item_voice_team_leader);
        game         = (TextView)  findView(R.id.chat_item_voice_team_game);
        planTimeText = (TextView)  findView(R.id.chat_item_voice_team_plan_time);
    }
}
