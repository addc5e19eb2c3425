/*
 * Menu click handler from the group options popup that asks the detail activity to add a desktop
 * shortcut labelled with the current group's name.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupDetailActivity;

class AddToDesktopListener implements View.OnClickListener{
     final  GroupOptionsPopup popup;
     AddToDesktopListener(GroupOptionsPopup group){
         this.popup=group;
    }
     @Override
     public void onClick(View v) {
          GroupDetailActivity.addShortcutFor(popup.activity,  GroupDetailActivity.getGroup(popup.activity).getGroup_name());
     }
}
