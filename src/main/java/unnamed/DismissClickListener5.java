/*
 * Dismisses BossMainFragment at once when its view is clicked, without a delay or activity check.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.boss.BossMainFragment;

public class DismissClickListener5 implements View.OnClickListener {

    final BossMainFragment fragment;

    public DismissClickListener5(BossMainFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
