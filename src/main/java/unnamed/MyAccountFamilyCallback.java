/*
 * Result callback for the family info request on the account screen. On success it shows the
 * family name in the fragment's diamond text and makes the family row open the family screen; for
 * a user outside any family it shows a placeholder text instead.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.meset.MyAccountDetailFragment;

public class MyAccountFamilyCallback extends ResultCallback3 {
	final MyAccountDetailFragment fragment;

	public MyAccountFamilyCallback(MyAccountDetailFragment fragment,
			Object state) {
		super(state);
		this.fragment = fragment;
	}

	@Override
	public void onResult(int code, String message, Object result) {
        onFamilyLoaded(code, message, (FamilyInfo)result);   
	}
	
    /**
     * 加载家族信息
     */
    public void onFamilyLoaded(int code, String s, FamilyInfo r) {
        // A failed code or a null result leaves the text and the click handler as they were.
        if(code != 0 || r == null)
            return;
        if (r.isInFamily()) {
            MyAccountDetailFragment.getDiamondText(this.fragment).setText(r.getFamilyName());
            View familyLayout = MyAccountDetailFragment.getRootView(this.fragment).findViewById(R.id.myaccount_family_L);
            // The listener is only set for family members, so otherwise the row keeps any handler
            // it had before.
            familyLayout.setOnClickListener(new FamilyClickListener2(this, r));
        } else
            MyAccountDetailFragment.getDiamondText(this.fragment).setText("还未加入家族");
    }
}
