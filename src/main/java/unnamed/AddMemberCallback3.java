/*
 * Handles the result of an add-member request for the group detail screen. The data is cast to a
 * Map, the loading dialog is closed, and then a success or failure toast is shown.
 */
package unnamed;

import com.valnetec.coco.activity.group.GroupDetailActivity;

import java.util.Map;

public class AddMemberCallback3 extends ResultCallback3 {
	final GroupDetailActivity mActivity;
	public AddMemberCallback3(GroupDetailActivity act,Object source){
		super(source);
		mActivity=act;
	}
	@Override
	public void onResult(int code, String message, Object data) {
		handleAddmemberResult(code,message,(Map)data);


	}
	public void handleAddmemberResult(int code, String message,
			Map result) {
		ToastDialogUtil.dismissLoading();
		if(code==0){
			ToastDialogUtil.showToast("添加成功");
					
		}else{
			// The server message is placed into the failure toast unchanged.
			ToastDialogUtil.showToast(String.format("添加失败，原因%s", message));

		}
		
	}
}
