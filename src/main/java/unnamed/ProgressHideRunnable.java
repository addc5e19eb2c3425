package unnamed;

import android.view.View;

import com.valnetec.common.room.widget.LollyProgressView;

/**
 * Hides a progress ring once its display time has passed.
 */
public class ProgressHideRunnable implements Runnable {
    final LollyProgressView view;

    public ProgressHideRunnable(LollyProgressView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
