package unnamed;

import com.valnetec.coco.ui.dialog.ListOptionsDialog;

/**
 * Told which option of a coco ListOptionsDialog was picked, with the dialog's payload.
 */
public interface OptionSelectListener {

    void onOptionSelected(ListOptionsDialog dialog, int position, CharSequence option, Object payload);
}
