/*
 * Saves the edited description. It keeps the previous sign, writes the trimmed text into the
 * service's account info, and sends an update whose result goes to the editor's update callback.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.SelfDescEditFrament;

public class DescSaveClickListener implements View.OnClickListener {

    final SelfDescEditFrament owner;

    public DescSaveClickListener(SelfDescEditFrament that) {
        this.owner = that;
    }

    @Override
    public void onClick(final View v) {
        AccountInfo info = SelfDescEditFrament.getProfileService(owner).getAccountInfo();
        // The old sign is kept so DescUpdateCallback can put it back if the update fails.
        SelfDescEditFrament.setOldSign(owner, SelfDescEditFrament.getAccountInfo(owner).getSign());
        // Trimming means input that is only whitespace is saved as an empty sign.
        info.setSign(SelfDescEditFrament.getDescEditText(owner).getText().toString().trim());
        SelfDescEditFrament.getProfileService(owner).updateAccountInfo(info, SelfDescEditFrament.getUpdateCallback(owner));
    }
}
