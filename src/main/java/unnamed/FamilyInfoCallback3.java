/*
 * Fills the family line of the user info dialog from a family lookup: it is shown with the family
 * name when the user is in a family and hidden when not.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.WolfUserInfoDialog;

public class FamilyInfoCallback3 extends ResultCallback3 {
    final WolfUserInfoDialog dialog;

    public FamilyInfoCallback3(WolfUserInfoDialog dialog, Object owner) {
        super(owner);
        this.dialog = dialog;
    }

    @Override
    public void onResult(int code, String message, Object result) {
        showFamily(code, message, (FamilyInfo) result);
    }

    public void showFamily(int code, String message, FamilyInfo info) {
        // On a nonzero code or a null result, the line keeps whatever visibility it already had.
        if (code == 0 && info != null) {
            if (info.isInFamily()) {
                WolfUserInfoDialog.getFamilyNameText(this.dialog).setVisibility(View.VISIBLE);
                WolfUserInfoDialog.getFamilyNameText(this.dialog).setText("家族 : " + info.getFamilyName());
                // The return ensures the GONE below applies only to users outside a family.
                return;
            }
            WolfUserInfoDialog.getFamilyNameText(this.dialog).setVisibility(View.GONE);
        }
    }
}
