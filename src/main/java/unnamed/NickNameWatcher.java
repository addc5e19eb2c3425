/*
 * Validates the nickname after each edit and toggles the submit button. Lengths 1 to 12 enable it
 * with one colour and update the tip with the characters left. Empty or longer text disables it
 * with another colour.
 */
package unnamed;

import android.text.Editable;

import com.valnetec.coco.activity.RegisterUserInfoActivity;

/**
 * 设置昵称输入监听器
 */
public class NickNameWatcher extends SimpleTextWatcher {

    final RegisterUserInfoActivity activity;

    public NickNameWatcher(RegisterUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);

        if (editable.length() <= 0 || editable.length() > 12) {
            RegisterUserInfoActivity.getSubmitButton(activity).setEnabled(false);

            RegisterUserInfoActivity.getSubmitButton(activity).setTextColor(
                    activity.getResources().getColor(2131361975));
        } else {
            // Example: a 5-character name shows 7. The tip is left unchanged when the length is
            // out of range.
            RegisterUserInfoActivity.getTipText(activity).setText(
                    String.valueOf(12 - editable.length()));
            RegisterUserInfoActivity.getSubmitButton(activity).setEnabled(true);

            RegisterUserInfoActivity.getSubmitButton(activity).setTextColor(
                    activity.getResources().getColor(2131361970));
        }
    }
}
