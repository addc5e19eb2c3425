/*
 * Click listener for the ignore-all control: it only asks for confirmation and passes itself to
 * the confirm listener, which needs it to reach the fragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyInvitedListFragment;

public class FamilyInvitedListIgnoreAllListener implements View.OnClickListener {

	final FamilyInvitedListFragment fragment;
	
	public FamilyInvitedListIgnoreAllListener(FamilyInvitedListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		ToastDialogUtil.showActionDialogWithTexts(fragment,  "提示", "确定要忽略全部家族请求吗？", new FamilyInvitedListIgnoreConfirmListener(this), "取消", "确定");
	}

}
