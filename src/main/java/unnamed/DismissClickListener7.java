/*
 * Click handler that dismisses its SelectMemberDialog; the dialog attaches it to its title-bar
 * frame.
 */
package unnamed;

import android.view.View;

class DismissClickListener7 implements View.OnClickListener {

    final SelectMemberDialog dialog;

    DismissClickListener7(SelectMemberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
