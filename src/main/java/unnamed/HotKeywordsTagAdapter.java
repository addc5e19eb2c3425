package unnamed;

import com.valnetec.coco.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valnetec.coco.ui.flowlayout.FlowLayout;
import com.valnetec.coco.voice.fragment.SearchVT0Fragment;

import java.util.List;

/**
 * Builds one text tag per hot keyword for the flow layout.
 */
class HotKeywordsTagAdapter extends TagAdapter<String> {
    final SearchVT0HotKeywordsResponse response;

    HotKeywordsTagAdapter(SearchVT0HotKeywordsResponse arg0, Context arg1, List arg2) {
        super(arg1, arg2);
        this.response = arg0;
    }

    @Override
    public View getView(FlowLayout arg5, int arg6, String arg7) {
        TextView view = (TextView) LayoutInflater.from(response.fragment.getActivity()).inflate(R.layout.item_hot_search_tag, SearchVT0Fragment
                        .getTagLayout(response.fragment), false);
        // The label is read from the fragment's keyword list by position, not from the passed
        // item, so both must stay in sync.
        view.setText((CharSequence) SearchVT0Fragment.getKeywords(response.fragment).get(arg6));
        return view;
    }
}
