/*
 * Ends batch-removal mode by closing the member list activity, which it reaches through the click
 * listener that installed it and that listener's popup.
 */
package unnamed;

import android.view.View;

class BatchRemoveDoneListener implements View.OnClickListener {
    final BatchRemoveClickListener owner;

    BatchRemoveDoneListener(final BatchRemoveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.popup.activity.finish();
    }
}
