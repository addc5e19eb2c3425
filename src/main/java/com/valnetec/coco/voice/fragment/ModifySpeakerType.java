/*
 * Lets the user choose between host-only speaking and free speaking for the current room. When the
 * view is created, it marks the active mode by giving one row the selected icon and the other the
 * normal icon, based on the room's host-speak-only flag. Each row gets a listener class that
 * receives this fragment and that same room info.
 */
package com.valnetec.coco.voice.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FixedDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnetec.coco.R;
import unnamed.VoiceRoomInfo;

import unnamed.ServiceLocator;
import unnamed.SpeakerTypeFreeListener;
import unnamed.SpeakerTypeHostOnlyListener;
import unnamed.VoiceRoomService;

public class ModifySpeakerType extends FixedDialogFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int style = DialogFragment.STYLE_NORMAL, theme = R.style.CustomDialogTheme;
		setStyle(style, theme);
		setCanceledOnTouchOutside(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_modify_speaker_type, container, false);
		hostOnlyIcon = (ImageView) contentView.findViewById(R.id.iv_host_only);
		freeSpeakIcon = (ImageView) contentView.findViewById(R.id.iv_free_speak);

		// 设置选中的图片
		VoiceRoomInfo roomInfo = ServiceLocator.get(VoiceRoomService.class).getRoomInfo();
		// A flag of 1 selects the host-only row; any other value selects free speaking. Room info
		// must be non-null at this point.
		if (roomInfo.getHostSpeakOnly() == 1) {
			hostOnlyIcon.setImageDrawable(getResources().getDrawable(R.drawable.speaker_icon_sele));
			freeSpeakIcon.setImageDrawable(getResources().getDrawable(R.drawable.speaker_icon_nor));
		} else {
			hostOnlyIcon.setImageDrawable(getResources().getDrawable(R.drawable.speaker_icon_nor));
			freeSpeakIcon.setImageDrawable(getResources().getDrawable(R.drawable.speaker_icon_sele));
		}
		// Both listeners hold the room info object read when this view was created.
		contentView.findViewById(R.id.rl_host_only).setOnClickListener(new SpeakerTypeHostOnlyListener(this, roomInfo));
		contentView.findViewById(R.id.rl_free_speak).setOnClickListener(new SpeakerTypeFreeListener(this, roomInfo));

		return contentView;
	}

	private ImageView hostOnlyIcon, freeSpeakIcon;
	private View contentView;

}
