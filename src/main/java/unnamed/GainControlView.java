/*
 * Builds the gain-setting panel from a layout: an auto/manual radio pair, a seek bar running from
 * 0 to 40, and a percentage label. The constructor reads the stored mode and level from
 * preferences, attaches one listener to each control, and then draws the starting state through
 * updateGainMode. The auto and manual listeners set autoGain and redraw. The seek bar listener
 * rewrites the label. The confirm listener reads autoGain and the seek bar progress to persist the
 * choice. autoGain is the state those listeners share, so each listener sets it before calling
 * updateGainMode.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.ui.widget.CocoSeekBar;
import com.valnetec.core.CocoCoreApplication;

import java.text.DecimalFormat;

public class GainControlView {
    /**
     * The pattern ## prints the percentage as a whole number with no decimals; GainSeekBarListener
     * reuses this shared instance for the live label.
     */
    public static DecimalFormat GAIN_FORMAT = new DecimalFormat("##");
    private Context context;
    private View rootView;
    TextView gainText;
    private ImageView autoOnIcon;
    private ImageView manualOnIcon;
    private ImageView autoDimIcon;
    private ImageView manualDimIcon;
    CocoSeekBar gainSeekBar;

    /**
     * True means automatic gain, where the seek bar is dimmed and disabled; GainSaveClickListener
     * reads it to decide what to store.
     */
    boolean autoGain;

    public GainControlView(Context ctx) {
        context = ctx;
        rootView = LayoutInflater.from(ctx).inflate(R.layout.widget_broadcast_voice_gain, null);
        autoOnIcon = (ImageView) rootView.findViewById(R.id.widget_broadcast_voice_gain_auto_btn_image);
        manualOnIcon = (ImageView) rootView.findViewById(R.id.widget_broadcast_voice_gain_manual_btn_image);
        autoDimIcon = (ImageView) rootView.findViewById(R.id.widget_broadcast_voice_gain_auto_btn_image_dim);
        manualDimIcon = (ImageView) rootView.findViewById(R.id.widget_broadcast_voice_gain_manual_btn_image_dim);
        gainText = (TextView) rootView.findViewById(R.id.widget_broadcast_voice_gain_text);
        // A debug_gain of 0, which is also the default when unset, means automatic;
        // GainSaveClickListener writes -1 for manual. gain_level is the seek bar position, from 0
        // to 40.
        int debugGain = PreferenceStore.get(CocoCoreApplication.getAppContext()).getInt("debug_gain", 0);
        int gainLevel = PreferenceStore.get(CocoCoreApplication.getAppContext()).getInt("gain_level", 0);
        // The level out of 40 is shown as a percent, e.g. 10 / 40 * 100 = 25 %.
        gainText.setText(GainControlView.GAIN_FORMAT.format(gainLevel / 40f * 100) + " %");
        if (debugGain == 0) {
            autoGain = true;
        } else {
            autoGain = false;
        }
        rootView.findViewById(R.id.widget_broadcast_voice_gain_auto_container).setOnClickListener(new GainAutoClickListener(this));
        rootView.findViewById(R.id.widget_broadcast_voice_gain_manual_container).setOnClickListener(new GainManualClickListener(this));
        gainSeekBar = (CocoSeekBar) rootView.findViewById(R.id.widget_broadcast_voice_gain_seek_bar);
        // The maximum of 40 must match the divisor in the percentage formulas here and in
        // GainSeekBarListener, or the label stops reaching 100 %.
        gainSeekBar.setMax(40);
        gainSeekBar.setScaleEnabled(true);
        gainSeekBar.setProgress(gainLevel);
        gainSeekBar.setOnCocoSeekBarChangeListener(new GainSeekBarListener(this));

        // Runs last so that the seek bar it enables or disables already exists; the method takes
        // isManual, hence the negation.
        updateGainMode(!autoGain);
    }

    public View getView() {
        return rootView;
    }

    public void setOnCancelListener(final View.OnClickListener listener) {
        rootView.findViewById(R.id.widget_broadcast_voice_gain_cancel_btn).setOnClickListener(listener);
    }

    /**
     * The caller's listener runs only after GainSaveClickListener has stored the mode and level.
     */
    public void setOnConfirmListener(final View.OnClickListener listener) {
        rootView.findViewById(R.id.widget_broadcast_voice_gain_setting_btn).setOnClickListener(new GainSaveClickListener(this, listener));
    }

    /**
     * Swaps every radio icon, both end icons and the seek bar drawables between the bright and the
     * dim sets; only manual mode enables the seek bar.
     */
    void updateGainMode(boolean isManual) {
        if (isManual) {
            autoOnIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_radio_unchecked));
            manualOnIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_radio_checked));
            autoDimIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_gain_min));
            manualDimIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_gain_max));
            gainSeekBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.coco_seek_bar_bg));
            gainSeekBar.setThumb(context.getResources().getDrawable(R.drawable.coco_seek_bar_thumb));
            gainSeekBar.setEnabled(true);
        } else {
            autoOnIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_radio_checked));
            manualOnIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_radio_unchecked));
            autoDimIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_gain_min_dim));
            manualDimIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_gain_max_dim));
            gainSeekBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.coco_seek_bar_bg_dim));
            gainSeekBar.setThumb(context.getResources().getDrawable(R.drawable.coco_seek_bar_thumb_dim));
            gainSeekBar.setEnabled(false);
        }
    }
}
