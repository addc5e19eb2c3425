/*
 * Hides a cell's progress view once its countdown finishes; progress updates before that are
 * ignored.
 */
package unnamed;

import android.view.View;

class GridProgressListener implements ProgressListener2 {
    final GameViewHolder holder;

    GridProgressListener(GameViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onProgressChanged(float progress) {
    }

    @Override
    public void onProgressComplete() {
        holder.progressView.setVisibility(View.GONE);
    }
}
