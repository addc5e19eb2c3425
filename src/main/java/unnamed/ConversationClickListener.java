/*
 * Handles taps on the accept and reject buttons of application rows, but acts only on accept while
 * MainApi reports online. When the message's team id equals the settings rid, the float panel
 * opens; otherwise the join-room string is opened through the adapter's openLink.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.View;

class ConversationClickListener implements View.OnClickListener {
	
	final ConversationAdapter2 adapter;

	
	ConversationClickListener(ConversationAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int clickId = v.getId();
		ChatMessage2 message = (ChatMessage2) v.getTag();

		if (clickId == R.id.accept_button
				&& ServiceLocator2.get(MainApi.class).isOnline()) {
			if (ServiceLocator2.get(MainApi.class).getSettings()
					.getRid().equals(message.getTeamId())) {
				FloatViewManager manager = FloatViewManager
						.getInstance();
				manager.showPanelT();
			} else {
				adapter.openLink(v,
						adapter.context.getString(R.string.function_join_room));
			}
		}
	}
}
