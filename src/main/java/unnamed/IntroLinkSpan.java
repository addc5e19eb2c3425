/*
 * Clickable text span that forwards its click to the activity's onClick, with the intro text view
 * as the clicked view.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valnetec.coco.voice.activity.OpenVoiceBallIntroActivity;

public class IntroLinkSpan extends ClickableSpan {

    public IntroLinkSpan(OpenVoiceBallIntroActivity father) {
        this.activity = father;
    }

    @Override
    public void onClick(final View v) {
        this.activity.onClick(OpenVoiceBallIntroActivity.getIntroTextView(this.activity));
    }

    @Override
    public void updateDrawState(final TextPaint ds) {
        // super is not called, so the text keeps its normal color and gets no underline.
        ds.setUnderlineText(false);
    }

    final OpenVoiceBallIntroActivity activity;
}
