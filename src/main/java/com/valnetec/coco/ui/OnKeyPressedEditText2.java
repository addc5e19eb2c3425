/*
 * EditText that forwards each pre-input-method key event to an optional KeyPressedListener2 and
 * logs its key code, but consumes the event.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import unnamed.KeyPressedListener2;
import unnamed.Logger2;

public class OnKeyPressedEditText2 extends EditText {
	private KeyPressedListener2 keyPressedListener;
	private final static String TAG = OnKeyPressedEditText2.class.getSimpleName();
	Context context;

	public OnKeyPressedEditText2(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (keyPressedListener != null) {
			keyPressedListener.onKeyPressed(keyCode, event);
		}
		Logger2.logFormat(TAG, "onKeyPreIme==========keyCode: %d", keyCode);
		
		// Returning true ends dispatch here, so neither the input method nor the view's own key
		// handling receives the event.
		return true;
	}

	
	public void setKeyPressedListener(KeyPressedListener2 listener) {
		this.keyPressedListener = listener;
	}
}
