/*
 * Handles the cancel button of the dialog that AuthDialogHolder holds, then leaves the holder's
 * activity. It cancels the dialog, calls AuthActivity.a with false, opens a result URL, and
 * finally finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.alipay.sdk.auth.AuthActivity;

final class AuthCancelClickListener implements DialogInterface.OnClickListener {
    final AuthDialogHolder owner;

    AuthCancelClickListener(AuthDialogHolder authdialogholder) {
        owner = authdialogholder;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int which) {
        owner.dialog.cancel();
        AuthActivity.a(owner.client.activity, false);
        String s = AuthActivity.c(owner.client.activity);
        // The string from AuthActivity.c gets "?resultCode=150" appended before UrlOpener.open
        // receives it with the activity.
        UrlOpener.open(owner.client.activity, (new StringBuilder()).append(s).append("?resultCode=").append(150).toString());
        // The activity is finished only after the open call, because that call still uses it.
        owner.client.activity.finish();
    }
}
