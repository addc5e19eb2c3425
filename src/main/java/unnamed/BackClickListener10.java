/*
 * Click handler that closes the VTFilterResultActivity it was built with by calling finish() on
 * every click.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.activity.VTFilterResultActivity;

public class BackClickListener10 implements View.OnClickListener {
    final /* synthetic */ VTFilterResultActivity activity;

    public BackClickListener10(VTFilterResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
