package unnamed;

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
		case R.id.selection_confirm:
			PictureSelectActivity.confirmSelectionFrom(activity, v);
			break;
		case R.id.selection_cancel:
			PictureSelectActivity.cancelSelectionFrom(activity, v);
			break;
		}
	}
}
