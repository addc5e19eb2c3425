/*
 * Handles the group detail load. On code 0 with a non-empty list, it logs the first GroupInfo,
 * stores it on the activity and redraws the screen. It then starts a member fetch whose results go
 * to memberCallback. A null or empty list, or a non-zero code, shows a load failure toast.
 */
package unnamed;

import com.valnetec.coco.activity.group.GroupDetailActivity;

import java.util.ArrayList;

public class GroupDetailLoadCallback extends ResultCallback3 {
	final GroupDetailActivity mActivity;
	public GroupDetailLoadCallback(GroupDetailActivity act,Object source){
		super(source);
		mActivity=act;
	}
	@Override
	public void onResult(int code, String message, Object data) {
		handleLoadGroupDetailResult(code,message,(ArrayList<GroupInfo>)data);

	}
	public void handleLoadGroupDetailResult(int code, String message,ArrayList<GroupInfo> result){
		if(code==0){
			// Only index 0 is used, and any further entries are ignored.
			if(result!=null&&result.size()>0){
				Logger2.info(mActivity.logTag,  result.get(0).toString());
				GroupDetailActivity.setGroup(mActivity, result.get(0)) ;
				GroupDetailActivity.refresh(mActivity);
				//重新加载群成员信息
				ServiceLocator2.getService(GroupApi.class).fetchGroupMembers(ServiceLocator2.getService(UserManager.class).getCurrentUser().uid,GroupDetailActivity.getGroup(mActivity).getGroup_uid(), mActivity.memberCallback);
			}else{
				ToastDialogUtil.showToast("加载服务器数据失败");
			}
		}else{
			ToastDialogUtil.showToast(String.format("加载服务器数据失败，原因%s", message));
		}
		
	}
}
