package unnamed;

import android.view.View;

import com.valnetec.coco.activity.MyGainGiftOrderActivity;

/** Back in the coco gift contribution board's title bar. */
public class GiftOrderBackClickListener implements View.OnClickListener {
    final MyGainGiftOrderActivity activity;

    public GiftOrderBackClickListener(MyGainGiftOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
