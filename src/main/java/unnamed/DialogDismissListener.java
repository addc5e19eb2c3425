package unnamed;

import android.content.DialogInterface;

/**
 * 弹出框关闭监听器
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {

    final SelectMemberDialog dialog;

    DialogDismissListener(SelectMemberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, whether by button, outside touch or member click.
        ServiceLocator2.unregister(this);
    }
}
