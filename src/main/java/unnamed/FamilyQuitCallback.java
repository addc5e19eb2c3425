/*
 * Handles the quit-family reply. On success it shows a toast, hides the menu popup and finishes
 * its host activity; otherwise it shows a failure toast with the code.
 */
package unnamed;

import com.valnetec.coco.family.FamilyMenuPop;

class FamilyQuitCallback extends ResultCallback3 {
    final FamilyQuitDialogListener quitDialogListener;

    FamilyQuitCallback(FamilyQuitDialogListener quitDialogListener, Object callbackData) {
        super(callbackData);
        this.quitDialogListener = quitDialogListener;
    }

    @Override
    public void onResult(int code, String msg, Object familyId) {
        if (code == 0) {
            UiUtils.showToast("退出成功");
            // The popup is hidden before its host activity is finished, because it belongs to that
            // activity.
            quitDialogListener.owner.menuPop.hideWithAnimation();
            FamilyMenuPop.getHostActivity(quitDialogListener.owner.menuPop).finish();
        } else
            UiUtils.showToastWithCode("退出失败", code);
    }
}
