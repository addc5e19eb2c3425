package unnamed;

import com.valnetec.coco.ui.ChatLoadingListView;

/**
 * Selects a row of the chat list once its pending layout has run.
 */
public class SetSelectionRunnable implements Runnable {
    final ChatLoadingListView view;
    private final int position;

    public SetSelectionRunnable(ChatLoadingListView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        view.setSelection(position);
    }
}
