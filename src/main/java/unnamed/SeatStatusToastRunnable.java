/*
 * Shows a level-up toast built from the given code on the application context; showGainGifts posts
 * it ahead of the gift toasts.
 */
package unnamed;

import com.valnetec.common.CommonApplication;

final class SeatStatusToastRunnable implements Runnable {
    private final int code;

    SeatStatusToastRunnable(int code) {
        this.code = code;
    }

    @Override
    public void run() {
        RewardToast.makeLevelUpToast(CommonApplication.getAppContext(), code).show();
    }
}
