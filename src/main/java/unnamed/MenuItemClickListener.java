/*
 * Menu entry handler that dismisses the family popup menu and opens the family manager screen from
 * the popup's host activity.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyManagerActivity;
import com.valnetec.coco.family.FamilyMenuPop;

public class MenuItemClickListener implements View.OnClickListener
{
    final FamilyMenuPop menu;
    public MenuItemClickListener(FamilyMenuPop menu)
    {
        this.menu = menu;
    }

    @Override
    public void onClick(View view)
    {
        menu.dismiss();
        FamilyManagerActivity.start(FamilyMenuPop.getHostActivity(menu));
    }
}
