package unnamed;

import com.valnetec.coco.activity.meset.MyAccountDetailFragment;

/**
 * Result callback for the account info request that shows the current level on success and a toast
 * with the server message otherwise.
 */
public class MyAccountInfoCallback extends ResultCallback3 {
	final MyAccountDetailFragment fragment;

	public MyAccountInfoCallback(MyAccountDetailFragment fragment, Object state) {
		super(state);
		this.fragment = fragment;
	}

	@Override
	public void onResult(int code, String message, Object result) {
        onInfoLoaded(code, message, (AccountInfo)result);   
	}
	
    /**
     * 等级数据拉取完成
     */
    public void onInfoLoaded(int code, String message, AccountInfo r) {
        // The result is only read on code 0, so a failed call may carry a null result without
        // harm.
        if (code == 0) {
            int currentLevel = r.getCurrentLevel();
            MyAccountDetailFragment.showLevelOf(this.fragment, currentLevel);
        } else {
            ToastDialogUtil.showToast("获取服务器信息失败:" + message);
        }
    }

}
