/*
 * Receives the server's answer to a feedback submission. It first hides the loading dialog that
 * the submit listener showed. On success it shows a thank-you dialog whose OK handler refreshes
 * the fragment layout.
 */
package unnamed;

import com.valnetec.coco.R;

import com.valnetec.coco.fragment.meset.QuestionFeedBackFragment;

/**
 * 提交建议结果回调
 * 
 *
 */
public class FeedbackSubmitCallback extends ResultCallback3<Long> {
	final QuestionFeedBackFragment fragment;


	public FeedbackSubmitCallback(QuestionFeedBackFragment fragment, Object cookie) {
		super(cookie);

		this.fragment = fragment;
	}

	@Override
	public void onResult(int code, String message, Long data) {
		onFeedbackSubmitted(code, message, data);
	}

	public void onFeedbackSubmitted(int code, String message, Long data) {
		// 关闭进度条
		ToastDialogUtil.dismissLoading();

		// Code 0 means success. Any other code only writes a log line and leaves the form as it
		// was.
		if (code == 0) {
			// 成功提交建议
			LogUtils.log("QuestionFeedBackFragment", "成功提交建议");
            ToastDialogUtil.showConfirmDialog(fragment.getActivity(), fragment.getString(R.string.success_thanks), fragment.getString(R.string.settings_casme_success_thanks), new FeedbackDialogOkClickListener(this));
		} else {
			// 提交建议失败
			LogUtils.log("QuestionFeedBackFragment", "提交建议失败");
		}
	}
}
