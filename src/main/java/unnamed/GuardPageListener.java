/*
 * Recolors the guard activity's tabs to match whichever page the pager selects.
 */
package unnamed;

import com.valnetec.coco.family.activity.FamilyGuardActivity;

public class GuardPageListener extends EmptyPageChangeListener {
    final FamilyGuardActivity activity;

    public GuardPageListener(FamilyGuardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        FamilyGuardActivity.callUpdateTabColors(activity, position);
    }
}
