/*
 * Builds the settings panel. The constructor inflates a layout, and addRow and addView append
 * children to its section container in call order. Each row from addRow gets a title and an icon,
 * plus either a working toggle that tapping anywhere on the row flips, or a hidden toggle and a
 * plain click handler.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.ui.widget.CoCoToggleSwitch;

public class SettingsPanel {
    private Context context;
    private View rootView;
    private ViewGroup container;

    public SettingsPanel(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.voice_roompage_setting, null, false);
        container = (ViewGroup) rootView.findViewById(R.id.section_container);
    }

    public void setMoreClickListener(View.OnClickListener listener) {
        rootView.findViewById(R.id.more_img).setOnClickListener(listener);
    }

    public View getRootView() {
        return rootView;
    }

    public void addView(View v) {
        container.addView(v);
    }

    public void addRow(String title, int iconRes, boolean hasToggle, boolean initialState, SwitchListener toggleListener, View.OnClickListener clickListener) {
        View row = LayoutInflater.from(context).inflate(R.layout.voice_roompage_setting_item, null);
        TextView titleView = (TextView) row.findViewById(R.id.item_title);
        ImageView iconView = (ImageView) row.findViewById(R.id.item_icon);
        CoCoToggleSwitch toggle = (CoCoToggleSwitch) row.findViewById(R.id.item_toggle);

        titleView.setText(title);
        iconView.setImageResource(iconRes);

        if (hasToggle) {
            // Toggle rows report changes to toggleListener both from the switch itself and,
            // through ToggleRowClickListener, from taps elsewhere on the row; clickListener may be
            // null here.
            toggle.setOpen(initialState, false);
            toggle.setmChangedListener(toggleListener);
            row.setOnClickListener(new ToggleRowClickListener(this, toggle, toggleListener, clickListener, row));
        } else {
            row.setOnClickListener(new RowClickListener(this, clickListener, row));
            // GONE removes the switch from the layout, so the row keeps no space for it.
            toggle.setVisibility(View.GONE);
        }

        container.addView(row);
    }
}
