/*
 * Routes taps on the feedback image grid using the same position rule as the grid adapter. The
 * trailing cell opens the multi-select image chooser. Every other cell opens that image in the
 * single-image activity through launchForResult with 1.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.activity.SingleImageActivity;
import com.valnetec.coco.fragment.meset.QuestionFeedBackFragment;
import com.valnetec.common.photo.ImageChooserActivity;

/**
 * 接受用户建议图片项单击监听器
 *
 */
public class FeedbackImageItemClickListener implements AdapterView.OnItemClickListener {
    final QuestionFeedBackFragment fragment;

    public FeedbackImageItemClickListener(QuestionFeedBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // With N paths, position N is the trailing cell and positions 0 to N-1 map straight to
        // indices in the path list.
        if (position == QuestionFeedBackFragment.getImagePaths(fragment).size()) {
            // 触发选择图片
            ImageChooserActivity.launch(fragment, "muti", false);
        } else {
            // 触发查看图片
            SingleImageActivity.launchForResult(
                    fragment,
                    1,
                    QuestionFeedBackFragment.getImagePaths(fragment).get(position));
        }
    }
}
