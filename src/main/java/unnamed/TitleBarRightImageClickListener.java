package unnamed;

import android.view.View;

import com.valnetec.coco.clan.activity.ClanNameModifyActivity;

/**
 * The done icon of the clan name editor: the new name is sent.
 */
public class TitleBarRightImageClickListener implements View.OnClickListener {
    final ClanNameModifyActivity activity;

    public TitleBarRightImageClickListener(ClanNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
