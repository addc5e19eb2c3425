/*
 * Listener for the battle-record invitation buttons; its onClick has an empty body, so taps change
 * nothing.
 */
package unnamed;

import android.view.View;

class NoOpClickListener2 implements View.OnClickListener {
    final BattleRecordAdapter adapter;

    NoOpClickListener2(BattleRecordAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
    }
}
