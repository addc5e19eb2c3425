/*
 * Builds one tag view per hot keyword for the search fragment's flow layout. Each view is inflated
 * from item_hot_search_tag against the fragment's tag layout without being attached to it. Its
 * text comes from the fragment's keyword list at the same position, not from the item argument.
 */
package unnamed;

import com.valnetec.coco.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valnetec.coco.ui.flowlayout.FlowLayout;
import com.valnetec.coco.voice.fragment.SearchVT0Fragment;

import java.util.List;

class HotKeywordsTagAdapter extends TagAdapter<String> {
    final SearchVT0HotKeywordsResponse response;

    HotKeywordsTagAdapter(SearchVT0HotKeywordsResponse response, Context context, List items) {
        super(context, items);
        this.response = response;
    }

    @Override
    public View getView(FlowLayout parent, int position, String item) {
        TextView view = (TextView) LayoutInflater.from(response.fragment.getActivity()).inflate(R.layout.item_hot_search_tag, SearchVT0Fragment
                        .getTagLayout(response.fragment), false);
        view.setText((CharSequence) SearchVT0Fragment.getKeywords(response.fragment).get(position));
        return view;
    }
}
