/*
 * Handles a member load result. Code 0 redraws the group detail screen, and any other code shows a
 * toast with the server message.
 */
package unnamed;

import com.valnetec.coco.activity.group.GroupDetailActivity;

public class LoadMembersCallback extends ResultCallback3 {
	final GroupDetailActivity mActivity;
	public LoadMembersCallback(GroupDetailActivity act,Object source){
		super(source);
		mActivity=act;
	}
	
	@Override
	public void onResult(int code, String message, Object data) {
		if(code==0){
			 GroupDetailActivity.refresh(mActivity);
		}else{
			ToastDialogUtil.showToast(String.format("加载群成员数据失败，原因%s", message));

		}
		
	}

}
