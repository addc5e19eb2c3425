/*
 * Builds and shows a three-step GuideView over the room: the second seat view, then the task view,
 * then the rose button. Each bubble is sized from one of the width and height pairs passed in.
 */
package unnamed;

import com.valnetec.common.R;
import com.valnetec.common.ui.widget.GuideView;

class GuideRunnable2 implements Runnable {
    /**
     * Gives access to the activity and its seat views; seatViews must hold at least two entries,
     * because index 1 is read.
     */
    final RoomLayoutListener owner;

    final int width;
    final int height;
    final int width1;
    final int height1;
    final int width2;
    final int height2;

    GuideRunnable2(RoomLayoutListener owner, int width, int height, int width1, int height1, int width2, int height2) {
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.width1 = width1;
        this.height1 = height1;
        this.width2 = width2;
        this.height2 = height2;
    }

    /**
     * Only the second and third steps react to dismissal, opening the task dialog and sending the
     * rose gift.
     */
    public void run() {
        new GuideView(this.owner.activity)
                .addStep(this.owner.seatViews[1], R.drawable.pic_new_07, GuideDirection.BOTTOM, 160, 20, this.width, this.height, 5, 1, null)
                .addStep(this.owner.activity.taskView, R.drawable.pic_new_02, GuideDirection.LEFT, 20, 0, this.width1, this.height1, new TaskDialogCallback(this))
                .addStep(this.owner.activity.roseTopBtn, R.drawable.pic_new_03, GuideDirection.LEFT_TOP, -220, 30, this.width2, this.height2, new GuideFinishCallback(this))
                .show(this.owner.activity);
    }
}
