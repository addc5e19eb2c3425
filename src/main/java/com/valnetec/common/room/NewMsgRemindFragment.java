/*
 * Settings screen for new-message alerts: each toggle switch starts from a string flag read from
 * PreferenceStore and compared with "open" or "close", and each switch and its row get listener
 * objects built with this fragment, which reach its views through the static accessors. The mute
 * range is shown as text built from two stored indices into the mute_when string array. onCreate
 * loads the array and the indices, initViews shows them first, and onResume re-reads the indices
 * so the text follows values stored while the screen was away.
 */
package com.valnetec.common.room;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CoCoToggleSwitch;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.CloseRoomRemindClickListener;
import unnamed.NewMsgRemindRemarkClickListener;
import unnamed.ReplyMeHintSwitchListener;
import unnamed.ReplyMeToggleClickListener;
import unnamed.NewMsgRemindSwitchListener;
import unnamed.NewMsgRemindToggleClickListener;
import unnamed.VoiceSwitchListener;
import unnamed.VoiceToggleClickListener;
import unnamed.VibrateSwitchListener;
import unnamed.VibrateToggleClickListener;
import unnamed.NotifyDetailSwitchListener;
import unnamed.NotifyDetailToggleClickListener;
import unnamed.PreferenceStore;

public class NewMsgRemindFragment extends BaseFragment{

    // Accessors for the helper classes that work on this class.
    public static LinearLayout getRemindLayout(NewMsgRemindFragment owner) {
        return owner.remindLayout;
    }

    public static CoCoToggleSwitch getVoiceSwitch(NewMsgRemindFragment owner) {
        return owner.voiceSwitch;
    }

    public static CoCoToggleSwitch getReplyMsgSwitch(NewMsgRemindFragment owner) {
        return owner.replyMsgSwitch;
    }

    public static CoCoToggleSwitch getVibrateSwitch(NewMsgRemindFragment owner) {
        return owner.vibrateSwitch;
    }

    public static CoCoToggleSwitch getMsgRemindSwitch(NewMsgRemindFragment owner) {
        return owner.msgRemindSwitch;
    }

    public static CoCoToggleSwitch getReceiveMsgSwitch(NewMsgRemindFragment owner) {
        return owner.receiveMsgSwitch;
    }

    public static TextView getMuteTimeText(NewMsgRemindFragment owner) {
        return owner.muteTimeText;
    }


