/*
 * Click handler that sends the invite text with the fragment's room id through the report service.
 * InviteFollowerSendCallback, given the fragment, handles the result.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.common.room.dialog.InviteFollowerFragment;

public class InviteFollowerSendListener implements View.OnClickListener {
    final InviteFollowerFragment fragment;

    public InviteFollowerSendListener(InviteFollowerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String text = InviteFollowerFragment.getTitleEdit(fragment).getText().toString();
        // An empty edit falls back to its hint, so the hint text is sent when the user typed
        // nothing.
        String content = TextUtils.isEmpty(text) ? InviteFollowerFragment.getTitleEdit(fragment).getHint().toString() : text;
        ServiceLocator2.get(ReportApi.class).fetchReportRange(content, InviteFollowerFragment.getRid(fragment), new InviteFollowerSendCallback(this, fragment));
    }
}
