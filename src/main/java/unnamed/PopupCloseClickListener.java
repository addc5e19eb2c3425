package unnamed;

import android.view.View;

class PopupCloseClickListener implements View.OnClickListener {
    final MenuPanel parent;

    PopupCloseClickListener(MenuPanel menuPanel) {
        this.parent = menuPanel;
    }

    @Override
    public void onClick(View v) {
        // Any click on this close control calls showPanel on the menu.
        parent.showPanel();
    }
}
