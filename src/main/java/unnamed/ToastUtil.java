package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Toasts, loading and message dialogs under the names many screens use: the helpers of
 * ToastDialogUtil, with these other forms.
 */
public class ToastUtil extends ToastDialogUtil {

    /** Shows the loading dialog without text. */
    public static void show(Context context) {
        showLoading(context);
    }

    public static void show(Context context, String text) {
        showToast(text);
    }

    public static void show(String text) {
        showToast(text);
    }

    public static void showDefaultLoading(Context context) {
        showLoading(context);
    }

    public static void showProgress(Context context) {
        showLoading(context);
    }

    public static void showLoadingDialog(Context context) {
        showLoading(context);
    }

    public static void showLoading(String text, Context context) {
        showLoadingWithText(text, context);
    }

    public static void showProgressMessage(String text, Context context) {
        showLoadingWithText(text, context);
    }

    /**
     * A loading dialog the user may cancel with the back key; the listener hears it.
     */
    public static void showLoadingWithCancel(String text, Context context, DialogInterface.OnCancelListener cancelListener) {
        showLoadingDialog(text, context, null);
        if (loadingDialog != null) {
            loadingDialog.setCancelable(true);
            loadingDialog.setOnCancelListener(cancelListener);
        }
    }

    /** A message with one button; closing the dialog in any way runs the listener. */
    public static void showDialog(Context context, String title, String message, View.OnClickListener listener) {
        showConfirmDialog(context, title, message, listener);
    }

    /** A message with one button of the given text. */
    public static ConfirmDialog showDialog(Context context, String title, String message, View.OnClickListener listener, String buttonText) {
        return showConfirmDialogWithNote(context, title, message, listener, buttonText);
    }

    /** Two buttons: cancel and confirm, with the given texts (null keeps the default). */
    public static ConfirmDialog showDialog(Context context, String title, String message, View.OnClickListener listener,
                                           String cancelText, String confirmText) {
        return showActionDialogWithTexts(context, title, message, listener, cancelText, confirmText);
    }

    public static ConfirmDialog showAlertDialog(Context context, String title, String message, View.OnClickListener listener, String buttonText) {
        return showConfirmDialogWithNote(context, title, message, listener, buttonText);
    }

    public static void showTipDialog(Context context, String title, String message, View.OnClickListener listener) {
        showConfirmDialog(context, title, message, listener);
    }
}
