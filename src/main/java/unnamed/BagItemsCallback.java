/*
 * Result callback that hides the loading indicator and binds the returned MenuItem3 list into a
 * BagPageView for one tab position. errCode and errMsg are not examined, so every result is passed
 * on. A null list makes bindItems return without changing the page.
 */
package unnamed;

import com.valnetec.common.me.MyBagFragment;

import java.util.ArrayList;

/**
 * 获得背包全部物品
 * 
 */
public class BagItemsCallback extends ResultCallback3 {
	final MyBagFragment fragment;
	final BagPageView pageView;
	/**
	 * Tab index handed to bindItems, which uses it to pick the empty-page message.
	 */
	final int position;

	public BagItemsCallback(MyBagFragment fragment, Object tag,
			BagPageView pageView, int position) {
		super(tag);
		this.fragment = fragment;
		this.pageView = pageView;
		this.position = position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(int errCode, String errMsg, Object result) {
		showBagItems(errCode, errMsg, (ArrayList<MenuItem3>) result);
	}

	/**
	 * 显示背包物品
	 * 
	 * @param result
	 *            背包物品列表
	 */
	public void showBagItems(int errCode, String errMsg,
			ArrayList<MenuItem3> result) {
		ToastDialogUtil.dismissLoading();
		pageView.bindItems(result, position);
	}
}
