/*
 * Receives the result of setting a fan group and only logs success or failure under the activity's
 * tag. It closes no dialog and shows nothing to the user.
 */
package unnamed;

import com.valnetec.coco.activity.group.CreateGroupActivity;

public class FanGroupCallback extends ResultCallback3 {
	final CreateGroupActivity mActivity;
	public FanGroupCallback(CreateGroupActivity act,Object source){
		super(source);
		mActivity=act;
	}
	@Override
	public void onResult(int code, String message, Object data) {
		handleSetFanGroupResult(code,message,(Integer)data);
		
	}
	public void handleSetFanGroupResult(int code, String message,Integer result) {
		
		if(code==0){

			Logger2.info(mActivity.tag,"设置粉丝群成功");
		}else{
			Logger2.info(mActivity.tag,"设置粉丝群失败");
		}
		
	}

}
