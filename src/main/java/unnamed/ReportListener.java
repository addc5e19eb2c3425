/*
 * Popup menu handler that opens a ReportDialog for the current group's uid, passing 200 and an
 * empty string as its other arguments.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupDetailActivity;

class ReportListener implements View.OnClickListener{
     final  GroupOptionsPopup popup;
     ReportListener(GroupOptionsPopup group){
         this.popup=group;
    }
     @Override
     public void onClick(View v) {
    	 ReportDialog dialog2=new ReportDialog(popup.activity, 200, GroupDetailActivity.getGroup(popup.activity).getGroup_uid(), "");
         dialog2.show();
     }
}
