package unnamed;

import android.view.View;

class BitmapMenuClickListener implements View.OnClickListener {

    final BitmapLongClickListener parent;
    final LongClickPopupMenu popup;

    BitmapMenuClickListener(BitmapLongClickListener l, LongClickPopupMenu popup) {
        this.parent = l;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        String name = (String) v.getTag();
        if (name.equals("转发")) {
            // Forwards the image path with the message's own type.
            DifferenceHandler.getHandler(DifferenceActionModule.class).forward(parent.itemView.getContext(),
                    parent.message.getMsgType(), parent.message.getPath(), null, 1);
        } else if (name.equals("删除")) {
            // Delete sends the message to the binder.
            ChatMessageBinder.dispatchMessage(parent.message);
        }
        popup.dismiss();
    }
}
