/*
 * Popup menu handler that calls confirmQuitGroup on the popup's activity when clicked.
 */
package unnamed;

import android.view.View;

class QuitListener implements View.OnClickListener{
     final  GroupOptionsPopup popup;
     QuitListener(GroupOptionsPopup group){
         this.popup=group;
    }
     @Override
     public void onClick(View v) {
          popup.activity.confirmQuitGroup();
     }
}
