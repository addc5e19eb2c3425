/*
 * Dialog shown when another user invites this one to a draw-and-guess game. It receives the paint
 * id, candidate words and sender name through its arguments, asks whether to accept, and posts a
 * delayed runnable that holds the dialog. The cancel and OK views each get a listener built with
 * this dialog, and getPaintId and getWords give such helpers the round's data. An optional
 * ReceivedDrawingListener is told when the dialog is dismissed.
 */
package com.valnetec.common.drawingboard.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import java.util.ArrayList;

import unnamed.DismissIfAttachedRunnable;
import unnamed.ReceivedDrawingConfirmListener;
import unnamed.ReceivedDrawingListener;
import unnamed.ReceivedDrawingShowWordListener;

/**
 * 收到你画我猜邀请时的提示框
 */
public class ReceivedDrawingTip extends FixedDialogFragment {

	public static ReceivedDrawingTip newInstance(int paintId, ArrayList<String> words, String sender) {
		ReceivedDrawingTip dialog = new ReceivedDrawingTip();
		Bundle arguments = new Bundle();
		arguments.putInt("paint_id", paintId);
		arguments.putStringArrayList("words", words);
		arguments.putString("sender", sender);
		dialog.setArguments(arguments);
		return dialog;
	}

	private int paintId;
	private ArrayList<String> words;
	private String sender;
	private ReceivedDrawingListener l;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setCanceledOnTouchOutside(true);
		this.setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
		paintId = getArguments().getInt("paint_id");
		words = getArguments().getStringArrayList("words");
		sender = getArguments().getString("sender");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.dialong_received_drawing, container, false);
		bindViews(view);
		return view;
	}


	private void bindViews(View parent) {
		TextView tip = (TextView) parent.findViewById(R.id.tip);
		// The sender is concatenated as it is, so a null sender shows as "null".
		tip.setText(sender + "向你发起了你画我猜的游戏,是否现在接受并且开始游戏?");
		parent.findViewById(R.id.cancel_view).setOnClickListener(new ReceivedDrawingConfirmListener(this));
		// The delay posted next is 1000 × 60 × 5 = 300000 ms.
		parent.findViewById(R.id.ok_view).setOnClickListener(new ReceivedDrawingShowWordListener(this));
		// 5 分钟后自动关闭
		tip.postDelayed(new DismissIfAttachedRunnable(this), 1000 * 60 * 5);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Only the last listener passed to setListener is called, once for each onDismiss, after
		// the superclass has handled the dismissal.
		if (null != l) {
			l.onDismissed();
		}
	}

	/**
	 * This only replaces the field that onDismiss reads, so it can be called before or after the
	 * dialog is shown.
	 */
	public void setListener(ReceivedDrawingListener l) {
		this.l = l;
	}

    // Accessors for the helper classes.
    public static int getPaintId(ReceivedDrawingTip owner) {
        return owner.paintId;
    }

    public static ArrayList<String> getWords(ReceivedDrawingTip owner) {
        return owner.words;
    }
}
