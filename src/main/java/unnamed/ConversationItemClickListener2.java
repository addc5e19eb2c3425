/*
 * Opens the screen that matches a tapped conversation's type. The item is read back from the
 * fragment's list view at the clicked position, not from the parent argument. Each case launches
 * an activity or fragment using the fragment's activity as context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.activity.PayMessageActivity;
import com.valnetec.coco.activity.PublicSubscribeChatActivity;
import com.valnetec.coco.activity.SingletonChatActivity;
import com.valnetec.coco.activity.group.GroupChatActivity;
import com.valnetec.coco.activity.group.GroupMessageActivity;
import com.valnetec.coco.fragment.ConversationListFragment;
import com.valnetec.coco.fragment.StrangerChatFragment;
import com.valnetec.coco.payment.activity.ProxyRechargeListActivity;
import com.valnetec.coco.voice.activity.VoiceTeamMessageActivity;

/**
 * 列表项点击事件监听器
 */
public class ConversationItemClickListener2 implements AdapterView.OnItemClickListener {

	final ConversationListFragment fragment;
	
	public ConversationItemClickListener2(ConversationListFragment fragment) {
		this.fragment= fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Conversation item  = (Conversation) ConversationListFragment.getListView(fragment).getItemAtPosition(position);

		if (item != null) {
			switch(item.getmConversationType()) {
			    // 单聊
                case 1:
                    // Type 1 is one-to-one chat: targets the STRANGER filter accepts start through
                    // the new-friend entry, others through the normal one, both keyed by target
                    // id.
                    if (ConversationFilter.STRANGER.accept(item)) {
                        SingletonChatActivity.startChatFromNewFriend(fragment.getActivity(), item.getTargetId());
                    } else {
                        SingletonChatActivity.startChat(fragment.getActivity(), item.getTargetId());
                    }
                    break;
                // 群聊
                case 2:
                    GroupChatActivity.start(fragment.getActivity(), item.getTargetId());
                    break;
                // 约战消息
                case 3:
                    VoiceTeamMessageActivity.start(fragment.getActivity());
                    break;
                // Type 5 opens the public-subscription chat for the target; types 6, 9 and 10 open
                // lists that take no target id.
                case 5:
                    PublicSubscribeChatActivity.launch(fragment.getActivity(), item.getTargetId());
                    break;
                case 6:
                    Intent intent = new Intent(fragment.getActivity(), GroupMessageActivity.class);
                    fragment.getActivity().startActivity(intent);
                    break;
                case 9:
                    PayMessageActivity.launch(fragment.getActivity());
                    break;
                case 10:
                    ProxyRechargeListActivity.start(fragment.getActivity());
                    break;
                case 11:
                    // Type 11 opens StrangerChatFragment through FragmentLauncher, with
                    // withExtendsFrom(2) set before start.
                    FragmentLauncher laucher = new FragmentLauncher(fragment.getActivity(), StrangerChatFragment.class);
                    laucher.withExtendsFrom(2);
                    laucher.start();
					break;
				// Types without a case, such as 4, 7 and 8, are ignored.
				default:

			}
		}
	}
}
