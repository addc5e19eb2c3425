/*
 * Cached row views for ConversationAdapter2; each row layout fills only the fields it has and
 * leaves the rest null.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

class ViewHolder2 {
	// 消息时间
	public TextView timeText;

	// 邀请加入战队消息
	public TextView contentText;
	
	public Button acceptButton;
	
	public Button rejectButton;

	public Button actionButton;
	
	// 战队狀態消息
	public TextView statusText;

	// 戰隊修改、解散消息
	public TextView infoText;

}
