/*
 * Click listener whose click does nothing; it keeps the join callback it was built with.
 */
package unnamed;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final RoomJoinCallback joinResult;

    EmptyClickListener(RoomJoinCallback joinResult) {
        this.joinResult = joinResult;
    }

    @Override
    public void onClick(View v) {

    }
}
