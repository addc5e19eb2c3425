/*
 * Shows a full-screen translucent dialog with a mask, a slide-in panel, close and confirm buttons,
 * and a container of item rows. onCreate sets the style and keeps the activity as the context.
 * onCreateView inflates the layout, stores the views and wires the listeners. onStart sizes the
 * window to the display. onResume shows the panel and posts the show animation. The listener and
 * runnable classes get this fragment and read its private state through the static getters. Items
 * can be added only once onCreateView has set the container, which makes onViewInflated the
 * natural place for subclasses to add them.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FixedDialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;

import unnamed.BackKeyListener;
import unnamed.PopupCloseClickListener;
import unnamed.ConfirmClickListener;
import unnamed.HideAnimationRunnable;
import unnamed.PopupItemClickListener;
import unnamed.PopupCallback;
import unnamed.PopupTouchListener;
import unnamed.ShowAnimationRunnable;
import unnamed.ToggleChangeListener;
import unnamed.ToggleItemClickListener;

/**
 * 自定义Popup面板, 从屏幕上方滑下
 */
public class CustomPopupFragment extends FixedDialogFragment
{	
	private Context popupContext;
	private View rootView;
	private View maskView;
	private ViewGroup contentContainer;
	
	private View panelView;
	private View panelTitle;
	
	private PopupCallback callback;
	private Animation slideAnimation;
	
	/**
	 * These static accessors let the helper listener classes in another package reach private
	 * fields without widening their visibility.
	 */
	public static Context getPopupContext(CustomPopupFragment fragment) {
		return fragment.popupContext;
	}

	public static View getMaskView(CustomPopupFragment fragment) {
		return fragment.maskView;
	}

	public static View getPanelTitle(CustomPopupFragment fragment) {
		return fragment.panelTitle;
	}

	public static PopupCallback getCallback(CustomPopupFragment fragment) {
		return fragment.callback;
	}

	/**
	 * Customize your dialog here
	 */
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Must run in onCreate, before the dialog exists, or the style has no effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.translucent_full_screen);
        
        // The activity is kept as the context for loading the animation and inflating item rows.
        // addItem therefore only works after onCreate.
        popupContext = this.getActivity();
    }

    @Override
    public void onStart()
    {
    	super.onStart();
    	
    	// fill the whole screen, anchored at the top
    	DisplayMetrics metrics = new DisplayMetrics();
    	// The window is set to the display's full pixel width and height and pinned to the top
    	// edge, so the mask covers the whole screen.
    	getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    	getDialog().getWindow().setLayout(metrics.widthPixels, metrics.heightPixels);
    	getDialog().getWindow().setGravity(Gravity.TOP);
    }

    /**
     * Create default View with mask and container
     */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the DialogFragment attaches the returned view itself.
		rootView = inflater.inflate(R.layout.custom_pop_up_layout, container, false);

		// Loaded once here and reused on every hidePopup call.
		slideAnimation = AnimationUtils.loadAnimation(popupContext, R.anim.slide_up_out);
		
		maskView = rootView.findViewById(R.id.custom_pop_up_mask);
		
		// find content container to add customized views
		contentContainer = (ViewGroup)rootView.findViewById(R.id.custom_pop_up_list);
		
		panelView = rootView.findViewById(R.id.pop_up_content_panel);
		panelTitle = panelView.findViewById(R.id.title_layout);
		// Back-key handling goes on the dialog, because key events reach the dialog window rather
		// than this view tree.
		getDialog().setOnKeyListener(new BackKeyListener(this));
		panelView.setOnTouchListener(new PopupTouchListener(this));
		
		// find buttons
		rootView.findViewById(R.id.sys_msg_close_btn).setOnClickListener(new PopupCloseClickListener(this));
		rootView.findViewById(R.id.custom_pop_up_confirm_btn).setOnClickListener(new ConfirmClickListener(this));
		
		// Runs after every field and listener is set, so an override can safely call addItem,
		// addToggleItem or addContentView.
		onViewInflated();
		return rootView;
	}
	
	/**
	 * Callback body after inflating this view.
	 */
	public void onViewInflated(){
		
	}
	
	public void setCallback(PopupCallback callback){
		this.callback = callback;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The panel is made visible again because hidePopup leaves it GONE. The show animation is
		// posted 200 ms later.
		panelView.setVisibility(View.VISIBLE);
		rootView.postDelayed(new ShowAnimationRunnable(this), 200);
	}
	
	public void showPopup(FragmentActivity activity){
		show(activity.getSupportFragmentManager(), "CustomPopupFragment");
	}
	
	public void hidePopup(){
		
		// The slide-out starts first and the panel is set GONE straight after. The
		// HideAnimationRunnable then runs 250 ms later on the content container.
		panelView.startAnimation(slideAnimation);
		panelView.setVisibility(View.GONE);

		contentContainer.postDelayed(new HideAnimationRunnable(this), 250);
		
	}
	
	public void addContentView(View view){
		contentContainer.addView(view);
	}
	
	/**
	 * A plain row with no toggle; the listener is wrapped in a PopupItemClickListener.
	 */
	public void addItem(String title, int resId, View.OnClickListener listener){
		addItemView(title, resId, false, false, null, listener);
	}
	
	public void addToggleItem(String title, int resId, boolean isOpen, ToggleChangeListener listener){
        addItemView(title, resId, true, isOpen, listener, null);
	}

    /**
     * Inflating with a null parent ignores the row root's layout_ attributes, so the container
     * applies its default layout params. Toggle rows send taps on the whole row to a
     * ToggleItemClickListener holding the switch. Plain rows hide the switch with GONE and wrap
     * listener2.
     */
    private void addItemView(String title, int resId, boolean withToggle, boolean isOpen, ToggleChangeListener listener1, View.OnClickListener listener2){
        View view = LayoutInflater.from(popupContext).inflate(R.layout.pop_msg_item, null);
        TextView title_tv = (TextView) view.findViewById(R.id.tv_sys_msg_title);
        ImageView title_iv = (ImageView) view.findViewById(R.id.iv_sys_msg_title);
        CoCoToggleSwitch toggleSwitch = (CoCoToggleSwitch) view.findViewById(R.id.pop_sys_toggle_switch);

        title_tv.setText(title);
        title_iv.setImageResource(resId);

        if(withToggle){
            toggleSwitch.setOpen(isOpen, false);
            toggleSwitch.setmChangedListener(listener1);
            view.setOnClickListener(new ToggleItemClickListener(this, toggleSwitch));
        }
        else{
            view.setOnClickListener(new PopupItemClickListener(this, listener2, view));
            toggleSwitch.setVisibility(View.GONE);
        }

        addContentView(view);
    }

}
