/*
 * Screen for starting a draw-and-guess invite to one user. start launches it with the target uid,
 * through either the plugin path or the normal activity path, and onCreate reads that uid back.
 * installSlider then sets the title bar and close handler, asks common config for the "paint_tip"
 * text, and wires the request button.
 */
package com.valnetec.common.drawingboard.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.AnchorService;
import unnamed.ChargeActionManager;
import unnamed.InviteCloseListener;
import unnamed.InviteSelectPayListener;
import unnamed.InviteTextCallback;
import unnamed.PluginIntent;
import unnamed.ServiceLocator2;

public class InviteDrawingActivtiy extends BaseFinishActivity {
	private int uid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_begin_drawing);
		// A launch without the "uid" extra leaves uid at 0.
		uid = getIntent().getIntExtra("uid", 0);
		installSlider();
	}

	public static void start(BaseActivity context, int uid) {
		// Both branches put the same "uid" extra and use request code 0, so onCreate reads the
		// value the same way whichever path launched it.
		if (context.isPluginMode()) {
			PluginIntent intent = new PluginIntent();
			intent.setPluginClass(InviteDrawingActivtiy.class);
			intent.putExtra("uid", uid);
			context.startPluginActivityForResult(intent, 0);
		} else {
			Intent intent = new Intent(context, InviteDrawingActivtiy.class);
			intent.putExtra("uid", uid);
			context.startActivityForResult(intent, 0);
		}
	}

	@Override
	public boolean canSwipeBack() {
		return false;
	}

	private void installSlider() {
		final CommonTitleBar navBar = (CommonTitleBar)findViewById(R.id.common_title_bar);
		navBar.setMiddleTitle("你画我猜");
		navBar.setLeftImageClickListener(new InviteCloseListener(this));
		final TextView txt = (TextView) findViewById(R.id.beging_drawing_tip);
		// The tip TextView is passed into the callback for the "paint_tip" config lookup, together
		// with this activity.
		ServiceLocator2.getService(ChargeActionManager.class).getCommonConfig("paint_tip", new InviteTextCallback(this, this, txt));
		findViewById(R.id.request_paint).setOnClickListener(new InviteSelectPayListener(this));
	}

    // Accessors for the helper classes.
    public static int getUid(InviteDrawingActivtiy owner) {
        // Helpers built in installSlider get the invited uid through this accessor.
        return owner.uid;
    }
}
