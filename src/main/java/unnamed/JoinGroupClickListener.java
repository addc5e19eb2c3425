/*
 * Join button handler for the group detail screen. A full group, where the current member count
 * equals the maximum, only shows a toast. Otherwise the group's verify mode chooses the path.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupDetailActivity;

public class JoinGroupClickListener implements View.OnClickListener {
	final GroupDetailActivity mActivity;
	 public JoinGroupClickListener(GroupDetailActivity act){
	    mActivity=act;
	 }
	 
	 @Override
     public void onClick(View v) {
		 if(GroupDetailActivity.getGroup(mActivity).getMax_mem_num()==GroupDetailActivity.getGroup(mActivity).getCur_mem_num()){
			ToastDialogUtil.showToast("该群组人数已满，不能申请加入");
		 }else{
			 switch(GroupDetailActivity.getGroup(mActivity).getVerify_mode()){
			

				// Mode 1 opens an AddFriendDialog for the group, passing the activity's source and
				// the group name.
				case 1:
					AddFriendDialog dialog=new AddFriendDialog(mActivity, 2,GroupDetailActivity.getGroup(mActivity).getGroup_uid(),GroupDetailActivity.getSource(mActivity), 0,GroupDetailActivity.getGroup(mActivity).getGroup_name(), "加群组");
	            	dialog.show();
				break;
				// Mode 2 shows a loading dialog, then sends the request directly with an empty
				// string argument and reports the result through inviteCallback.
				case 2:
					  ToastDialogUtil.showLoadingWithText("正在申请…", mActivity);
					//开始执行申请加群消息
					  ServiceLocator2.getService(GroupApi.class).fetchGroupDetailsByKey(GroupDetailActivity.getGroup(mActivity).getGroup_uid(), ServiceLocator2.getService(UserManager.class).getCurrentUser().getUserId(), "", GroupDetailActivity.getSource(mActivity), 0,GroupDetailActivity.getGroup(mActivity).getGroup_name(), mActivity.inviteCallback);
				break;
				case 3:
					ToastDialogUtil.showToast("该群不允许任何人加入");
				break;
				// Any mode other than 1, 2 or 3 does nothing.
				default:
				break;
				}
		 }
     
     }
}
