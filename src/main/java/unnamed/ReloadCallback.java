/*
 * Result callback that refreshes the MeFragment's account display once the account request
 * finishes. The error code, message and returned AccountInfo are not inspected, so it refreshes
 * even on failure.
 */
package unnamed;

import com.valnetec.common.me.MeFragment;

/**
 * {@link MeFragment}的账号信息刷新结果回调
 * 
 */
public class ReloadCallback extends ResultCallback3 {
	final MeFragment fragment;

	public ReloadCallback(MeFragment fragment, Object tag) {
		super(tag);
		this.fragment = fragment;
	}

	@Override
	public void onResult(int errCode, String errMsg, Object result) {
		reloadMeData(errCode, errMsg, (AccountInfo) result);
	}

	/**
	 * 重新加载展示的数据
	 */
	public void reloadMeData(int errCode, String errMsg, AccountInfo result) {
        MeFragment.refreshAccountInfoOf(fragment);
	}
}
