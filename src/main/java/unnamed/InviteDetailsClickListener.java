/*
 * Lets a native view in InviteActivity call the page's show_details script function by loading a
 * javascript: URL into the activity's web view.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.share.InviteActivity;

public class InviteDetailsClickListener implements View.OnClickListener{

    final InviteActivity activity;

    public InviteDetailsClickListener(final InviteActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        InviteActivity.getWebView(activity).loadUrl("javascript:show_details()");
    }

}
