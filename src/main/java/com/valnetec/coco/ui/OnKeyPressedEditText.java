/*
 * EditText that passes each key event it sees before the input method to an optional
 * KeyPressedListener and logs the key code.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import unnamed.KeyPressedListener;
import unnamed.Logger2;

public class OnKeyPressedEditText extends EditText {
	/**
	 * Null until set; while null, events are only logged.
	 */
	private KeyPressedListener keyPressedListener;
	private final static String TAG = OnKeyPressedEditText.class.getSimpleName();
	Context context;

	public OnKeyPressedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (keyPressedListener != null) {
			keyPressedListener.onKeyPressed(keyCode, event);
		}
		Logger2.logFormat(TAG, "onKeyPreIme==========keyCode: %d", keyCode);
		
		// Returning false lets the input method and normal key handling still receive the event.
		return false;
	}

	
	public void setKeyPressedListener(KeyPressedListener listener) {
		this.keyPressedListener = listener;
	}
}
