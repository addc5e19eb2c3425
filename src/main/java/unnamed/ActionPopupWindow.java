/*
 * A focusable popup the size of the screen whose buttons all close it. The first button, and any
 * touch on the dismiss area, also run the ActionListener held in listener. The optional second
 * button only closes the popup, or is hidden when showSecondButton is false.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 显示列表项的弹窗
 */
public class ActionPopupWindow extends PopupWindow {

	private boolean showSecondButton;

	/**
	 * ActionClickListener4 and ActionTouchListener read this when an event arrives, so it can be
	 * set after construction; while null they only dismiss.
	 */
	ActionListener listener;

	/**
	 * 以给定参数初始化弹窗
	 * 
	 * @param context
	 *            ，显示弹窗的当前环境
	 * @param contentView
	 *            ，弹窗内容
	 * @param showSecondButton
	 *            ，是否显示第二个按钮
	 */
	public ActionPopupWindow(Context context, View contentView,
			boolean showSecondButton) {
		// Width and height are the display size in pixels, so the window covers the screen; true
		// makes it focusable.
		super(contentView, context.getResources().getDisplayMetrics().widthPixels,
				context.getResources().getDisplayMetrics().heightPixels, true);
		this.showSecondButton = showSecondButton;
		bindButtons(contentView);
	}

	private void bindButtons(View contentView) {
		contentView.findViewById(R.id.item_view_popup_dismiss_layout).setOnTouchListener(
				new ActionTouchListener(this));
		contentView.findViewById(R.id.item_view_popup_item1_button)
				.setOnClickListener(new ActionClickListener4(this));

		if (showSecondButton) {
			contentView.findViewById(R.id.item_view_popup_item2_button)
					.setOnClickListener(new DismissClickListener2(this));
		} else {
			contentView.findViewById(R.id.item_view_popup_item2_button)
					.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置弹窗按钮操作监听器
	 * 
	 * @param listener
	 */
	public void setListener(ActionListener listener) {
		this.listener = listener;
	}
}
