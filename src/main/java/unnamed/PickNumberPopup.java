/*
 * A focusable, wrap-content popup that lists preset send amounts through `PickNumberAdapter`. The
 * adapter and its click listeners read `context`, `numbers` and `listener` directly from this
 * object, so these fields are shared state. A selection reaches the listener set by `setListener`
 * and then closes the popup.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valnetec.common.R;

import java.util.ArrayList;

public class PickNumberPopup extends PopupWindow {
    Context context;
    View contentView;
    PickNumberListener listener;
    ArrayList<Integer> numbers;

    public PickNumberPopup(Context context) {
        this.contentView = LayoutInflater.from(context).inflate(R.layout.pick_number_layout, null);
        setContentView(this.contentView);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take touches and the back key, so tapping outside closes it.
        setFocusable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pop_btn_bg));
        this.numbers = new ArrayList<>();
        this.numbers.add(1);
        this.numbers.add(10);
        this.numbers.add(99);
        this.numbers.add(520);
        this.numbers.add(666);
        this.numbers.add(1314);
        this.numbers.add(3344);
        this.numbers.add(9999);
        // This last entry is only a slot for the "other amount" row. The adapter shows text
        // instead of this value, so it must stay last.
        this.numbers.add(0);

        // The `numbers` list must be filled before this call, because the adapter sizes the list
        // from it.
        bindList(this.contentView);
    }

    private void bindList(View view) {
        ((ListView) view.findViewById(R.id.list_view)).setAdapter(new PickNumberAdapter(this));
    }

    public void setListener(PickNumberListener pickNumberListener) {
        // A listener can be set after construction; clicks made while it is null only dismiss the
        // popup.
        this.listener = pickNumberListener;
    }
}
