/*
 * Click handler that opens a chat, in a new task, with the user named by the skill post it was
 * built with, using the current process as the context.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.SingletonChatActivity;
import com.valnetec.coco.app.CocoApplication;

class AttackerChatClickListener implements View.OnClickListener {
	final BattleNotifyWindow owner;
	final SkillPost skill;

	AttackerChatClickListener(BattleNotifyWindow battleNotifyWindow, SkillPost skillPost) {
		this.owner = battleNotifyWindow;
		this.skill = skillPost;
	}

	@Override
	public void onClick(View v) {
		SingletonChatActivity.startChatNewTask(CocoApplication.detectCurrentProcess(), this.skill.getAttacker());
	}
}
