/*
 * Builds an SMS compose intent addressed to each selected address-book contact, with the
 * fragment's content as the message body, and starts it. With no contact selected, it shows a
 * toast and returns.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valnetec.coco.fragment.add.AddressBookFragment;

import java.util.Set;

/** Send SMS invites to selected contacts */
public class SendSmsClickListener implements View.OnClickListener {
    final AddressBookFragment fragment;

    public SendSmsClickListener(final AddressBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if(AddressBookFragment.getSelectedContacts(this.fragment).size() <= 0) {
            ToastDialogUtil.showToast("至少需要选择一位好友");
            return;
        }

        StringBuilder sb = new StringBuilder();
        for(LocalAddressContact contact : AddressBookFragment.getSelectedContacts(this.fragment)) {
            sb.append(contact.getContactPhone()).append(";");
        }

        // Phone numbers are joined with semicolons and the trailing one is dropped; for example,
        // 111 and 222 give "smsto:111;222".
        if(sb.length() > 0)
            sb.deleteCharAt(sb.length() - 1);

        // The "sms_body" extra fills in the message text in the messaging app.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(String.format("smsto:%s", sb.toString())));
        intent.putExtra("sms_body", AddressBookFragment.getContent(this.fragment));

        fragment.startActivity(intent);
    }
}
