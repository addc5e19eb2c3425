package com.valnetec.common.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.widget.CoCoToggleSwitch;

import unnamed.ActionListener;
import unnamed.CustomPopupCloseClickListener;
import unnamed.CustomPopupConfirmClickListener;
import unnamed.CustomPopupDismissRunnable;
import unnamed.CustomPopupFadeInRunnable;
import unnamed.CustomPopupKeyListener;
import unnamed.CustomPopupTouchListener;
import unnamed.CustomPopupWrapClickListener;
import unnamed.CustomToggleClickListener;
import unnamed.SwitchListener;

/**
 * Menu panel over a full-screen shadow. The panel and the shadow fade in together; a touch on the
 * shadow, back, close, confirm or picking an item fades them out and dismisses the popup.
 * Subclasses add their rows in initMenu (addMenuItem, addToggleItem, addMenuView).
 */
public class CustomPopupFragment extends FixedDialogFragment {
    private static final long HIDE_DURATION = 250;

    private Context hostContext;
    private View shadowView;
    private View popContent;
    private ViewGroup menuContainer;
    /** Run once the popup has faded out, before it is dismissed. */
    private ActionListener menuCallback;
    private boolean hiding;

    public static ActionListener getMenuCallback(CustomPopupFragment fragment) {
        return fragment.menuCallback;
    }

    public static Context getHostContext(CustomPopupFragment fragment) {
        return fragment.hostContext;
    }

    public static View getPopContent(CustomPopupFragment fragment) {
        return fragment.popContent;
    }

    public static View getShadowView(CustomPopupFragment fragment) {
        return fragment.shadowView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.all_pop_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hostContext = getActivity();
        View root = inflater.inflate(R.layout.custom_popupwindow, container, false);
        shadowView = root.findViewById(R.id.custom_popup_shadow);
        popContent = root.findViewById(R.id.custom_popup_content);
        menuContainer = (ViewGroup) root.findViewById(R.id.custom_popup_menu);
        shadowView.setOnTouchListener(new CustomPopupTouchListener(this));
        root.findViewById(R.id.custom_popup_close).setOnClickListener(new CustomPopupCloseClickListener(this));
        root.findViewById(R.id.custom_popup_confirm).setOnClickListener(new CustomPopupConfirmClickListener(this));
        if (getDialog() != null) {
            getDialog().setOnKeyListener(new CustomPopupKeyListener(this));
        }
        initMenu();
        return root;
    }

    /**
     * Adds the rows; the menu container exists here.
     */
    public void initMenu() {
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hiding && popContent.getVisibility() != View.VISIBLE) {
            popContent.post(new CustomPopupFadeInRunnable(this));
        }
    }

    /** Runs once the popup has faded out after a row was chosen. */
    public void setMenuListener(ActionListener listener) {
        menuCallback = listener;
    }

    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), TAG);
    }

    /**
     * Fades the panel and the shadow out, then dismisses the popup.
     */
    public void hideWithAnimation() {
        if (hiding || popContent == null) {
            return;
        }
        hiding = true;
        Animation fadeOut = AnimationUtils.loadAnimation(hostContext, R.anim.fade_out);
        popContent.startAnimation(fadeOut);
        popContent.setVisibility(View.INVISIBLE);
        shadowView.startAnimation(fadeOut);
        shadowView.setVisibility(View.INVISIBLE);
        popContent.postDelayed(new CustomPopupDismissRunnable(this), HIDE_DURATION);
    }

    public void addMenuView(View view) {
        menuContainer.addView(view);
    }

    /**
     * A row that hides the popup, then tells the listener.
     */
    public void addMenuItem(String title, int iconRes, View.OnClickListener listener) {
        View row = inflateRow(title, iconRes);
        row.findViewById(R.id.menu_item_toggle).setVisibility(View.GONE);
        row.setOnClickListener(new CustomPopupWrapClickListener(this, listener, row));
        addMenuView(row);
    }

    /**
     * A row with a switch; a click on the row flips it and tells the listener.
     */
    public void addToggleItem(String title, int iconRes, boolean open, SwitchListener listener) {
        View row = inflateRow(title, iconRes);
        CoCoToggleSwitch toggle = (CoCoToggleSwitch) row.findViewById(R.id.menu_item_toggle);
        toggle.setOpen(open, false);
        toggle.setmChangedListener(listener);
        row.setOnClickListener(new CustomToggleClickListener(this, toggle));
        addMenuView(row);
    }

    private View inflateRow(String title, int iconRes) {
        View row = LayoutInflater.from(hostContext).inflate(R.layout.menu_item, menuContainer, false);
        ((TextView) row.findViewById(R.id.menu_item_title)).setText(title);
        ((ImageView) row.findViewById(R.id.menu_item_icon)).setImageResource(iconRes);
        return row;
    }
}
