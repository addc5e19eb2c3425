/*
 * Edits the room notice text in a dialog with a remaining-character counter. The text watcher and
 * the cancel and confirm listeners are separate classes. They reach the counter, the input and the
 * caller's confirm listener through the static bridges, and the confirm listener also gets the
 * room info read when the views were bound. When no confirm listener is set, the input starts with
 * the room's current title, and getNotice returns whatever is typed.
 */
package com.valnetec.coco.voice.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FixedDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.R;
import unnamed.VoiceRoomInfo;

import unnamed.NoticeCancelListener;
import unnamed.NoticeConfirmListener;
import unnamed.NoticeTextWatcher;
import unnamed.ServiceLocator;
import unnamed.VoiceRoomService;

public class ModifyRoomNoticeFragment extends FixedDialogFragment{
	/** Bridges for the listener classes built with this dialog. */
	public static TextView getCounterText(ModifyRoomNoticeFragment fragment) {
		return fragment.counterText;
	}

	public static EditText getNoticeInput(ModifyRoomNoticeFragment fragment) {
		return fragment.noticeInput;
	}

	public static View.OnClickListener getConfirmListener(ModifyRoomNoticeFragment fragment) {
		return fragment.confirmListener;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int style = DialogFragment.STYLE_NORMAL, theme = R.style.CustomDialogTheme;
		setStyle(style, theme);
		setCanceledOnTouchOutside(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.dialog_room_notice, container, false);
		bindViews(contentView);
		return contentView;
	}
    /**
     * Must be set before the view is created, because bindViews checks it to decide whether to
     * prefill the input.
     */
    public void setConfirmListener(View.OnClickListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	public String getNotice(){
		return noticeInput.getText().toString();
	}
    private void bindViews(View view){
    	// When no confirm listener is set, this must be non-null, since its title prefills the
    	// input.
    	VoiceRoomInfo roomInfo = ServiceLocator.get(VoiceRoomService.class).getRoomInfo();
    	counterText=  (TextView) view.findViewById(R.id.txt_remaining);
    	noticeInput = (EditText) view.findViewById(R.id.et_room_notice);

    	hintText = (TextView) view.findViewById(R.id.txt_hint);
        // The watcher is added before the prefill below, so setting the text also passes through
        // it.
        noticeInput.addTextChangedListener(new NoticeTextWatcher(this));
    	// 输入框初始化设置文本
    	if (confirmListener == null) {
			noticeInput.setText(roomInfo.getTitle());
		}
		
		// Places the cursor after the last character, at position 0 when nothing was prefilled.
		noticeInput.setSelection(noticeInput.getText().length());
    	cancelButton = (TextView) view.findViewById(R.id.btn_notice_cancel);
		confirmButton = (TextView) view.findViewById(R.id.btn_notice_confirm);
		cancelButton.setOnClickListener(new NoticeCancelListener(this));
		confirmButton.setOnClickListener(new NoticeConfirmListener(this,roomInfo));
    }
     private TextView counterText;
    	private EditText noticeInput;
    	private TextView hintText;
    	private TextView cancelButton, confirmButton;
    	private View.OnClickListener confirmListener;
}
