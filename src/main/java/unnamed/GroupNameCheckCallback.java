/*
 * Handles the group name check during group creation. After the loading dialog is closed, code 0
 * moves the view pager to page 1 with animation, code -4 reports a banned-word rejection, and any
 * other code shows the server message.
 */
package unnamed;

import com.valnetec.coco.activity.group.CreateGroupActivity;

import java.util.Map;

public class GroupNameCheckCallback extends ResultCallback3 {
	final CreateGroupActivity mActivity;
	public GroupNameCheckCallback(CreateGroupActivity act,Object source){
		super(source);
		mActivity=act;
	}
	@Override
	public void onResult(int code, String message, Object data) {
		handleGroupNameCheckResult(code,message,(Map)data);
		
	}
	public void handleGroupNameCheckResult(int code, String message,
			Map result) {
		ToastDialogUtil.dismissLoading();
		if(code==0){
			CreateGroupActivity.getViewPager(mActivity).setCurrentItem(1, true);
		}else if(code==-4){
			ToastDialogUtil.showToast("校验群名失败，不能含有违禁词汇~");
		}else{
			ToastDialogUtil.showToast(String.format("校验群名失败，原因%s", message));
		}
		
	}

}
