/*
 * Turns a message event of type 8 into a room-invite dialog. The card message is parsed into a
 * VoiceRoomInfo, and the inviter is named by the contact's display name when known, else by the
 * message's user name. Join and cancel go to TeamInviteJoinClickListener and
 * TeamInviteHintClickListener.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.valnetec.common.R;

class TeamInviteTipPresenter implements
EventListener {
	   final BaseActivityDelegate presenter;
   
   TeamInviteTipPresenter(BaseActivityDelegate presenter) {
	   this.presenter = presenter;
   }

   @Override
   public void onEvent(String name, Object event) {
       showTeamInviteDialog(name, (MessageEvent)event);
   }
   

public  void showTeamInviteDialog(String type, MessageEvent event) {
	final  ChatMessage msg = event.message;
	if (msg == null||msg.getMsgType()!=8) {// 只处理类型为8的消息
		return;
	}
	
	final VoiceRoomInfo info= MessageJson.parseCardMessage(msg);
	if(info ==null){
		return;
	}
	/*优先使用联系人的显示名*/
	final ContactInfo contactInfo = ServiceLocator2.get(ContactService.class).getContact(msg.getUserId());
	final String showName=contactInfo==null?msg.getUserName():contactInfo.getShowName();
	String content= presenter.getFormattedString(R.string.voice_team_invite_hint, showName,info.getTitle());
	SpannableString text = new SpannableString(content);
	int titleStartIndex = content.indexOf("[");
	int titleEndIndex = content.lastIndexOf("]");
	// Colours the text from the first "[" through the last "]" inclusive; for example, content "x
	// [Room] y" colours "[Room]". A bracket at index 0 stays uncoloured because the start must be
	// above 0.
	if(titleStartIndex>0&&titleEndIndex>titleStartIndex){
	ForegroundColorSpan foregroundColor = new ForegroundColorSpan(presenter.getResources().getColor(R.color.new_c1));
	text.setSpan(foregroundColor, titleStartIndex, titleEndIndex+1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
       ToastDialogUtil.showSpannableActionDialog(presenter.getActivity(), "房间邀请",text, new TeamInviteJoinClickListener(this,info)).setCancelListener(new TeamInviteHintClickListener(this));
}
}
