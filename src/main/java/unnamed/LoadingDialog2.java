/*
 * Untitled loading dialog that plays a frame animation while shown and stops it on dismiss through
 * LoadingDismissListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;

import com.valnetec.coco.R;

public class LoadingDialog2 extends Dialog {
    private ImageView imageView;
    AnimationDrawable frameAnimation;

    public LoadingDialog2(Context context) {
        super(context, R.style.Theme_Dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_loading);
        setCanceledOnTouchOutside(false);

        getWindow().setWindowAnimations(R.style.FadeInFadeOutAnimation);

        setOnDismissListener(new LoadingDismissListener(this));

        imageView = (ImageView) findViewById(R.id.loading_dialog_progressbar);
        // This cast needs the progress image's background to be an AnimationDrawable; the field is
        // package-visible so LoadingDismissListener can stop it.
        frameAnimation = (AnimationDrawable) imageView.getBackground();
        frameAnimation.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false for every key skips Dialog's default back handling, so the back key does
        // not close the dialog; outside touches are also disabled above.
        return false;
    }


}
