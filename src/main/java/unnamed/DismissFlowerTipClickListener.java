/*
 * Closes the flower tip dialog fragment it was built with when the bound view is clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.AnchorGetFlowerTipFragment;

/**
 * 关闭提示
 *
 */
public class DismissFlowerTipClickListener implements View.OnClickListener {
    /** 用户提醒界面 */
    final AnchorGetFlowerTipFragment fragment;

    /**
     * 构造关闭提示事件
     *
     * @param fragment 用户提醒界面
     */
    public DismissFlowerTipClickListener(AnchorGetFlowerTipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
