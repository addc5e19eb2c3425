/*
 * Popup menu handler that hands the dissolve action to the popup's activity through
 * confirmDissolveGroup.
 */
package unnamed;

import android.view.View;

class DissolveListener implements View.OnClickListener{
     final  GroupOptionsPopup popup;
     DissolveListener(GroupOptionsPopup group){
         this.popup=group;
    }
     @Override
     public void onClick(View v) {
          popup.activity.confirmDissolveGroup();
     }
}
