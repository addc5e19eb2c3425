/*
 * Handles an outside tap on the root layout one layer at a time. An open keyboard is closed first,
 * otherwise an open popup; only when neither is showing is the service's setup step posted.
 */
package unnamed;

import com.valnetec.coco.floatwindow.FloatService;

class FloatRootHideTask implements Runnable {
    final FloatRootTouchListener listener;

    FloatRootHideTask(FloatRootTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (FloatService.getKeyboardMeasure(listener.service) != null && FloatService.getKeyboardMeasure(listener.service).isKeyboardVisible()) {
            //键盘打开 RootLayout的高度重新布局
            Logger2.debug("FloatService", "rootViewTouchListener floatViewManager.hideSoftInput");
            FloatService.getFloatHelper(listener.service).hideSoftInput();
            // The relayout lets the expanded panel take back the space the keyboard used.
            FloatService.getExpandedPanel(listener.service).requestLayout();
        } else if (FloatService.getFloatHelper(listener.service).isPopupShowing()) {
            FloatService.getFloatHelper(listener.service).hidePopup();
        } else {
            //键盘隐藏 隐藏浮窗
            FloatService.postSetupOf(listener.service);
        }
    }
}
