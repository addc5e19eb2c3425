/*
 * Click handler in the family manager activity that sends the resign request for the loaded
 * family's uid, using the listener itself as the callback owner.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyManagerActivity;

public class QuitFamilyClickListener implements View.OnClickListener
{
    final FamilyManagerActivity activity;
    public QuitFamilyClickListener(FamilyManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        ServiceLocator2.get(ItemApi.class).flagItem(FamilyManagerActivity.getFamilyInfo(activity).getFamilyUid(), new QuitFamilyCallback(this, this));
    }
}
