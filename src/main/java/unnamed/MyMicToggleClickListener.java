/*
 * Toggles bull-fight participation. If the fragment reports the user is in a game, it asks the
 * service to quit the current room's game, and MyMicQuitGameCallback handles the result. Otherwise
 * it joins at the fragment's seat number.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.MyMicFragment;

public class MyMicToggleClickListener implements View.OnClickListener {
    final MyMicFragment fragment;

    public MyMicToggleClickListener(final MyMicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        if (MyMicFragment.isInBullFight(fragment)) {
            ServiceLocator2.get(BullFightService.class)
                    .quitGame(ServiceLocator2.get(MainApi.class).getSettings().getRid(), new MyMicQuitGameCallback(this, this));
        } else {
            fragment.joinBullFight(MyMicFragment.getSeatNo(fragment));
        }
    }
}
