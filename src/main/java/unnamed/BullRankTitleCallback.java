/*
 * Sets the bull rank page's tip text from a string result. Only code 0 changes the text: a
 * non-empty string is shown as it is, and a null or empty one clears the text. Any other code
 * leaves the previous text in place.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.common.rank.BullRankFragment;

public class BullRankTitleCallback extends ResultCallback3 {
    final BullRankFragment fragment;

    public BullRankTitleCallback(BullRankFragment fragment, Object service) {
        super(service);
        this.fragment = fragment;
    }

    public void onResult(int code, String message, Object data) {
        updateTitle(code, message, (String) data);
    }

    public void updateTitle(int code, String message, String variables) {
        if(code == 0) {
            if(!TextUtils.isEmpty(variables)) {
                BullRankFragment.getTipText(this.fragment).setText(variables);
            } else {
                BullRankFragment.getTipText(this.fragment).setText("");
            }
        }
    }
}
