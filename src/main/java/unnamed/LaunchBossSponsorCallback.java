/*
 * Reports the sponsor request result. Success shows a toast and finishes the launch activity,
 * reached through the confirm and click listeners; failure shows a toast with the server's reason
 * appended.
 */
package unnamed;

import java.util.Map;

class LaunchBossSponsorCallback extends ResultCallback3 {
    final LaunchBossSponsorConfirmListener sponsorConfirm;

    LaunchBossSponsorCallback(LaunchBossSponsorConfirmListener sponsorConfirm, Object result) {
        super(result);
        this.sponsorConfirm = sponsorConfirm;
    }

    @Override
    public void onResult(int errno, String reason, Object data) {
        onSponsorResult(errno, reason, (Map<String, Object>) data);
    }

    public void onSponsorResult(int errno, String reason, Map<String, Object> obj) {
        if (errno == 0) {
            ToastDialogUtil.showToast("赞助成功");
            sponsorConfirm.sponsor.activity.finish();
        } else {
            ToastDialogUtil.showToast("赞助失败，原因：" + reason);
        }
    }
}
