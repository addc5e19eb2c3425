/*
 * Receives the answer to a count request and shows the returned count in the charm text, then
 * reveals the charm view.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.RoomRadioHeadFragment;

public class CountResultCallback extends ResultCallback3 {
    final RoomRadioHeadFragment fragment;

    public CountResultCallback(RoomRadioHeadFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String desc, Object data) {
        // A non-zero code leaves the charm view as it was. The payload is cast to CountData only
        // on success.
        if (code == 0) {
            CountData countData = (CountData) data;
            RoomRadioHeadFragment.getCharmText(fragment).setText(String.valueOf(countData.getCount()));
            RoomRadioHeadFragment.getCharmView(fragment).setVisibility(View.VISIBLE);
        }
    }
}
