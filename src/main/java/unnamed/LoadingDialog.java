/*
 * Shows a modal loading indicator with a circular progress animation and an optional message. The
 * animation runs only while the dialog is shown: show starts it after the window appears, and
 * dismiss stops it before the window goes away.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.progress.CircularProgressView;

public class LoadingDialog extends Dialog {

    private CircularProgressView progressView;
    private TextView loadingText;
    private View rootView;

    public LoadingDialog(Context context, String msg) {
        this(context, R.style.loadDialog, msg);
    }

    public LoadingDialog(Context context, int theme, String msg) {
        super(context, theme);
        setContentView(R.layout.dialog_loading);
        rootView = findViewById(R.id.dialog_view);
        progressView = (CircularProgressView) findViewById(R.id.dialog_progress);
        loadingText = (TextView) findViewById(R.id.loading_text);

        if (loadingText != null) {
            // A null or empty message leaves the layout's default text in place.
            if (!TextUtils.isEmpty(msg)) {
                loadingText.setText(msg);
            }
        }
    }

    /**
     * 隐藏message文本
     */
    public void hideLoadingText() {
        // Also clears the root background, leaving only the progress view visible.
        loadingText.setVisibility(View.GONE);
        rootView.setBackground(null);
    }

    @Override
    public void show() {
        super.show();
        progressView.startAnimation();

    }

    @Override
    public void dismiss() {
        progressView.stopAnimation();
        super.dismiss();
    }
}
