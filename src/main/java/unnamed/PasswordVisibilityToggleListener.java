/*
 * Flips the input type of the field from getPhoneInput between visible and hidden password text.
 * It marks getClearIcon as selected while the text shows.
 */
package unnamed;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.valnetec.coco.fragment.meset.BindingPhoneNumStep1;

/**
 * Shows or hides the password typed in phone binding step 1; the cursor stays at the end.
 */
public class PasswordVisibilityToggleListener implements View.OnClickListener {
    final BindingPhoneNumStep1 fragment;

    public PasswordVisibilityToggleListener(BindingPhoneNumStep1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EditText input = BindingPhoneNumStep1.getPhoneInput(fragment);
        // Visibility is read from the VISIBLE_PASSWORD bits, so a field with neither variation
        // counts as hidden and its first click shows it.
        boolean shown = (input.getInputType() & InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        // The class is rebuilt as TYPE_CLASS_TEXT plus one variation, so any other input-type
        // flags the field had are dropped.
        input.setInputType(InputType.TYPE_CLASS_TEXT | (shown ? InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
        BindingPhoneNumStep1.getClearIcon(fragment).setSelected(!shown);
        input.setSelection(input.getText().length());
    }
}
