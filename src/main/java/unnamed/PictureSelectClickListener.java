package unnamed;

import com.valnetec.coco.R;

import android.view.View;

import com.valnetec.coco.drawingboard.activity.PictureSelectActivity;

public class PictureSelectClickListener implements View.OnClickListener {

	final PictureSelectActivity activity;
	
	public PictureSelectClickListener(PictureSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Only the confirm and cancel buttons are handled; clicks from other views do nothing.
		switch (v.getId()) {
		case R.id.draw_select_confirm_button:
			PictureSelectActivity.confirmSelectionFrom(activity, v);
			break;
		case R.id.draw_select_cancel_button:
			PictureSelectActivity.cancelSelectionFrom(activity, v);
			break;
		}
	}
}
