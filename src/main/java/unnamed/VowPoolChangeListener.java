/*
 * Event listener that refreshes an open VowPoolPopupWindow when a vow pool change event arrives
 * for that popup's target user.
 */
package unnamed;

class VowPoolChangeListener implements EventListener {
    final VowPoolPopupWindow popup;

    VowPoolChangeListener(VowPoolPopupWindow mPopup) {
        popup = mPopup;
    }

    @Override
    public void onEvent(String pKey, Object pArgs) {
        updateVowPool(pKey, (VowPoolInfo) pArgs);
    }

    /**
     * Skips null info and a popup that is not showing. Where isApiAtLeast(22) holds, it also skips
     * a popup that is not attached in decor. It then updates the bar, the progress text and the
     * full count, but only when the target uid matches. For example, current 30 of pool 50 shows
     * "30/50".
     */
    public void updateVowPool(String key, VowPoolInfo pVowPoolInfo) {
        if (pVowPoolInfo == null) {
            return;
        }
        if (!popup.isShowing()) {
            return;
        }
        if (DensityUtil.isApiAtLeast(22) && !popup.isAttachedInDecor()) {
            return;
        }
        Logger2.info("VowPoolPopupWindow", "mVowPoolChangeListener info = " + pVowPoolInfo.toString());
        if (pVowPoolInfo.getTargetUid() == popup.targetUid) {
            popup.progressBar.setMax(pVowPoolInfo.getPoolSize());
            popup.progressBar.setProgress(pVowPoolInfo.getCurrSize());
            popup.progressText.setText(String.format("%s/%s", pVowPoolInfo.getCurrSize(), pVowPoolInfo.getPoolSize()));
            popup.fullCountText.setText(String.format("已满%s次", pVowPoolInfo.getFullCount()));
        }
    }
}
