/*
 * Text watcher for the third create-group step's group-name field. It cuts the text to the
 * fragment's MAX_NAME_LENGTH and shows a counter counted down from a fixed 40. It also copies the
 * kept text to the create activity through setSummary.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valnetec.coco.fragment.group.CreateGroupStep3Fragment;

public class CreateGroupStep3NameWatcher implements TextWatcher {

    final CreateGroupStep3Fragment fragment;

    public CreateGroupStep3NameWatcher(CreateGroupStep3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // the watcher is detached while the text is cut to the length limit
        fragment.getInput().removeTextChangedListener(fragment.getTextWatcher());
        // Example: with 45 characters and a limit of 30, editEnd drops to 30. The counter then
        // shows 40 - 30 = 10, and only the first 30 characters are stored and written back to the
        // field.
        int editEnd = s.length();
        int editNum = Math.round(editEnd);

        if (editNum > fragment.MAX_NAME_LENGTH) {
            editEnd = fragment.MAX_NAME_LENGTH;
        }

        CharSequence text = s.subSequence(0, editEnd);
        if (TextUtils.isEmpty(text.toString())) {
            fragment.getCountView().setText("40");
        } else {
            fragment.getCountView().setText(String.valueOf(40 - text.toString().length()));
        }

        // An emptied field stores an empty group name.
        if(editNum >= 0 ){
            String editable = text.toString();
            fragment.getCreateActivity().setSummary(editable);           // 获取用户在EditText输入的内容
        }
        if (editNum > fragment.MAX_NAME_LENGTH) {
            // 得到新字符串
            fragment.getInput().setText(text);
            // Puts the cursor at the end of the shortened text after the field is rewritten.
            fragment.getInput().setSelection(editEnd);
        }

        // Re-attaching has to come last. If it were skipped, later edits would be neither counted,
        // capped nor stored.
        fragment.getInput().addTextChangedListener(fragment.getTextWatcher());
    }
}
