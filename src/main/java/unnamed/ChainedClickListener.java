/*
 * Click handler that shows the owning menu panel and then runs a wrapped listener.
 */
package unnamed;

import android.view.View;

class ChainedClickListener implements View.OnClickListener {
    final MenuPanel parent;
    final View.OnClickListener listener;
    final View view;

    ChainedClickListener(MenuPanel menuPanel, View.OnClickListener each, View selected) {
        parent = menuPanel;
        listener = each;
        view = selected;
    }

    @Override
    public void onClick(View v) {
        parent.showPanel();
        // The wrapped listener receives the view stored at construction, not the view that was
        // clicked.
        listener.onClick(view);
    }
}
