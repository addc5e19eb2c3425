/*
 * Result callback for a family-info request that fills the MeFragment's family text. For a member
 * it shows the family name and makes the family row open that family on click; for a non-member it
 * shows a fixed message. An error code or a null result leaves the views untouched.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.R;
import com.valnetec.common.me.MeFragment;

/**
 * {@link MeFragment}请求家族信息的结果回调
 * 
 */
public class FamilyInfoCallback4 extends ResultCallback3 {
    final MeFragment fragment;

    public FamilyInfoCallback4(MeFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int errCode, String errMsg, Object result) {
        updateFamily(errCode, errMsg, (FamilyInfo) result);
    }

    /**
     * 展示家族名称，已加入家族时绑定家族信息的点击事件
     */
    public void updateFamily(int errCode, String errMsg, FamilyInfo result) {
        if (errCode == 0 && result != null) {
            if (result.isInFamily()) {
                MeFragment.getFamilyInfoText(fragment).setText(result.getFamilyName());
                View vFamilyView = MeFragment.getRootView(fragment).findViewById(R.id.me_person_family_info_view);
                // A new listener is attached on each successful result and replaces the previous
                // one, so a tap always opens the most recently returned family.
                vFamilyView.setOnClickListener(new FamilyClickListener(FamilyInfoCallback4.this, result));

            } else {
                MeFragment.getFamilyInfoText(fragment).setText("\u8fd8\u672a\u52a0\u5165\u5bb6\u65cf");
            }

        }

    }
}
