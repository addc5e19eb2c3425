/*
 * Shows a two-option dialog for who may speak in the room, marking the current choice from the
 * hostSpeakOnly setting in MainApi. Each option row gets its own listener class, which holds this
 * fragment and the same VoiceRoomInfo instance read here.
 */
package com.valnetec.common.room.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.MainApi;
import unnamed.ServiceLocator2;
import unnamed.SpeakerTypeOffClickListener;
import unnamed.SpeakerTypeOnClickListener;
import unnamed.VoiceRoomInfo;

public class ModifySpeakerType extends FixedDialogFragment {
    private View contentView;
    private ImageView manageCheck;
    private ImageView freeCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.modify_speaker_type, container, false);
        manageCheck = (ImageView) contentView.findViewById(R.id.manage_check);
        freeCheck = (ImageView) contentView.findViewById(R.id.free_check);
        VoiceRoomInfo voiceRoomInfo = ServiceLocator2.get(MainApi.class).getSettings();
        // Only the value 1 selects the managed option; any other value, including 0, marks the
        // free option, so exactly one row gets icon2_gouxuan02.
        if (voiceRoomInfo.getHostSpeakOnly() == 1) {
            manageCheck.setImageDrawable(getResources().getDrawable(R.drawable.icon2_gouxuan02));
            freeCheck.setImageDrawable(getResources().getDrawable(R.drawable.icon2_gouxuan01));
        } else {
            manageCheck.setImageDrawable(getResources().getDrawable(R.drawable.icon2_gouxuan01));
            freeCheck.setImageDrawable(getResources().getDrawable(R.drawable.icon2_gouxuan02));
        }
        // Both listeners receive the same voiceRoomInfo object read above, rather than fetching
        // the settings again.
        contentView.findViewById(R.id.manage_modify).setOnClickListener(new SpeakerTypeOnClickListener(this, voiceRoomInfo));
        contentView.findViewById(R.id.free_modify).setOnClickListener(new SpeakerTypeOffClickListener(this, voiceRoomInfo));
        return contentView;
    }
}
