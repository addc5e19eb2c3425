/*
 * Shows the chat room creation help as a fixed dialog. The view is inflated from its own layout,
 * and its close button is tied to this fragment.
 */
package com.valnetec.coco.voice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.CreateChatRoomHelpClickListener;

/**
 * Explains what creating a entertainment (chat) room takes; the close button dismisses it.
 */
public class CreateChatRoomHelpFragment extends FixedDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_creat_chat_room_help, container, false);
        // The close click goes to CreateChatRoomHelpClickListener, which is given this fragment so
        // that it can act on the dialog.
        view.findViewById(R.id.create_room_help_close).setOnClickListener(new CreateChatRoomHelpClickListener(this));
        return view;
    }
}
