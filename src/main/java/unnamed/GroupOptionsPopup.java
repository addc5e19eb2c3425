/*
 * Popup menu for the group detail screen, built in initMenu. The add-to-desktop item comes first
 * and the report item comes last. A dissolve or quit item may sit between them, chosen by the
 * user's member role and the group type.
 */
package unnamed;

import com.valnetec.coco.activity.group.GroupDetailActivity;
import com.valnetec.common.ui.dialog.CustomPopupFragment;

public class GroupOptionsPopup extends CustomPopupFragment {
    final GroupDetailActivity activity;
    public GroupOptionsPopup(GroupDetailActivity activity){
         super();
         this.activity=activity;
    }
    @Override
    public void initMenu(){
         super.initMenu();
         addMenuItem("添加到桌面", 2130838679, new AddToDesktopListener(this));
         //群创建人显示解散群操作,其他人显示退群操作
         if(GroupDetailActivity.getSelfMember(activity)!=null&&GroupDetailActivity.getSelfMember(activity).getMem_role() == 1 ){
              if(GroupDetailActivity.getGroup(activity).getType()!= 5){
            	  addMenuItem("解散该群", 2130838631, new DissolveListener(this));
              }
         }else{
              //显示退群操作
        	  if(GroupDetailActivity.getGroup(activity).getType()!= 5){
            	  addMenuItem("退出该群", 2130838634, new QuitListener(this));
        	  }
         }
         addMenuItem("举报", 2130838691, new ReportListener(this));
     }
}
