package unnamed;

import com.valnetec.coco.voice.ui.LollyProgressView;

/**
 * Advances the lolly ring by one 0.1 s step and schedules the next step until the ring is full.
 */
public class LollyProgressTicker implements Runnable {
    final LollyProgressView view;

    public LollyProgressTicker(LollyProgressView view) {
        this.view = view;
    }

    @Override
    public void run() {
        float progress = LollyProgressView.getProgress(view) + 0.1f;
        view.setProgress(progress);
        if (progress < LollyProgressView.getMaxValue(view)) {
            view.postDelayed(LollyProgressView.getTickTask(view), 100);
        }
    }
}
