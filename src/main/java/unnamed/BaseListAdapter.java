/*
 * Generic list adapter base that holds the items and leaves row views to subclasses. Reads and
 * writes check for the main thread and throw IllegalStateException otherwise; getCount, size and
 * getItemId skip the check. Changing the list does not refresh the view, so callers invoke
 * notifyDataSetChanged afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<T> items;

    public BaseListAdapter(Context context) {
        this(context, null);
    }

    /**
     * A given list is kept, not copied, so setItems, adds and removals also change the caller's
     * list; null starts an empty ArrayList.
     */
    public BaseListAdapter(Context context, List<T> items) {
        this.context = ContextResolver.resolveContext(context);
        this.items = items == null ? new ArrayList<>() : items;
    }

    protected final LayoutInflater getInflater() {
        if (null == this.inflater) {
            // Made on first use from the resolved context and reused after that.
            this.inflater = LayoutInflater.from(this.context);
        }

        return this.inflater;
    }


    protected Context getContext() {
        return this.context;
    }


    protected Resources getResources() {
        return this.getContext().getResources();
    }


    protected final void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(this.getClass().getName() + " method must run on main Thread!");
        }
    }

    public T getItemAt(int pos) {
        this.checkMainThread();
        // Returns null for an index outside 0..size-1, while getItem lets the list throw.
        return pos >= 0 && pos < this.items.size() ? this.items.get(pos) : null;
    }

    public void setItems(List<T> items) {
        this.checkMainThread();
        // Passing the adapter's own list returns early, because clearing it would also empty the
        // source and leave nothing to add back.
        if (items == this.items) {
            return;
        }
        this.items.clear();
        if (null != items && items.size() > 0) {
            this.items.addAll(items);
        }

    }

    public void addItem(int pos, T item) {
        // A null item is ignored, and the thread check is skipped in that case.
        if (item != null) {
            this.checkMainThread();
            this.items.add(pos, item);
        }
    }

    public void addItems(List<T> items) {
        if (null != items && items.size() > 0) {
            this.checkMainThread();
            this.items.addAll(items);
        }

    }

    public T removeItemAt(int pos) {
        T item = null;
        if (pos >= 0 && pos < this.items.size()) {
            this.checkMainThread();
            item = this.items.remove(pos);
        }

        return item;
    }

    public boolean removeItem(T item) {
        this.checkMainThread();
        return this.items.remove(item);
    }

    public List<T> getItems() {
        this.checkMainThread();
        return this.items;
    }

    public void notifyDataSetChanged() {
        this.checkMainThread();
        super.notifyDataSetChanged();
    }

    public int getCount() {
        return this.items.size();
    }

    public final int size() {
        return this.items.size();
    }

    public T getItem(int pos) {
        this.checkMainThread();
        return this.items.get(pos);
    }

    public long getItemId(int pos) {
        return (long) pos;
    }
}
