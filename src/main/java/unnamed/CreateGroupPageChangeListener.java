/*
 * Reacts to page changes in the three-step group-creation pager by hiding the soft keyboard of the
 * step fragment that is now shown.
 */
package unnamed;

import com.valnetec.coco.activity.group.CreateGroupActivity;

public class CreateGroupPageChangeListener extends EmptyPageChangeListener {
    final CreateGroupActivity activity;

    public CreateGroupPageChangeListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int currentPage) {
        super.onPageSelected(currentPage);
        // Pages 0 and 2 hide their own step's keyboard, while page 1 and any other index do
        // nothing. The null checks skip the call when the activity returns no fragment for that
        // step.
        switch (currentPage) {
            case 0:
                if (CreateGroupActivity.getStep1Fragment(activity) != null) {
                    CreateGroupActivity.getStep1Fragment(activity).hideKeyboard();
                }
                break;

            case 2:
                if (CreateGroupActivity.getStep3Fragment(activity) != null) {
                    CreateGroupActivity.getStep3Fragment(activity).hideKeyboard();
                }
                break;
        }
    }
}
