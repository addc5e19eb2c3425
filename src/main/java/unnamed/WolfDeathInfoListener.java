/*
 * Reacts to an event by showing a fresh WolfDeathInfoDialogFragment on the presenter's activity.
 */
package unnamed;

import com.valnetec.common.game.wolf.WolfDeathInfoDialogFragment;

class WolfDeathInfoListener implements EventListener {
    final WolfPresenterImpl presenter;

    WolfDeathInfoListener(WolfPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(String event, Object data) {
        // The cast requires Integer or null data, but neither the event name nor the value affects
        // the dialog shown.
        showDeathInfo(event, (Integer) data);
    }

    public void showDeathInfo(String event, Integer data) {
        WolfDeathInfoDialogFragment.newInstance().show(presenter.activity.getSupportFragmentManager(), "WolfDeathInfoDialogFragment");
    }
}
