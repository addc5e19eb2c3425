/*
 * Pager adapter base that holds a context and a list of DialogBuilder items; the page count is the
 * list size, and pages are matched to their keys by identity.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class ListPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<DialogBuilder> items;

    public ListPagerAdapter(Context context) {
        this(context, null);
    }

    public ListPagerAdapter(Context context, List<DialogBuilder> list) {
        this.context = context;
        // A null list is replaced by an empty ArrayList; a list that is passed in is kept as it
        // is, so later changes to it change the count.
        this.items = list == null ? new ArrayList<DialogBuilder>() : list;
    }

    public Context getContext() {
        return this.context;
    }

    public boolean addItem(DialogBuilder dialogBuilder) {
        return dialogBuilder != null ? this.items.add(dialogBuilder) : false;
    }

    public DialogBuilder getItem(int position) {
        // Out-of-range positions such as -1 or size() return null instead of throwing.
        return (position < 0 || position >= this.items.size()) ? null : this.items.get(position);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
