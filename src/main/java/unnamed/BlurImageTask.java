/*
 * Runnable that hands one drawable to a result callback on whatever thread runs it;
 * handleWorkMessage posts it through the presenter's getHandler().
 */
package unnamed;

import android.graphics.drawable.Drawable;

class BlurImageTask implements Runnable {

    final RoomHeadPresenter2 presenter;
    final ResultCallbackBase callback;
    final Drawable drawable;

    BlurImageTask(RoomHeadPresenter2 presenter, ResultCallbackBase callback, Drawable drawable) {
        this.presenter = presenter;
        this.callback = callback;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        // A null drawable reports code -1 and any other reports 0.
        this.callback.onResult(this.drawable != null ? 0 : -1, (String) null, this.drawable);
    }
}
