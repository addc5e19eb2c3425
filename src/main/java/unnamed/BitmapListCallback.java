package unnamed;

import com.valnetec.common.photo.SlidableImageActivity;

import java.util.ArrayList;
import java.util.List;

class BitmapListCallback extends ResultCallback3 {

    final BitmapClickListener parent;

    BitmapListCallback(BitmapClickListener l, Object object) {
        super(object);
        this.parent = l;
    }

    @Override
    public void onResult(int result, String msg, Object o) {
        showImages(result, msg, (List<ChatMessage>) o);
    }

    public void showImages(int result, String msg, List<ChatMessage> list) {
        // Paths are added in reverse, so position i maps to size - i - 1; e.g. with size 5, i 1
        // gives 3.
        int index = list.size() - 1;
        final ArrayList<String> paths = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            paths.add(list.get(i).getPath());
            index = parent.message.getId().equals(list.get(i).getId()) ? list.size() - i - 1 : index;
        }
        SlidableImageActivity.start(parent.itemView.getContext(), paths, index);
    }
}
