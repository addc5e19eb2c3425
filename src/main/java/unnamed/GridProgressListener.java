package unnamed;

import android.view.View;

/**
 * Hides the bar when the invite countdown finishes. Per-tick progress is ignored.
 */
class GridProgressListener implements ProgressListener {
    final GameViewHolder holder;

    GridProgressListener(GameViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onFinished() {
        holder.progressView.setVisibility(View.GONE);
    }
}
