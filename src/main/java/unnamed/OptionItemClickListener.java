/*
 * Turns a row click in an options list into an onOptionSelected call on whichever of two
 * list-options dialog types it was built for. Each constructor sets one dialog and leaves the
 * other null. The dialog's listener, adapter and payload are read through its static accessors at
 * click time, so values set after construction are used.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.common.ui.dialog.ListOptionsDialog;

public class OptionItemClickListener implements AdapterView.OnItemClickListener {
    final ListOptionsDialog dialog;
    final com.valnetec.coco.ui.dialog.ListOptionsDialog cocoDialog;

    public OptionItemClickListener(ListOptionsDialog dialog) {
        this.dialog = dialog;
        this.cocoDialog = null;
    }

    public OptionItemClickListener(com.valnetec.coco.ui.dialog.ListOptionsDialog dialog) {
        this.dialog = null;
        this.cocoDialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The second dialog type is checked first and returns early, so the first type is used
        // only when this field is null.
        if (cocoDialog != null) {
            com.valnetec.coco.ui.dialog.ListOptionsDialog d = cocoDialog;
            // With no listener set, the click is ignored. The option text is looked up from the
            // adapter at the clicked position.
            if (com.valnetec.coco.ui.dialog.ListOptionsDialog.getListener(d) != null) {
                CharSequence option = com.valnetec.coco.ui.dialog.ListOptionsDialog.getAdapter(d).getItem(position);
                com.valnetec.coco.ui.dialog.ListOptionsDialog.getListener(d).onOptionSelected(d, position, option, com.valnetec.coco.ui.dialog.ListOptionsDialog.getPayload(d));
            }
            return;
        }
        if (ListOptionsDialog.getListener(dialog) != null) {
            CharSequence option = ListOptionsDialog.getAdapter(dialog).getItem(position);
            ListOptionsDialog.getListener(dialog).onOptionSelected(dialog, position, option, ListOptionsDialog.getPayload(dialog));
        }
    }
}
