/*
 * Base class for chat row views: a vertical, centred LinearLayout that stores its concrete class's
 * simple name in viewTag and gives subclasses an inflate helper. setSelectionMode and bindMessage
 * do nothing unless a subclass overrides them.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.valnetec.common.R;

import unnamed.ChatItemFactory;
import unnamed.ChatMessage;

public abstract class AbstractChatItemView extends LinearLayout implements ChatItemFactory{
	protected int backgroundRes;
	public final String viewTag;
	
	public AbstractChatItemView(Context context) {
		this(context, null);
	}
	
	public AbstractChatItemView(Context context, AttributeSet attrs) {
		this(context, attrs, R.style.chat_item_view_base_style);
	}

	public AbstractChatItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.viewTag = getClass().getSimpleName();
		
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
	}
	
	final protected View inflateLayout(int layoutRes){
		// Inflates with this view as root, so the layout's children are attached here and this
		// view is returned.
		return  inflate(getContext(), layoutRes, this);
	}
	
	public FragmentActivity getActivityContext(){
		// Throws ClassCastException unless the view was created with a FragmentActivity context.
		return (FragmentActivity)getContext();
	}
	
	@Override
	public void setSelectionMode(boolean inSelectionMode){
		
	}
	
	@Override
	public void bindMessage(ChatMessage msg, boolean isComMeg) {
		
	}
}
