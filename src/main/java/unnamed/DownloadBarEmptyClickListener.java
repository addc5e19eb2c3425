/*
 * Click listener for a DownloadProgressBar whose onClick has an empty body, so a click does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.ui.DownloadProgressBar;

public class DownloadBarEmptyClickListener implements View.OnClickListener {
    final DownloadProgressBar bar;

    public DownloadBarEmptyClickListener(DownloadProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {}
}
