/*
 * Click listener given to the shelf-load failure dialog; it holds the task that showed the dialog.
 */
package unnamed;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final GiftShelfLoadTask task;

    RetryClickListener(GiftShelfLoadTask giftShelfLoadTask) {
        this.task = giftShelfLoadTask;
    }

    @Override
    public void onClick(View v) {
    }
}
