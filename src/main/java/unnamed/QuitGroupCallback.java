/*
 * Handles the quit result. The loading dialog is closed. On code 0, a success toast is shown and
 * the detail screen is redrawn only when the returned g_uid matches the displayed group. Any other
 * code shows the server message.
 */
package unnamed;

import com.valnetec.coco.activity.group.GroupDetailActivity;

import java.util.Map;

public class QuitGroupCallback extends ResultCallback3 {
	final GroupDetailActivity mActivity;
    public QuitGroupCallback(GroupDetailActivity act,Object source){
    	super(source);
    	mActivity=act;
    }
	@Override
	public void onResult(int code, String message, Object data) {
		handleQuitResult(code,message,(Map)data);
		
	}
	public void handleQuitResult(int code, String message, Map result) {
		ToastDialogUtil.dismissLoading();
		if(code==0){
			if(MessageUtil.getInt(result, "g_uid")==GroupDetailActivity.getGroup(mActivity).getGroup_uid()){
				ToastDialogUtil.showToast("退群成功");
				GroupDetailActivity.refresh(mActivity);
			}
		}else{
			ToastDialogUtil.showToast(String.format("退群失败,原因%s", message));

		}
		
	}
}