    // Accessors for the helper classes that work on this class.
	private CoCoToggleSwitch receiveMsgSwitch;
	private RelativeLayout muteLayout;
	/**
	 * Labels from R.array.mute_when, loaded once in onCreate; the two mute indices below select
	 * entries from it.
	 */
	private String [] muteOptions;
	private CoCoToggleSwitch voiceSwitch;
	private CoCoToggleSwitch vibrateSwitch;
	private CoCoToggleSwitch msgRemindSwitch;
	private CoCoToggleSwitch replyMsgSwitch;
	private TextView muteTimeText;
	/**
	 * Stored start and end entries of the mute range; -1 means not set, and then the unset text is
	 * shown instead of indexing muteOptions.
	 */
	private int firstMuteIndex;
	private int secondMuteIndex;
	private LinearLayout remindLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loaded here so muteOptions and both indices are ready before onCreateView calls
		// initViews, which formats them.
		loadMuteSettings();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, parent, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_latest_msg_remind, parent, false);				
		initViews();
		return rootView;
	}	
	
	private void initViews() {
		CommonTitleBar titleBar = (CommonTitleBar)rootView.findViewById(R.id.common_title_bar);
		titleBar.setLeftImageClickListener(new CloseRoomRemindClickListener(this));
		titleBar.setMiddleTitle(R.string.me_latest_msg_remind);
	    receiveMsgSwitch = (CoCoToggleSwitch) rootView.findViewById(R.id.me_receive_new_msg_hint);
		receiveMsgSwitch.setmChangedListener(new NewMsgRemindSwitchListener(this));
		remindLayout =  ((LinearLayout)rootView.findViewById(R.id.me_new_message_remind_ll));
		// A missing preference falls back to "open" here, so receive-new-message and reply alerts
		// start on by default. Voice, vibrate and notification detail below fall back to "close"
		// and start off.
		if(PreferenceStore.getInstance(getActivity()).getString("receive_new_msg_remainder", "open").equals("open")){
			receiveMsgSwitch.setOpen(true, true);
		}else{
			receiveMsgSwitch.setOpen(false, true);
			}
		// The whole row gets its own click listener besides the switch's change listener, so taps
		// on the row, not only on the switch, reach a listener.
		rootView.findViewById(R.id.me_receive_new_msg_hint_rl).setOnClickListener(new NewMsgRemindToggleClickListener(this));

		// 声音、振动开关
		voiceSwitch = (CoCoToggleSwitch) rootView.findViewById(R.id.me_voice_ctl_cc);
		voiceSwitch.setmChangedListener(new VoiceSwitchListener(this));
		if(PreferenceStore.getInstance(getActivity()).getString("voice_switch", "close").equals("close")){
			voiceSwitch.setOpen(false, true);
		}else{
			voiceSwitch.setOpen(true, true);
		}
		rootView.findViewById(R.id.me_voice_ctl_cc_rl).setOnClickListener(new VoiceToggleClickListener(this));
		
		vibrateSwitch = (CoCoToggleSwitch) rootView.findViewById(R.id.me_vibrate_ctl_cc);
		vibrateSwitch.setmChangedListener(new VibrateSwitchListener(this));
		// The key is read as "vabrate_switch"; any code that stores this setting must use the same
		// spelling, or the switch always starts off.
		if(PreferenceStore.getInstance(getActivity()).getString("vabrate_switch", "close").equals("close")){
			vibrateSwitch.setOpen(false, true);
		}else{
			vibrateSwitch.setOpen(true, true);
		}
		rootView.findViewById(R.id.me_vibrate_ctl_cc_rl).setOnClickListener(new VibrateToggleClickListener(this));
		
		msgRemindSwitch = (CoCoToggleSwitch) rootView.findViewById(R.id.me_msg_remind_cc);
		msgRemindSwitch.setmChangedListener(new NotifyDetailSwitchListener(this));
		if(PreferenceStore.getInstance(getActivity()).getString("show_notify_detail", "close").equals("close")){
			msgRemindSwitch.setOpen(false, true);
		}else{
			msgRemindSwitch.setOpen(true, true);
		}		
		rootView.findViewById(R.id.me_msg_remind_cc_rl).setOnClickListener(new NotifyDetailToggleClickListener(this));
				
		//静音
		muteLayout = (RelativeLayout)rootView.findViewById(R.id.me_remaid_mute_rl);
		muteLayout.setOnClickListener(new NewMsgRemindRemarkClickListener(this));
		
		muteTimeText = (TextView)rootView.findViewById(R.id.mute_time_tv);
		// Shows the range only when the mute flag is "open" and both indices are set. For example,
		// indices 1 and 3 fill the me_mute_when_content format with muteOptions[1] and
		// muteOptions[3]. A stored index outside muteOptions would throw
		// ArrayIndexOutOfBoundsException.
		if(PreferenceStore.getInstance(getActivity()).getString("me_mute_cc_ctl", "close").equals("open")){
			if(firstMuteIndex!=-1&&secondMuteIndex!=-1){
				muteTimeText.setText(getString(R.string.me_mute_when_content, muteOptions[firstMuteIndex],muteOptions[secondMuteIndex]));
			}else{
				muteTimeText.setText("未设定");
			}
		}else{
			muteTimeText.setText("未设定");
			}
		//接受@回复
		replyMsgSwitch = (CoCoToggleSwitch) rootView.findViewById(R.id.me_receive_reply_me_msg_hint);
		replyMsgSwitch.setmChangedListener(new ReplyMeHintSwitchListener(this));
		if(PreferenceStore.getInstance(getActivity()).getString("receive_reply_me_hint", "open").equals("open")){
			replyMsgSwitch.setOpen(true, true);
		}else{
			replyMsgSwitch.setOpen(false, true);
			}
		rootView.findViewById(R.id.me_receive_reply_me_msg_hint_rl).setOnClickListener(new ReplyMeToggleClickListener(this));
	}
	
	private void loadMuteSettings(){
		//静音
		muteOptions = getResources().getStringArray(R.array.mute_when);	
		firstMuteIndex = PreferenceStore.getInstance(getActivity()).getInt("me_mute_remainder_first", -1);
		secondMuteIndex = PreferenceStore.getInstance(getActivity()).getInt("me_mute_remainder_second", -1);
	}
	
	@Override  
	public void onResume() {  
		super.onResume();  
		// Refreshes on every resume, not only at creation, so indices saved while this fragment
		// was paused appear when it comes back.
		refreshMuteText();
	}  
	
	private void refreshMuteText(){
		// Only the indices are re-read; muteOptions keeps the array loaded in onCreate.
		firstMuteIndex = PreferenceStore.getInstance(getActivity()).getInt("me_mute_remainder_first", -1);
		secondMuteIndex = PreferenceStore.getInstance(getActivity()).getInt("me_mute_remainder_second", -1);

		// Same branches as in initViews: the unset text unless the flag is "open" and neither
		// index is -1.
		if(PreferenceStore.getInstance(getActivity()).getString("me_mute_cc_ctl", "close").equals("open")){
			if(firstMuteIndex!=-1&&secondMuteIndex!=-1){
				muteTimeText.setText(getString(R.string.me_mute_when_content, muteOptions[firstMuteIndex],muteOptions[secondMuteIndex]));
			}else{
				muteTimeText.setText("未设定");
			}
		}else{
			muteTimeText.setText("未设定");
			}		
	}
}
