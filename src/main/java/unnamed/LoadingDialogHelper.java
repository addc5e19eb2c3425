package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Loading dialogs, toasts and message dialogs under the names the clan, team and account screens
 * use: the helpers of ToastDialogUtil, with these other forms.
 */
public class LoadingDialogHelper extends ToastDialogUtil {

    public static void show(String text) {
        showToast(text);
    }

    public static void showMessage(String text) {
        showToast(text);
    }

    public static void show(String text, Context context) {
        showLoadingWithText(text, context);
    }

    public static void showLoading(String text, Context context) {
        showLoadingWithText(text, context);
    }

    public static void showLoadingMessage(String text, Context context) {
        showLoadingWithText(text, context);
    }

    public static void showLoading(String text, Context context, DialogInterface.OnDismissListener dismissListener) {
        showLoadingDialog(text, context, dismissListener);
    }

    /** Two buttons: cancel and confirm, with the given texts. */
    public static ConfirmDialog showConfirmDialog(Context context, String title, String message, View.OnClickListener listener,
                                                  String cancelText, String confirmText) {
        return showActionDialogWithTexts(context, title, message, listener, cancelText, confirmText);
    }

    public static ConfirmDialog showAlertDialog(Context context, String title, String message, View.OnClickListener listener, String buttonText) {
        return showConfirmDialogWithNote(context, title, message, listener, buttonText);
    }
}
