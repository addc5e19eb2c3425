/*
 * Dialog where the user picks one report reason and submits it for a target id and type. Tapping a
 * reason row stores its flag and refreshes the rows' selected state. OK sends the target,
 * description and reason text through DownloadApi.startDownload with a ReportResultCallback;
 * cancel just dismisses. The selection lives in a static field shared by all instances, and it is
 * reset whenever a dialog builds its views.
 */
package unnamed;

import com.valnetec.coco.R;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

public class ReportDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private View sexualView;

    private View spamView;

    private View politicsView;

    private View attackView;

    private int targetId = 0;

    private int targetType = 0;

    /**
     * Each reason flag occupies a distinct bit, so buildReasonText and updateSelectedState can
     * test each one with a bitwise AND.
     */
    private static int FLAG_SEXUAL = 0x01;

    private static int FLAG_SPAM = 0x10;

    private static int FLAG_POLITICS = 0x100;

    private static int FLAG_ATTACK = 0x1000;

    /**
     * Because this is static, it is shared across dialogs. initViews resets it to zero so each new
     * dialog starts with nothing selected.
     */
    private static int selectedFlags = 0;

    /**
     * Not assigned in this class. When it is non-null, ReportResultCallback passes it the server
     * result code.
     */
    ReportCallback callback;

    private String reportDescription;

    public ReportDialog(Context context, int targetId, int targetType, String reportDesc) {
        super(context);
        this.context = context;
        this.targetId = targetId;
        this.targetType = targetType;
        this.reportDescription = reportDesc;

        initViews();
    }

    private void initViews() {
        // The no-title feature must be requested before setContentView; Android throws if it is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.report_dialog);
        setCanceledOnTouchOutside(false);
        selectedFlags = 0;
        sexualView = findViewById(R.id.rl_reason_sexual);
        sexualView.setOnClickListener(this);
        spamView = findViewById(R.id.rl_reason_spam);
        spamView.setOnClickListener(this);
        politicsView = findViewById(R.id.rl_reason_politics);
        politicsView.setOnClickListener(this);
        attackView = findViewById(R.id.rl_reason_attack);
        attackView.setOnClickListener(this);

        View cancelView = findViewById(R.id.tv_report_cancel);
        cancelView.setOnClickListener(this);
        View okView = findViewById(R.id.tv_report_ok);
        okView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_reason_sexual:
                // Each reason row replaces the whole mask instead of OR-ing into it, so at most
                // one reason is selected at a time.
                selectedFlags = FLAG_SEXUAL;
                updateSelectedState();
                break;
            case R.id.rl_reason_spam:
                selectedFlags = FLAG_SPAM;
                updateSelectedState();
                break;
            case R.id.rl_reason_politics:
                selectedFlags = FLAG_POLITICS;
                updateSelectedState();
                break;
            case R.id.rl_reason_attack:
                selectedFlags = FLAG_ATTACK;
                updateSelectedState();
                break;
            case R.id.tv_report_ok:
                // Zero means no reason was chosen. In that case the request is not sent and a
                // toast asks the user to pick a report type.
                if (selectedFlags != 0) {
                    ToastDialogUtil.showLoadingWithText("", context);
                    // The dialog is passed as both the owner and the tag of the callback. The
                    // callback dismisses the dialog only when the request succeeds.
                    ServiceLocator2.get(DownloadApi.class).startDownload(targetId, targetType, reportDescription,
                            buildReasonText(), new ReportResultCallback(this, this));
                } else {
                    ToastDialogUtil.showToast("请选择举报类型");
                }
                break;
            case R.id.tv_report_cancel:
                dismiss();
                break;
        }
    }

    private String buildReasonText() {
        // Each set bit appends its label plus a space, in a fixed order. For example, the spam
        // flag alone yields the spam label with a trailing space.
        StringBuffer sb = new StringBuffer();
        if ((selectedFlags & FLAG_SEXUAL) != 0) {
            sb.append("色情信息 ");
        }
        if ((selectedFlags & FLAG_SPAM) != 0) {
            sb.append("垃圾广告 ");
        }
        if ((selectedFlags & FLAG_POLITICS) != 0) {
            sb.append("激进时政 ");
        }
        if ((selectedFlags & FLAG_ATTACK) != 0) {
            sb.append("人身攻击 ");
        }

        return sb.toString();
    }

    private void updateSelectedState() {
        sexualView.setSelected((selectedFlags & FLAG_SEXUAL) != 0);
        spamView.setSelected((selectedFlags & FLAG_SPAM) != 0);
        politicsView.setSelected((selectedFlags & FLAG_POLITICS) != 0);
        attackView.setSelected((selectedFlags & FLAG_ATTACK) != 0);
    }
}
