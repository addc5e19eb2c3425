/*
 * Handles the buttons of the phone number dialog. Call opens the dialer pre-filled with the
 * dialog's number, and copy puts that number on the clipboard. Every click, including any other
 * id, then dismisses the dialog.
 */
package unnamed;

import com.valnetec.coco.R;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valnetec.coco.ui.dialog.PhoneNumLongClickDialogFragment;

public class PhoneNumClickListener implements View.OnClickListener {

    final PhoneNumLongClickDialogFragment dialogFragment;

    public PhoneNumClickListener(PhoneNumLongClickDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_call :
                // The dial action only opens the dialer with the tel: URI; the user still has to
                // place the call there.
                Intent callIntent = new Intent(
                    "android.intent.action.DIAL",
                    Uri.parse("tel:" + PhoneNumLongClickDialogFragment.getPhoneNum(dialogFragment)));

                        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        dialogFragment.getActivity().startActivity(callIntent);
                break;
            case R.id.btn_copy :
                ClipboardHelper.copyToClipboard(dialogFragment.getActivity(),
                        PhoneNumLongClickDialogFragment.getPhoneNum(dialogFragment));
                break;
            default:

        }
        dialogFragment.dismiss();
    }

}
