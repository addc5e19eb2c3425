package unnamed;

import com.valnetec.coco.drawingboard.activity.DrawingBoardActivity;
import com.valnetec.coco.drawingboard.view.ColorSelector;

public class PenColorSelectorListener implements ColorSelectorListener {

	final DrawingBoardActivity activity;

	public PenColorSelectorListener(DrawingBoardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onColorConfirmed(ColorSelector cs) {
		// Confirm, pick and cancel each read the selector's current pen color and apply it the
		// same way, so a cancel also applies whatever color the selector shows at that moment.
		int color = cs.getPenColor();
		// The target is read on every call, so switching targets between picks sends later colors
		// to the other layer.
		switch (DrawingBoardActivity.getSelectedTarget(activity)) {
		case 1:
			DrawingBoardActivity.getSketchPad(activity).setStrokeColor(color);
			break;
		case 2:
			DrawingBoardActivity.getSketchPad(activity).setBkColor(color);
			break;
		default:
			break;
		}
	}

	@Override
	public void onColorPicked(ColorSelector cs) {
		int color = cs.getPenColor();
		switch (DrawingBoardActivity.getSelectedTarget(activity)) {
		case 1:
			DrawingBoardActivity.getSketchPad(activity).setStrokeColor(color);
			break;
		case 2:
			DrawingBoardActivity.getSketchPad(activity).setBkColor(color);
			break;
		default:
			break;
		}
	}

	@Override
	public void onColorCancelled(ColorSelector cs) {
		int color = cs.getPenColor();
		switch (DrawingBoardActivity.getSelectedTarget(activity)) {
		case 1:
			DrawingBoardActivity.getSketchPad(activity).setStrokeColor(color);
			break;
		case 2:
			DrawingBoardActivity.getSketchPad(activity).setBkColor(color);
			break;
		default:
			break;
		}
	}
}
