package unnamed;

import android.view.View;

import com.valnetec.coco.ui.CustomPopupFragment;

/**
 * A tap on a plain row of the popup slides it away and runs the row's action with the row.
 */
public class PopupItemClickListener implements View.OnClickListener {
    final CustomPopupFragment fragment;
    final View.OnClickListener listener;
    final View view;

    public PopupItemClickListener(CustomPopupFragment fragment, View.OnClickListener listener, View view) {
        this.fragment = fragment;
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        fragment.hidePopup();
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
