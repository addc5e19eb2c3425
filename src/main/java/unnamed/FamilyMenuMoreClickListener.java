/*
 * Opens the "more families" list from the host activity of the family menu popup.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyListMoreFragment;
import com.valnetec.coco.family.FamilyMenuPop;

public class FamilyMenuMoreClickListener implements View.OnClickListener {
    final FamilyMenuPop menuPop;

    public FamilyMenuMoreClickListener(FamilyMenuPop menuPop) {
        this.menuPop = menuPop;
    }

    @Override
    public void onClick(View v) {
        FamilyListMoreFragment.start(FamilyMenuPop.getHostActivity(menuPop));
    }
}
