/*
 * Finishes the NewMessageDetailActivity it was built with whenever the view it is attached to is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.NewMessageDetailActivity;

public class BackClickListener13 implements View.OnClickListener {
    final NewMessageDetailActivity activity;

    public BackClickListener13(NewMessageDetailActivity newMessageDetailActivity) {
        this.activity = newMessageDetailActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
