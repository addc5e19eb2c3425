package unnamed;

import android.widget.TextView;

import com.valnetec.coco.fragment.meset.SelectZoneFragment;

/**
 * Caches the text view of a wheel row so recycled views skip findViewById, and keeps the fragment
 * the holder was made for.
 */
public class ViewHolder3 {

    final SelectZoneFragment fragment;

    ViewHolder3(SelectZoneFragment fragment) {
        this.fragment = fragment;
    }

    public TextView text;
}
