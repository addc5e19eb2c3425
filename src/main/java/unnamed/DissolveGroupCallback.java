/*
 * Handles the dissolve result. The loading dialog is closed, and on code 0 the screen shows a
 * success toast and finishes only if the returned g_uid matches the displayed group.
 */
package unnamed;

import com.valnetec.coco.activity.group.GroupDetailActivity;

import java.util.Map;

public class DissolveGroupCallback extends ResultCallback3 {
	final GroupDetailActivity mActivity;
	public DissolveGroupCallback(GroupDetailActivity act,Object source){
		super(source);
		mActivity=act;
	}
	
	@Override
	public void onResult(int code, String message, Object data) {
		handleDissolveResult(code,message,(Map)data);
		
	}
	public void handleDissolveResult(int code, String message,
			Map result) {
		ToastDialogUtil.dismissLoading();
		if(code==0){
			// A success for another group id does nothing, with no toast shown.
			if(MessageUtil.getInt(result, "g_uid")==GroupDetailActivity.getGroup(mActivity).getGroup_uid()){
				ToastDialogUtil.showToast("解散群成功");
				mActivity.finish();
			}
				
		}else{
			ToastDialogUtil.showToast(String.format("解散失败,原因%s", message));

		}
		
	}
}
