/*
 * Shows the feedback fragment's chosen image paths in a grid and adds one trailing cell after
 * them. The path list is read from the fragment on every call rather than kept here, so the grid
 * shows the current list whenever it is redrawn.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valnetec.coco.fragment.meset.QuestionFeedBackFragment;

/**
 * 用户建议图片项网格适配器
 *
 */
public class FeedbackImageGridAdapter extends BaseAdapter {
    final QuestionFeedBackFragment fragment;

    public FeedbackImageGridAdapter(QuestionFeedBackFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public int getCount() {
        // The count is one more than the number of paths. With 3 paths the grid has 4 cells:
        // positions 0 to 2 are images and position 3 is the trailing cell.
        return QuestionFeedBackFragment.getImagePaths(fragment).size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return QuestionFeedBackFragment.getImagePaths(fragment).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // The position equal to the path count is the trailing cell. It gets its own layout with
        // no image.
        if (position == QuestionFeedBackFragment.getImagePaths(fragment).size()) {
            view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.settings_suggest_gv_last_item, null);
        } else {
            view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.settings_suggest_gv_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.settings_suggest_gv_item_iv);
            // Each other cell loads the local file at its path as a file URL, with the small
            // default photo as the fallback drawable.
            ImageLoadHelper.displayImageWithDefault(ImageLoadHelper.toFileUrl(QuestionFeedBackFragment.getImagePaths(fragment).get(position)), imageView, R.drawable.photo_default_small);
        }

        return view;
    }
}
