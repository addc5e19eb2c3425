/*
 * Finishes the PayMessageActivity it was given whenever the attached view is clicked, closing that
 * screen.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.PayMessageActivity;

public class PayMessageBackClickListener implements View.OnClickListener {
    final PayMessageActivity activity;

    public PayMessageBackClickListener(PayMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
