/*
 * Handles the result of a word submission. Result 0 toasts success and dismisses the tip, and -104
 * toasts that the request expired and also dismisses it. Any other code toasts the message with
 * its code and leaves the tip open.
 */
package unnamed;

import com.valnetec.common.drawingboard.dialog.DrawingWordTip;

public class WordTipResultCallback extends ResultCallback3{
	final DrawingWordTip tip;
	public WordTipResultCallback(final DrawingWordTip tip, Object data) {
		super(data);
		this.tip = tip;
	}

	@Override
	public void onResult(int result, String msg, Object data) {
		if (result == 0) {
			ToastDialogUtil.showToast("处理成功");
			tip.dismiss();
		} else if (result==-104){
			ToastDialogUtil.showToast("当前绘画请求已过期");
			tip.dismiss();
		} else {
			ToastDialogUtil.showToastWithCode(msg,
					result);
		}
	}
}
