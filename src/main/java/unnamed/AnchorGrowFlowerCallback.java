/*
 * Receives the reply to a grow-flower request sent by AnchorLollyPresenter and, on success, shows
 * an AnchorGrowFlowerPop at the screen point the request came from, carrying the returned goal
 * progress.
 */
package unnamed;

import android.os.Bundle;

import com.valnetec.common.room.dialog.AnchorGrowFlowerPop;

class AnchorGrowFlowerCallback extends ResultCallback3 {
    final int x;
    final int y;
    final AnchorLollyPresenter presenter;

    AnchorGrowFlowerCallback(AnchorLollyPresenter presenter, Object owner, int x, int y) {
        super(owner);
        this.presenter = presenter;
        this.x = x;
        this.y = y;
    }

    public void onGrowFlowerResult(int result, String msg, GoalProgress goalProgress) {
        // The view's onResume runs for every reply, success or failure, before the result code is
        // checked.
        this.presenter.lollyView.onResume();
        if (result == 0) {
            AnchorGrowFlowerPop pop = new AnchorGrowFlowerPop();
            Bundle bundle = new Bundle();
            bundle.putInt("x", this.x);
            bundle.putInt("y", this.y);
            bundle.putParcelable("data", goalProgress);
            pop.setArguments(bundle);
            pop.show(this.presenter.getActivity().getSupportFragmentManager(), "AnchorGrowFlowerPop");
        }
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        // data must be a GoalProgress or null, otherwise the cast throws.
        onGrowFlowerResult(code, msg, (GoalProgress) data);
    }
}
