package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.valnetec.common.kpswitch.widget.KPSwitchPanelFrameLayout;

/**
 * Switches between the soft keyboard and the sub-panels of a KPSwitchPanelFrameLayout.
 */
public class PanelSwitchUtil {

    /**
     * A click on button opens the sub-panel at index in place of the keyboard; a second click, or
     * a click while that sub-panel shows, brings the keyboard back to input.
     */
    public static void attach(final KPSwitchPanelFrameLayout panel, View button, final EditText input,
                              final OnStateChangeListener listener, final int index) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean toPanel = panel.getShownIndex() != index;
                if (toPanel) {
                    hideKeyboard(input);
                    panel.showPanel(index);
                } else {
                    panel.hidePanel();
                    showKeyboard(input);
                }
                if (listener != null) {
                    listener.onStateChanged(toPanel);
                }
            }
        });
    }

    public static void hidePanelAndKeyboard(KPSwitchPanelFrameLayout panel) {
        panel.hidePanel();
        hideKeyboard(panel);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(EditText input) {
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, 0);
        }
    }
}
