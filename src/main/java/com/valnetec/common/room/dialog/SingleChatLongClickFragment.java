/*
 * Centered long-click dialog for a single chat, offering a delete action. Its click listener is a
 * LongClickItemClick built with this fragment at construction. The listener given to setListener
 * is exposed through the static getListener to code outside the class.
 */
package com.valnetec.common.room.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.LongClickActionListener;
import unnamed.LongClickItemClick;

public class SingleChatLongClickFragment extends FixedDialogFragment {
	
	private final static String TAG = SingleChatLongClickFragment.class.getSimpleName();
	
	private TextView deleteView;
	private LongClickActionListener listener;
	
	/**
	 * Attached only to the delete view, in initViews.
	 */
	private View.OnClickListener clickListener = new LongClickItemClick(this);
	
	public static LongClickActionListener getListener(SingleChatLongClickFragment object){
		return object.listener;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().getWindow().setGravity(Gravity.CENTER);
		View rootView = inflater.inflate(R.layout.single_chat_long_click, container, false);
		initViews(rootView);
		return rootView;
	}
	private void initViews(View rootView) {
		deleteView = (TextView) rootView.findViewById(R.id.delete);
		deleteView.setOnClickListener(clickListener);
	}
	
	/**
	 * Until this is called, getListener returns null.
	 */
	public void setListener(LongClickActionListener listener) {
		this.listener = listener;
	}
}
