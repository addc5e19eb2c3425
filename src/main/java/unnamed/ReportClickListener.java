/*
 * Single click handler for the report dialog that dispatches on the clicked view's id. Each of the
 * four type options passes one report type to ReportFragment's static setReportFlags and redraws
 * the check boxes. Confirm submits only when flags are non-zero. It shows a loading dialog and
 * passes the fragment's type, id, data and description to DownloadApi.startDownload with a
 * ReportSubmitCallback. With no type set, it asks the user to pick one. Cancel dismisses the
 * dialog.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.View;

import com.valnetec.coco.feedback.ReportFragment;

public class ReportClickListener implements View.OnClickListener {
    final ReportFragment fragment;

    public ReportClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.report_confirm_tv /*2131430696*/:
                // Zero flags means no report type has been chosen yet.
                if (ReportFragment.getReportFlags() != 0) {
                    ToastDialogUtil.showLoadingWithText("", this.fragment.getActivity());
                    ServiceLocator2.get(DownloadApi.class).startDownload(ReportFragment.getReportType(this.fragment),
                            ReportFragment.getReportId(this.fragment), ReportFragment.getReportData(this.fragment),
                            ReportFragment.getDescription(this.fragment), new ReportSubmitCallback(this, this.fragment));
                    // Returns right after submitting; the loading dialog stays up until
                    // ReportSubmitCallback hides it.
                    return;
                }
                ToastDialogUtil.showToast("请选择举报类型");
                return;
            case R.id.report_cancel_tv /*2131430695*/:
                this.fragment.dismiss();
                return;
            case R.id.flag_porn /*2131428513*/:
                ReportFragment.setReportFlags(ReportFragment.getTypePorn());
                ReportFragment.refreshCheckboxes(this.fragment);
                return;
            case R.id.flag_spam /*2131428514*/:
                ReportFragment.setReportFlags(ReportFragment.getTypeSpam());
                ReportFragment.refreshCheckboxes(this.fragment);
                return;
            case R.id.flag_politics /*2131428515*/:
                ReportFragment.setReportFlags(ReportFragment.getTypePolitics());
                ReportFragment.refreshCheckboxes(this.fragment);
                return;
            case R.id.flag_attack /*2131428516*/:
                ReportFragment.setReportFlags(ReportFragment.getTypeAttack());
                ReportFragment.refreshCheckboxes(this.fragment);
                return;
            default:
                return;
        }
    }
}
