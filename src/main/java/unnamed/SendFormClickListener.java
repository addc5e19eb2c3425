package unnamed;

import android.view.View;

import com.valnetec.coco.redbag.activity.SendRedbagActivity;

/**
 * A tap on the send red packet form outside the inputs hides the soft keyboard (coco).
 */
public class SendFormClickListener implements View.OnClickListener {
    final SendRedbagActivity activity;

    public SendFormClickListener(SendRedbagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SendRedbagActivity.getInputMethodManager(activity).hideSoftInputFromWindow(
                SendRedbagActivity.getCountInput(activity).getWindowToken(), 0);
    }
}
