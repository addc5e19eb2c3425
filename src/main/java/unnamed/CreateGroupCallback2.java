/*
 * Handles the create-group result. On code 0 it first requests group info when the activity is set
 * for a fan group, then builds a GroupDetail for the new group uid and runs it against the
 * activity's view pager. Any other code shows a failure toast.
 */
package unnamed;

import com.valnetec.coco.activity.group.CreateGroupActivity;

public class CreateGroupCallback2 extends ResultCallback3 {
	
	final CreateGroupActivity mActivity;
	public CreateGroupCallback2(CreateGroupActivity act,Object source){
		super(source);
		mActivity=act;
	}
	@Override
	public void onResult(int code, String message, Object data) {
		handleCreateGroupResult(code,message,(GroupInfo)data);
	}

	public void handleCreateGroupResult(int code, String message,GroupInfo g) {
		// The loading dialog is closed for every result code.
		ToastDialogUtil.dismissLoading();
		if(code==0){
			Logger2.info(mActivity.tag,"创建群成功~~");
			
			if(CreateGroupActivity.isSetFansGroup(mActivity)){
				CreateGroupActivity.requestGroupInfo(mActivity, g.getGroup_uid());
			}
			// The new GroupDetail is stored on the activity before execute runs, so getGroupDetail
			// returns it on the next line.
			CreateGroupActivity.setGroupDetail(mActivity, new GroupDetail(mActivity, "create_group", CreateGroupActivity.getViewPager(mActivity), g.getGroup_uid(), mActivity.getDelegateMode()));
			CreateGroupActivity.getGroupDetail(mActivity).execute(CreateGroupActivity.getViewPager(mActivity));
		}else{
			ToastDialogUtil.showToast(String.format("创建群失败，原因%s", message));
		}
	}

}
