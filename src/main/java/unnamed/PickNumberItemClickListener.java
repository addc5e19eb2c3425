package unnamed;

import android.view.View;

/**
 * Reports the number at a fixed list position to the popup's listener, if one is set, and then
 * closes the popup whether or not a listener exists.
 */
class PickNumberItemClickListener implements View.OnClickListener {
    final PickNumberAdapter adapter;
    final int position;

    PickNumberItemClickListener(PickNumberAdapter pickNumberAdapter, int position) {
        this.adapter = pickNumberAdapter;
        this.position = position;
    }

    public void onClick(View view) {
        if (this.adapter.popup.listener != null) {
            this.adapter.popup.listener.onNumberSelected(this.adapter.popup.numbers.get(this.position));
        }
        this.adapter.popup.dismiss();
    }
}
