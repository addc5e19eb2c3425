/*
 * Sets the reward rank page's tip text from a string result. Only code 0 changes the text: a
 * non-empty string is shown as it is, and a null or empty one clears the text. Any other code
 * keeps whatever text was there before.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.common.rank.BullRewardRankFragment;

public class BullRewardRankTitleCallback extends ResultCallback3 {
    final BullRewardRankFragment fragment;

    public BullRewardRankTitleCallback(BullRewardRankFragment fragment, Object service) {
        super(service);
        this.fragment = fragment;
    }

    public void onResult(int code, String msg, Object data) {
        updateTitle(code, msg, (String) data);
    }

    public void updateTitle(int code, String msg, String variables) {
        if(code == 0) {
            if(!TextUtils.isEmpty(variables)) {
                BullRewardRankFragment.getTipText(this.fragment).setText(variables);
            } else {
                BullRewardRankFragment.getTipText(this.fragment).setText("");
            }
        }
    }
}
