/*
 * Hides a row's progress view once its LollyProgressView reports completion, and ignores
 * intermediate progress values. ProgressItemAdapter attaches one on each bind, holding that row's
 * holder.
 */
package unnamed;

import android.view.View;

class ProgressCompleteListener implements ProgressListener2 {
    final ProgressItemAdapter adapter;
    final ProgressViewHolder holder;
    ProgressCompleteListener(ProgressItemAdapter adapter, ProgressViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onProgressChanged(float progress) {

    }

    @Override
    public void onProgressComplete() {
        holder.progress.setVisibility(View.GONE);
    }
}
