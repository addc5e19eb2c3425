/*
 * Click handler that hides the soft keyboard using the window token of the activity's number
 * input, whichever view was clicked; 0 passes no extra flags.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.redbag.SendRedbagActivity;

public class HideKeyboardClickListener implements View.OnClickListener {

    final SendRedbagActivity activity;

    public HideKeyboardClickListener(SendRedbagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.inputMethodManager.hideSoftInputFromWindow(
                SendRedbagActivity.accessNumberInput(activity).getWindowToken(), 0);
    }
}
