/*
 * On click, builds a VtFilterPopupWindow from the popup_vt_filter layout. It passes the activity's
 * delegate mode, title bar, title and kind together with the FROM_REFILTER marker. The popup is
 * then shown over the title bar with bottom gravity and no offset.
 */
package unnamed;

import com.valnetec.coco.R;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.valnetec.coco.voice.activity.VTFilterResultActivity;

public class RefilterClickListener implements View.OnClickListener {
    final /* synthetic */ VTFilterResultActivity activity;

    public RefilterClickListener(VTFilterResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new VtFilterPopupWindow(this.activity, LayoutInflater.from(this.activity).inflate(R.layout.popup_vt_filter, null), this.activity.getDelegateMode(), VTFilterResultActivity.getTitleBar(this.activity), "FROM_REFILTER", VTFilterResultActivity.getTitle(this.activity), VTFilterResultActivity.getKind(this.activity)).showAtLocation(VTFilterResultActivity.getTitleBar(this.activity), Gravity.BOTTOM, 0, 0);
    }
}
