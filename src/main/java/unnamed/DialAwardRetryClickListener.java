package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.DialAwardFragment;

/**
 * A tap on the dial's empty view (shown after a failed fetch) fetches the page again.
 */
public class DialAwardRetryClickListener implements View.OnClickListener {
    final DialAwardFragment fragment;

    public DialAwardRetryClickListener(DialAwardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DialAwardFragment.reload(fragment);
    }
}
