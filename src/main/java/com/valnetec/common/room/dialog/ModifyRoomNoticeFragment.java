/*
 * Shows an edit dialog for the room's title, taken from the MainApi settings, with cancel and save
 * buttons wired to listener classes. The save listener receives the same VoiceRoomInfo instance
 * that was read when the views were built. A text watcher gets this fragment and updates the
 * edit-tip view through the static accessors.
 */
package com.valnetec.common.room.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.MainApi;
import unnamed.RoomNoticeCloseListener;
import unnamed.RoomNoticeSaveListener;
import unnamed.RoomNoticeTextWatcher;
import unnamed.ServiceLocator2;
import unnamed.VoiceRoomInfo;

public class ModifyRoomNoticeFragment extends FixedDialogFragment {
    private TextView titleText;
    private EditText tipText;
    private TextView editTipText;
    private TextView cancelText;
    private TextView okText;

    /**
     * Optional external listener; when it is set before the view is created, the field starts
     * empty instead of showing the current title.
     */
    private View.OnClickListener clickListener;

    public static TextView getEditTipText(ModifyRoomNoticeFragment fragment) {
        return fragment.editTipText;
    }

    public static View.OnClickListener getClickListener(ModifyRoomNoticeFragment fragment) {
        return fragment.clickListener;
    }

    public static EditText getTipText(ModifyRoomNoticeFragment fragment) {
        return fragment.tipText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.room_modify_desc, container, false);
        initViews(view);
        return view;
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Reads the live field content, so it is only usable after onCreateView has run.
     */
    public String getInputText() {
        return tipText.getText().toString();
    }

    private void initViews(View view) {
        VoiceRoomInfo info = ServiceLocator2.get(MainApi.class).getSettings();
        titleText = (TextView) view.findViewById(R.id.pop4_title_tv);
        tipText = (EditText) view.findViewById(R.id.edit_title);
        editTipText = (TextView) view.findViewById(R.id.edit_tip);
        // The watcher is attached before setText, so the prefilled title also reaches it.
        tipText.addTextChangedListener(new RoomNoticeTextWatcher(this));

        if (clickListener == null) {
            tipText.setText(info.getTitle());
        }
        // Moves the cursor to the end of whatever text is present, or to position 0 when the field
        // is empty.
        tipText.setSelection(tipText.getText().length());

        cancelText = (TextView) view.findViewById(R.id.pop4_cancel_tv);
        okText = (TextView) view.findViewById(R.id.pop4_ok_tv);
        cancelText.setOnClickListener(new RoomNoticeCloseListener(this));
        okText.setOnClickListener(new RoomNoticeSaveListener(this, info));
    }
}
