/*
 * Renders each option text of a list-options dialog as one row, reusing recycled rows. Each
 * constructor keeps one of the two dialog types and sets the other to null; the list data goes to
 * the base adapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.ListOptionsDialog;

import java.util.List;

public class OptionsAdapter extends BaseListAdapter<CharSequence> {

    final ListOptionsDialog dialog;
    final com.valnetec.coco.ui.dialog.ListOptionsDialog cocoDialog;

    public OptionsAdapter(ListOptionsDialog dialog, Context context, List<CharSequence> mData) {
        super(context, mData);
        this.dialog = dialog;
        this.cocoDialog = null;
    }

    public OptionsAdapter(com.valnetec.coco.ui.dialog.ListOptionsDialog dialog, Context context, List<CharSequence> mData) {
        super(context, mData);
        this.dialog = null;
        this.cocoDialog = dialog;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false applies the parent's layout
            // parameters and leaves attaching the row to the list.
            convertView = getInflater().inflate(R.layout.list_item_dialog_options_layout, parent, false);
        }
        // This lookup runs on every call, whether the row is new or recycled.
        TextView textView = convertView.findViewById(R.id.dialog_list_item_text);
        textView.setText(getItem(position));
        return convertView;
    }
}
