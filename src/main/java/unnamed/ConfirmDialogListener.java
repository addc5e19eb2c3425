/*
 * Shows a two-choice dialog on the delegate's context when its event fires and keeps it in
 * presenter.teamBarHelper; both button listeners run a WebBridge action and then clear that field.
 */
package unnamed;

import com.valnetec.coco.R;

class ConfirmDialogListener implements EventListener {

    ConfirmDialogListener(BaseActivityDelegate presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(String name, Object data) {
        showConfirmDialog(name, (String) data);
    }

    public void showConfirmDialog(String eventType, String message) {
        // A dialog is built only if none is stored or the stored one is hidden, so repeated events
        // while it shows do not stack dialogs.
        if (presenter.teamBarHelper == null || !presenter.teamBarHelper.isShowing()) {
            presenter.teamBarHelper =
                    ToastDialogUtil.showActionDialogWithTexts(presenter.getContext(),
                                                         presenter.getResources().getString(R.string.dialog_type_cannot_act),
                                                         presenter.getResources().getString(R.string.dialog_type_can_act),
                                                         new DialogConfirmClickListener(this),
                                                         new DialogCancelClickListener(this),
                                                         null,
                                                         presenter.getResources().getString(R.string.dialog_type_team_cancel));
        }
    }

    final BaseActivityDelegate presenter;
}
