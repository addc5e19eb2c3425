/*
 * Builds one blue TextView per hot keyword for the controller's tag flow layout. It reaches the
 * controller's context, layout and keyword list through the callback that created it.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valnetec.coco.ui.flowlayout.FlowLayout;

import java.util.List;

class HotKeywordAdapter extends TagAdapter<String> {
    final HotKeywordCallback callback;

    HotKeywordAdapter(HotKeywordCallback callback, Context context, List<String> data) {
        super(context, data);
        this.callback = callback;
    }

    @Override
    public View getView(FlowLayout parent, int position, String model) {
        // Inflates against the flow layout with attachToRoot false, so the layout params are
        // resolved without adding the view here.
        TextView tv = (TextView) LayoutInflater.from(callback.controller.context).inflate(R.layout.hotkey,
                callback.controller.hotKeywordLayout, false);
        // The text comes from the controller's list; it matches the model because this adapter is
        // built on that same list.
        tv.setText(callback.controller.hotKeywords.get(position));
        tv.setTextColor(callback.controller.context.getResources().getColor(R.color.theme_color_blue));
        return tv;
    }
}
