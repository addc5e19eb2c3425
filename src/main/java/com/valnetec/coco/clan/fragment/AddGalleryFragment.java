/*
 * Shows a dialog with a title bar and one text field for naming a new gallery, filling the whole
 * display and anchored to the bottom. onCreate sets the style, and onCreateView inflates the
 * layout and runs initViews. initViews wires the bar's back and confirm actions to listener
 * objects that receive this fragment, focuses the field and forces the soft keyboard open. dismiss
 * closes that keyboard before the dialog goes, and the static getters let code holding the
 * fragment reach the field and the input manager.
 */
package com.valnetec.coco.clan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.GalleryBackClickListener;
import unnamed.GallerySaveClickListener;

public class AddGalleryFragment extends FixedDialogFragment{
    private EditText editText;
    private InputMethodManager inputManager;

    /**
     * Static getter for the text field; it stays null until onCreateView has run initViews.
     */
    public static EditText getEditText(AddGalleryFragment fragment) {
        return fragment.editText;
    }

    /**
     * Null before initViews runs, and dismiss uses it without a check, so the view must exist
     * before dismiss is called.
     */
    public static InputMethodManager getInputManager(AddGalleryFragment fragment) {
        return fragment.inputManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setStyle(STYLE_NORMAL, R.style.defaultDialogTransparentStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_gallery, container, false);
        initViews(view);

        return view;
    }

    @Override
    public void dismiss() {
        // Hides the keyboard forced open in initViews; SHOW_FORCED keeps it up after the dialog
        // goes. Done before dismiss, while the field still has a window token: by onDestroy the
        // dialog's window is gone and the hide does nothing.
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0); //强制隐藏键盘
        super.dismiss();
    }

    private void initViews(View view) {
        CommonTitleBar bar = (CommonTitleBar)view.findViewById(R.id.titleBar);
        bar.setMiddleTitle("新建相册");
        bar.setLeftImageClickListener(new GalleryBackClickListener(this));
        bar.setRightTvText("确定");
        bar.setRightTvColor(getResources().getColor(R.color.main_color));
        bar.setRightTvVisible(View.VISIBLE);
        bar.setRightTvClickListener(new GallerySaveClickListener(this));

        editText = (EditText)view.findViewById(R.id.addGalleryEditText);

        // Focus goes to the field before the keyboard is forced open, so typing lands in it.
        editText.requestFocus();
        
        inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until hidden explicitly, which dismiss does.
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,  0); // 强制显示键盘
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, when the dialog window exists. Width and height come from the
        // display's full pixel size, for example 1080 by 1920, and bottom gravity pins the content
        // to the lower edge.
        DisplayMetrics dMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dMetrics);
        getDialog().getWindow().setLayout(dMetrics.widthPixels, dMetrics.heightPixels);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }
}
