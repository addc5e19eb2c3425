package com.zenvono.pay.activity;

import android.view.View;

/**
 * Closes the AFUpdate screen when the view this listener is attached to is clicked.
 */
class UpdateCloseListener implements View.OnClickListener {

    final AFUpdate update;

    UpdateCloseListener(AFUpdate update) {
        this.update = update;
    }

    @Override
    public void onClick(View v) {
        update.finish();
    }
}
