/*
 * Shows app package download progress in a dialog. While its view exists, the dialog keeps
 * progressListener registered with EventManager under a fixed event key. That listener is built
 * around this dialog and reaches the private refreshProgress through the static updateProgress.
 * refreshProgress writes the downloaded and total sizes into the status text, moves the progress
 * bar and sets the completion text once the two sizes match. Registering in onCreateView and
 * removing in onDestroyView ties the listener to the lifetime of the views it updates.
 */
package com.valnetec.coco.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnetec.coco.R;
import android.support.v4.app.FragmentActivity;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.ApkDownloadBackKeyListener;
import unnamed.ApkDownloadEventListener;
import unnamed.DownloadProgressEvent;
import unnamed.EventListener;
import unnamed.EventManager;

public class ApkDownloadDialog extends FixedDialogFragment {

    private TextView statusText;
    private ProgressBar progressBar;
    private TextView completeText;
    /**
     * Built once per dialog instance, so the very same object is handed to register and later to
     * unregister.
     */
    private EventListener<DownloadProgressEvent> progressListener = new ApkDownloadEventListener(this);

    /**
     * Static entry point for code outside the class, such as the progress listener, because
     * refreshProgress is private; the dialog's views must already exist, or the text and bar
     * fields are still null.
     */
    public static void updateProgress(ApkDownloadDialog dialog, long totalSize, long downloadSize) {
        dialog.refreshProgress(totalSize, downloadSize);
    }

    public static void showDownloadDialog(FragmentActivity activity) {
        ApkDownloadDialog fragment = new ApkDownloadDialog();
        fragment.show(activity.getSupportFragmentManager(), "ApkDownloadDialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, 2131165379);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(2130903364, container, false);
        initViews(view);

        // listen for download progress until the view is destroyed
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_APK_DOWNLOAD_PROGRESS",
                progressListener);

        return view;
    }

    private void initViews(View view) {

        this.setCanceledOnTouchOutside(false);

        statusText = (TextView) view.findViewById(R.id.tv_status);
        // Starts the status line at zero of zero before any progress event arrives, using the same
        // format resource as refreshProgress.
        statusText.setText(getString(2131034324,
                0.0F, 0.0F));
        progressBar = (ProgressBar) view.findViewById(R.id.pb_progress);
        completeText = (TextView) view.findViewById(R.id.tv_complete);

        getDialog().setOnKeyListener(new ApkDownloadBackKeyListener(this));
    }

    private void refreshProgress(long totalSize, long downloadSize) {
        // sizes shown in megabytes
        statusText.setText(getString(2131034324,
                downloadSize / 1048576.0F, totalSize / 1048576.0F));

        if (totalSize != 0) {
            // Multiplies before dividing so a partial download does not truncate to zero: 3145728
            // of 12582912 bytes gives 314572800 / 12582912 = 25, and 1 of 3 bytes gives 33 after
            // long division. A zero total leaves the bar untouched instead of dividing by zero.
            progressBar.setProgress((int) (100L * downloadSize / totalSize));
        }
        // Completion is decided by exact equality, so a total of 0 with 0 downloaded also sets the
        // completion text, even though the bar update was skipped.
        if (totalSize == downloadSize) {
            completeText.setText(2131034321);
        }
    }

    @Override
    public void onDestroyView() {
        // The event key must stay identical to the one used in onCreateView for this listener to
        // be removed.
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_APK_DOWNLOAD_PROGRESS",
                progressListener);
        super.onDestroyView();
    }

}
