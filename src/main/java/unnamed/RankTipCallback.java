package unnamed;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Puts a rank screen's configured tip text (ChargeActionManager.queryAction, e.g. "rank_tip")
 * into its tip view. Only a success touches the view; an empty tip clears it.
 */
public class RankTipCallback extends ResultCallback3<String> {
    final TextView tipView;

    public RankTipCallback(TextView tipView, Object owner) {
        super(owner);
        this.tipView = tipView;
    }

    @Override
    public void onResult(int code, String msg, String tip) {
        if (code != 0 || tipView == null) {
            return;
        }
        tipView.setText(TextUtils.isEmpty(tip) ? "" : tip);
    }
}
