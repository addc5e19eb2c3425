/*
 * Lists a family's events in reminder rows: setData hands the list to the base adapter, and
 * getView fills each row's content and time texts from the event at that position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;

import java.util.List;

/**
 * A family's events: what happened and when.
 */
public class FamilyEventsAdapter extends BaseListAdapter<FamilyEvent> {

    public FamilyEventsAdapter(Context context) {
        super(context);
    }

    public void setData(List<FamilyEvent> events) {
        setItems(events);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, so only a missing row is inflated; every row's two texts are rewritten
        // below so no earlier event shows through.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_reminder_row, parent, false);
        }
        FamilyEvent event = getItem(position);
        ((TextView) convertView.findViewById(R.id.reminder_row_content)).setText(event.getContent());
        ((TextView) convertView.findViewById(R.id.reminder_row_time)).setText(event.getEventTime());
        return convertView;
    }
}
