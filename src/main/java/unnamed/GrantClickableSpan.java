/*
 * Makes text clickable so a tap calls the grant activity's onClick with its contact link view, and
 * draws the text without an underline.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valnetec.coco.activity.meset.SetVoiceballGrantActivity;

public class GrantClickableSpan extends ClickableSpan {

    final SetVoiceballGrantActivity grantActivity;

    public GrantClickableSpan(SetVoiceballGrantActivity activity){

        grantActivity = activity;
    }

    @Override
    public void onClick(View v) {

        grantActivity.onClick(SetVoiceballGrantActivity.getContactLinkView(grantActivity));

    }

    @Override
    public void updateDrawState(TextPaint ds) {

        // Because super is not called, the base link colour is not applied either.
        ds.setUnderlineText(false);

    }
}
