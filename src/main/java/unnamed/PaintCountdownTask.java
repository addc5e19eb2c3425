/*
 * Timer task that lowers the current paint's remaining count by one on each run, but only while a
 * paint is active, meaning its position is above zero.
 */
package unnamed;

import java.util.TimerTask;

class PaintCountdownTask extends TimerTask {
    final PaintManager owner;

    PaintCountdownTask(PaintManager paintManager) {
        super();
        owner = paintManager;
    }

    @Override
    public void run() {
        if (owner.currentPaint != null && owner.currentPaint.getPosition() > 0) {
            owner.currentPaint.setCount(owner.currentPaint.getCount() - 1);
        }
    }
}
