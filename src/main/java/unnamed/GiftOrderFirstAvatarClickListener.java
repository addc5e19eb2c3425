package unnamed;

import android.view.View;

import com.valnetec.coco.activity.MyGainGiftOrderActivity;

/** The first place's avatar on the coco gift contribution board: opens the payer's profile. */
public class GiftOrderFirstAvatarClickListener implements View.OnClickListener {
    final MyGainGiftOrderActivity activity;
    final SessionViewState row;

    public GiftOrderFirstAvatarClickListener(MyGainGiftOrderActivity activity, SessionViewState row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        DifferenceHandler.getHandler(NavigatorModule.class).openContactDetail(activity, row.getPayUid());
    }
}
