/*
 * Shows a titled list of text options and reports a tap to an OptionSelectListener through
 * OptionItemClickListener and the static accessors. The title, options and listener are plain
 * fields that must be set before the view is created, since onViewCreated reads them once. A small
 * string-keyed extras map lets callers attach values and read them back later.
 */
package com.valnetec.coco.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.FixedDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnetec.coco.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.OptionItemClickListener;
import unnamed.OptionSelectListener;
import unnamed.OptionsAdapter;

public class ListOptionsDialog extends FixedDialogFragment {

    private TextView titleView;
    private ListView listView;
    private OptionSelectListener selectListener;

    /**
     * addOptions fills this before display; the adapter built in onViewCreated is handed this
     * list.
     */
    private ArrayList<CharSequence> options = new ArrayList<CharSequence>();
    private OptionsAdapter adapter;

    private CharSequence title;

    private HashMap<String, Object> extras;
    private Object tag;

    // Accessors used by the option click listener.
    public static OptionSelectListener getListener(ListOptionsDialog dialog) {
        return dialog.selectListener;
    }

    public static OptionsAdapter getAdapter(ListOptionsDialog dialog) {
        return dialog.adapter;
    }

    public static Object getPayload(ListOptionsDialog dialog) {
        return dialog.tag;
    }

    /**
     * Options are appended in argument order, duplicates included.
     */
    public static ListOptionsDialog newInstance(CharSequence title, OptionSelectListener listener, CharSequence... options) {
        ListOptionsDialog dialog = new ListOptionsDialog();
        dialog.setTitle(title);
        dialog.addOptions(options);
        dialog.setSelectListener(listener);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, R.style.NoTitleDialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.listoptions_dialog, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (TextView) view.findViewById(R.id.listoptions_title);
        listView = (ListView) view.findViewById(R.id.listoptions);
        adapter = new OptionsAdapter(this, getActivity(), options);

        titleView.setText(title);
        listView.setOnItemClickListener(itemClickListener);
        listView.setAdapter(adapter);
    }

    // extra operator.

    public void putExtra(String key, Object extra) {
        // The map is created on first use; a repeated key replaces the earlier value.
        if (extras == null) {
            extras = new HashMap<String, Object>();
        }
        extras.put(key, extra);
    }

    /**
     * Returns the stored value cast to T, or defValue when the key is missing or maps to null. The
     * cast is unchecked, so a value of another type fails with ClassCastException only where the
     * caller uses it as T, for example reading a stored String with getExtra("n", 0) into an
     * Integer.
     */
    @SuppressWarnings("unchecked")
    public <T> T getExtra(String key, T defValue) {
        if (extras != null) {
            Object value = extras.get(key);
            if (value != null) {
                defValue = (T) value;
            }
        }
        return defValue;
    }

    // option list && title

    public void addOptions(CharSequence... contents) {
        // A null array adds nothing.
        if (contents != null) {
            for (CharSequence content : contents) {
                options.add(content);
            }
        }
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    // click listener

    public void setSelectListener(OptionSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Created along with the dialog object, so it already exists when onViewCreated attaches it.
     */
    private AdapterView.OnItemClickListener itemClickListener = new OptionItemClickListener(this);
}
