/*
 * Shows a titled list of options in a full-screen style dialog. newInstance or the setters fill
 * the title, options and listener before showing. onViewCreated then builds the adapter over the
 * same options list and wires an item click listener that reads the listener, adapter and payload
 * through the static accessors. The title and options are read only when the view is created.
 */
package com.valnetec.common.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.ArrayList;

import unnamed.OnOptionSelectedListener;
import unnamed.OptionItemClickListener;
import unnamed.OptionsAdapter;

/**
 * Dialog that lists text options under a title; a tap on an option tells the listener with the
 * dialog's payload.
 */
public class ListOptionsDialog extends FixedDialogFragment {
    private TextView titleView;
    private ListView listView;
    private OnOptionSelectedListener listener;
    /**
     * Final and handed to the adapter, so both share one list; options keep their insertion order
     * and duplicates are kept.
     */
    private final ArrayList<CharSequence> options = new ArrayList<CharSequence>();
    private OptionsAdapter adapter;
    private CharSequence title;
    /**
     * Opaque to this dialog; null unless setPayload was called.
     */
    private Object payload;

    /**
     * The options are varargs, so a call with none gives an empty list; the listener may be null.
     */
    public static ListOptionsDialog newInstance(CharSequence title, OnOptionSelectedListener listener, CharSequence... options) {
        ListOptionsDialog dialog = new ListOptionsDialog();
        dialog.setTitle(title);
        dialog.addOptions(options);
        dialog.setListener(listener);
        return dialog;
    }

    // Accessors used by the option click listener.
    public static OnOptionSelectedListener getListener(ListOptionsDialog dialog) {
        return dialog.listener;
    }

    public static OptionsAdapter getAdapter(ListOptionsDialog dialog) {
        return dialog.adapter;
    }

    public static Object getPayload(ListOptionsDialog dialog) {
        return dialog.payload;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.NoTitleDialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates; views are looked up in onViewCreated.
        return inflater.inflate(R.layout.listoptions_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (TextView) view.findViewById(R.id.listoptions_title);
        listView = (ListView) view.findViewById(R.id.listoptions);
        // The adapter gets this dialog and the shared options list itself.
        adapter = new OptionsAdapter(this, getActivity(), options);
        titleView.setText(title);
        // The click listener gets only this dialog.
        listView.setOnItemClickListener(new OptionItemClickListener(this));
        listView.setAdapter(adapter);
    }

    public void addOptions(CharSequence... contents) {
        // A null array adds nothing; null elements inside it are added as they are.
        if (contents != null) {
            for (CharSequence content : contents) {
                options.add(content);
            }
        }
    }

    public void setTitle(CharSequence title) {
        // Only read in onViewCreated, so a later call does not change the shown title.
        this.title = title;
    }

    public void setListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    /** Handed back to the listener with the picked option. */
    public void setPayload(Object payload) {
        this.payload = payload;
    }
}
