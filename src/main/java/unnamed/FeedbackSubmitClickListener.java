/*
 * Checks the feedback form before sending it. A category must be chosen and the trimmed text must
 * be at least 15 characters long. When both checks pass, it shows a loading dialog and passes the
 * category number, the text, the image paths and the fragment's listener to the image service.
 * FeedbackSubmitCallback dismisses such a loading dialog when a result arrives.
 */
package unnamed;

import com.valnetec.coco.R;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.coco.fragment.meset.QuestionFeedBackFragment;

/**
 * 接受用户建议提交点击监听器
 *
 */
public class FeedbackSubmitClickListener implements View.OnClickListener {
    final QuestionFeedBackFragment fragment;

    public FeedbackSubmitClickListener(QuestionFeedBackFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A current index of 0 means no category has been chosen. The category buttons set it to a
     * value from 1 to 4.
     */
    @Override
    public void onClick(View v) {
        // 点击提交建议按钮时触发

        // 合法性校验
        if(QuestionFeedBackFragment.getCurrentIndex(fragment) == 0) {
            // 未选择建议类型
            ToastDialogUtil.showTextMessageDialog(fragment.getActivity(), fragment.getString(R.string.main_tip), fragment.getString(R.string.settings_casme_no_cate_selected));
        } else {
            // 已选择建议类型
            String suggestContent = QuestionFeedBackFragment.getContentEdit(fragment).getText().toString().trim();
            // Length is counted after trimming, so 14 letters padded with spaces still fail, while
            // exactly 15 characters pass.
            if(TextUtils.isEmpty(suggestContent) || suggestContent.length() < 15) {
                // 建议内容过少
                ToastDialogUtil.showTextMessageDialog(fragment.getActivity(), fragment.getString(R.string.main_tip), fragment.getString(R.string.settings_casme_content_too_short));
            } else {
                // 提交反馈时，触发服务器交互进度条
                ToastDialogUtil.showLoadingWithText(fragment.getString(R.string.sending_please_wait), fragment.getActivity());

                //合法，向服务器提交用户建议
                QuestionFeedBackFragment.getImageService(fragment).queueDownloads(QuestionFeedBackFragment.getCurrentIndex(fragment),
                        suggestContent,
                        QuestionFeedBackFragment.getImagePaths(fragment),
                        QuestionFeedBackFragment.getUpdateListener(fragment));
            }
        }
    }
}
