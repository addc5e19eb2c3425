package unnamed;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
    final InputDialog dialog;


    CancelClickListener2(InputDialog paramInputDialog1) {
        this.dialog = paramInputDialog1;
    }

    /**
     * Dismisses even when no cancel listener is set.
     */
    public void onClick(View paramView) {
        this.dialog.dismiss();
        if (this.dialog.cancelListener != null)
            this.dialog.cancelListener.onClick(paramView);
    }
}
