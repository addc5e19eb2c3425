/*
 * A click listener given to the gold-shelf failure dialog, keeping a reference to the load task.
 */
package unnamed;

import android.view.View;

class ShelfRetryClickListener implements View.OnClickListener {
    final GoldShelfLoadTask task;

    ShelfRetryClickListener(GoldShelfLoadTask goldShelfLoadTask) {
        this.task = goldShelfLoadTask;
    }

    public void onClick(View view) {
    }
}
