/*
 * newInstance stores the tip text in the arguments under "tip". onCreateView then inflates the
 * layout, copies that text into the message view and wires the close button to its listener.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

/**
 * Tip of the voice room's online reward: a message and a close button.
 */
public class OnlineAwardTipFragment extends FixedDialogFragment {

    /**
     * Passing the text through the arguments instead of a field lets it survive when the system
     * recreates the fragment.
     */
    public static OnlineAwardTipFragment newInstance(String tip) {
        OnlineAwardTipFragment fragment = new OnlineAwardTipFragment();
        Bundle args = new Bundle();
        args.putString("tip", tip);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.online_award_tip, container, false);
        Bundle args = getArguments();
        // Without arguments, the message view keeps whatever text the layout gives it.
        if (args != null) {
            ((TextView) root.findViewById(R.id.online_award_tip_text)).setText(args.getString("tip"));
        }
        // A new close listener is attached each time the view is created.
        root.findViewById(R.id.online_award_tip_close).setOnClickListener(new OnlineAwardTipCloseClickListener(this));
        return root;
    }
}
