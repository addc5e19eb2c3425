/*
 * Two-button modal dialog built from the dialog_confirm layout. The constructors fill in the title
 * and content. The cancel and confirm buttons each dismiss the dialog before calling the matching
 * optional listener. Touching outside does not dismiss it by default, and key presses are ignored
 * unless setCanceledOnTouchOutside(true) was called, so by default the back key does not close it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.valnetec.common.R;

public class ConfirmDialog extends Dialog {

	/**
	 * Package-private so ConfirmClickListener3 and CancelClickListener can read them at click
	 * time; null means the button only dismisses.
	 */
	View.OnClickListener confirmListener;
	View.OnClickListener cancelListener;
	private TextView  confirmButton;
	private TextView cancelButton;
	private TextView titleText;
	private TextView contentText;
	/**
	 * Mirrors the last setCanceledOnTouchOutside value and also gates key handling in onKeyDown.
	 */
	private boolean cancelable;

	public ConfirmDialog(Context context, String title, SpannableString content) {
		super(context, R.style.DialogFullStyle);
		initViews(context, title, content);
	}
	

	public ConfirmDialog(Context context, String title, String content) {
		super(context, R.style.DialogFullStyle);
		// A null content becomes empty, so the content view keeps its layout text.
		initViews(context, title, new SpannableString(content == null ? "" : content));
	}
	
	private void initViews(Context context, String title, SpannableString content) {
		setContentView(R.layout.dialog_confirm);
		// Goes through the override below, so cancelable starts out false.
		setCanceledOnTouchOutside(false);
		
		confirmButton = (TextView) findViewById(R.id.confirm);
		cancelButton = (TextView) findViewById(R.id.cancel);
		
		cancelButton.setOnClickListener(new CancelClickListener(this));
		confirmButton.setOnClickListener(new ConfirmClickListener3(this));
		
		titleText = (TextView) findViewById(R.id.dialog_title_tv);
		contentText = (TextView) findViewById(R.id.dialog_content_tv);
		
		// An empty or null title leaves the layout's default title; the same rule applies to
		// content below.
		if (!TextUtils.isEmpty(title)) {
			titleText.setText(title);
		}
		
		if (!TextUtils.isEmpty(content)) {
			contentText.setText(content);
		}
	}
	
	public void setConfirmListener(View.OnClickListener listener) {
		this.confirmListener = listener;
	}

	public void setCancelListener(View.OnClickListener listener) {
		this.cancelListener = listener;
	}
	
	public void setCancelVisible(boolean visible) {
		if (visible) {
			cancelButton.setVisibility(View.VISIBLE);
		} else {
			// GONE removes the cancel button from the layout rather than only hiding it.
			cancelButton.setVisibility(View.GONE);
		}
	}
	
	public void setButtonColors() {
		cancelButton.setTextColor(getContext().getResources().getColor(R.color.new_c1));
		confirmButton.setTextColor(getContext().getResources().getColor(R.color.new_c4));
	}
	
	public void setButtonTexts(String cancelText, String confirmText) {
		if (!TextUtils.isEmpty(cancelText)) {
			cancelButton.setText(cancelText);
		}
		if (!TextUtils.isEmpty(confirmText)) {
			confirmButton.setText(confirmText);
		}
	}
	
	@Override
	public void setCanceledOnTouchOutside(boolean cancelable) {
		this.cancelable = cancelable;
		super.setCanceledOnTouchOutside(cancelable);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (cancelable) {
			return super.onKeyDown(keyCode, event);
		}
		// Returning false without calling super drops every key, back included, while the dialog
		// is not cancelable.
		return false;
	}
	
}
