package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.common.photo.SlidableImageActivity;
import com.valnetec.common.ui.chat.widget.ChatBitmapItemView;

import java.util.ArrayList;

public class BitmapClickListener implements View.OnClickListener {

    final ChatBitmapItemView itemView;
    final ChatMessage message;

    public BitmapClickListener(ChatBitmapItemView itemView, ChatMessage message) {
        this.itemView = itemView;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Types 7 and 8 use the images already in the list; other types fetch the image messages
        // before showing them.
        if (message.getConversationType() == 7
                || message.getConversationType() == 8) {
            // 取所有图片路径，传给SlidableImageActivity显示大图
            final ArrayList<ChatMessage> list = ChatBitmapItemView.getChatItem(itemView).getVisibleMessages();
            // Falls back to the last image when no path matches; an empty list gives -1.
            int index = list.size() - 1;
            final ArrayList<String> paths = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                final String path = list.get(i).getPath();
                paths.add(path);
                // A later equal path overrides an earlier one, so the last match wins.
                if (!TextUtils.isEmpty(message.getPath()) && message.getPath().equals(path)) {
                    index = i;
                }
            }
            SlidableImageActivity.start(itemView.getContext(), paths, index);
        } else {
            final TaskApi api = ServiceLocator2.getService(TaskApi.class);
            // The listener is also passed as the callback's tag object.
            api.fetchTasks(message.getTargetId(), message.getConversationType(), new BitmapListCallback(this, this));
        }
    }
}
