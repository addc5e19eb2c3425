package unnamed;

import com.valnetec.common.ui.widget.ChatLoadingListView;

/**
 * Selects a row of the chat list once its pending layout has run.
 */
public class SelectPositionTask implements Runnable {
    final ChatLoadingListView view;
    private final int position;

    public SelectPositionTask(ChatLoadingListView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        view.setSelection(position);
    }
}
