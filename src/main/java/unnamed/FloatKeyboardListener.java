/*
 * Resizes the float panels as the soft keyboard shows and hides, through the record-action
 * callbacks. On show, the panel and sub-panel heights shrink by the keyboard height, and the
 * sub-panel is re-added to the root layout with its new parameters. On hide, the sizes return to
 * fixed values based on the screen. Both paths end by pushing the layout parameters through the
 * float helper and then notifying it.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Build;
import android.view.ViewGroup;

import com.valnetec.coco.floatwindow.FloatService;

public class FloatKeyboardListener implements RecordActionListener {
    final FloatService service;

    public FloatKeyboardListener(FloatService service) {
        this.service = service;
    }

    //键盘弹出
    @Override
    public void onStartRecord() {
        Logger2.debug("FloatService", "onKeyBoardChangeListener onKeyBoardShow");
        // Landscape also narrows the panel to the screen width less the left margin and 8dp.
        if (FloatService.getFloatHelper(service).getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            // Panel height is the screen height less the keyboard height and the top margin, e.g.
            // 1080 - 400 - 50 = 630.
            FloatService.getPanelParams(service).height = service.screenHeight - FloatService.getKeyboardMeasure(service).getKeyboardHeight() - FloatService.getTopMargin(service);
            FloatService.getPanelParams(service).width = service.screenWidth - FloatService.floatLeftMargin - DensityUtil.dpToPx(8.0F);
        } else {
            FloatService.getPanelParams(service).height = service.screenHeight - FloatService.getKeyboardMeasure(service).getKeyboardHeight() - FloatService.getTopMargin(service);
        }
        // The sub-panel loses only the keyboard height, with no top margin.
        FloatService.getSubPanelParams(service).height = service.screenHeight - FloatService.getKeyboardMeasure(service).getKeyboardHeight();
        if (FloatService.getRootLayout(service) != null) {
            // Re-adding the sub-panel with the updated parameters applies its new height; it is
            // moved only when it already has a parent.
            if (FloatService.getSubPanelView(service) != null && FloatService.getSubPanelView(service).getParent() != null) {
                ((ViewGroup) FloatService.getSubPanelView(service).getParent()).removeView(FloatService.getSubPanelView(service));
                FloatService.getRootLayout(service).addView(FloatService.getSubPanelView(service), FloatService.getSubPanelParams(service));
                if (FloatService.getSubPanel(service) != null) {
                    FloatService.getSubPanel(service).refresh();
                }
            }
        }
        FloatService.getFloatHelper(service).updateLayoutParams();
        FloatService.getFloatHelper(service).onKeyboardShow();
    }

    //键盘收起
    @Override
    public void onStopRecord() {
        Logger2.debug("FloatService", "onKeyBoardChangeListener onKeyBoardHide");
        // Hide restores the top margin and the fixed float width, undoing the landscape narrowing
        // done on show.
        FloatService.getPanelParams(service).topMargin = FloatService.getTopMargin(service);
        FloatService.getPanelParams(service).width = FloatService.floatWidth;
        // On hide, the panel height is 93% of screen height in landscape, else 93% of screen
        // width; e.g. 1920 * 0.93 = 1785.
        if (FloatService.getFloatHelper(service).getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            // One device model takes a further 160 pixels off the landscape height.
            if (android.os.Build.MODEL.equals("M040")){
                FloatService.getPanelParams(service).height = (int) (service.screenHeight * 0.93f) - 160;
            }else {
                FloatService.getPanelParams(service).height = (int) (service.screenHeight * 0.93f);
            }
        } else {
            FloatService.getPanelParams(service).height = (int) (service.screenWidth * 0.93f);
        }

        // The sub-panel gets the full screen height back.
        FloatService.getSubPanelParams(service).height = service.screenHeight;
        FloatService.getFloatHelper(service).updateLayoutParams();
        FloatService.getFloatHelper(service).onKeyboardHide();
    }
}
