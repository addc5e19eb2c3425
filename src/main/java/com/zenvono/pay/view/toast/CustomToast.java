package com.zenvono.pay.view.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * A short toast with the SDK's own layout, near the top of the screen.
 */
public class CustomToast {

	public static void show(Context context, View layout) {
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
}
