/*
 * Receives true when a release on a ClearTextView lands on its icon, otherwise false.
 */
package com.zenvono.pay.view;

public interface OnClearClickListener {
	
	public void onClearState(boolean state);
	
}
