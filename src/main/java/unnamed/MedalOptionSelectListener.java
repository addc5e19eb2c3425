/*
 * Handles a pick in the medal options dialog. The medal is taken from the dialog's "medal" extra,
 * or else from the option's payload. The dialog closes on every pick, and only position 0 with a
 * medal found starts the claim.
 */
package unnamed;

import com.valnetec.coco.ui.dialog.ListOptionsDialog;
import com.valnetec.coco.activity.MedalShowcaseActivity;

/** The coco showcase's medal options: the only option lights up (activates) the medal. */
public class MedalOptionSelectListener implements OptionSelectListener {
    final MedalShowcaseActivity activity;

    public MedalOptionSelectListener(MedalShowcaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(ListOptionsDialog dialog, int position, CharSequence option, Object payload) {
        UserMedalInfo medal = dialog.getExtra("medal", (UserMedalInfo) null);
        if (medal == null && payload instanceof UserMedalInfo) medal = (UserMedalInfo) payload;
        // Dismissing comes before the claim and tolerates state loss, so the dialog closes even
        // when the pick does nothing.
        dialog.dismissAllowingStateLoss();
        if (position == 0 && medal != null) {
            MedalShowcaseActivity.claimMedalOf(activity, medal);
        }
    }
}
