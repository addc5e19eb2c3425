/*
 * Shows a dialog for editing an existing gallery, with its title preloaded into a text field. The
 * title bar offers back and save, and a separate view triggers deletion. The gallery arrives
 * through the arguments bundle from newInstance and is read back in onCreate before initViews uses
 * its title. initViews focuses the field and forces the keyboard open, and dismiss hides it again.
 * The static getters give code holding the fragment the gallery, the field and the input manager,
 * and onStart stretches the window to full width and pins it to the top.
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

import unnamed.DeleteGalleryClickListener;
import unnamed.EditGalleryBackListener;
import unnamed.EditGallerySaveListener;
import com.valnetec.core.manager.model.Gallery;

public class UpdateDeleteGalleryFragment extends FixedDialogFragment{
    private EditText editText;
    private Gallery gallery;
    private InputMethodManager inputManager;

    /**
     * Packs the gallery into the arguments so it is restored with the fragment. onCreate reads it
     * unconditionally, so it must be present.
     */
    public static UpdateDeleteGalleryFragment newInstance(Gallery galleryInfo) {
        UpdateDeleteGalleryFragment fragment = new UpdateDeleteGalleryFragment();
        Bundle args = new Bundle();
        args.putParcelable("gallery", galleryInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setStyle(STYLE_NORMAL, R.style.defaultDialogTransparentStyle);
        
        gallery = getArguments().getParcelable("gallery");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_delete_gallery, container, false);
        initViews(view);

        return view;
    }

    @Override
    public void dismiss() {
        // Undoes the forced keyboard from initViews; without it the keyboard outlives the dialog.
        // Done before dismiss, while the field still has a window token.
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0); //强制隐藏键盘
        super.dismiss();
    }

    private void initViews(View view) {
        CommonTitleBar bar = (CommonTitleBar)view.findViewById(R.id.titleBar);
        bar.setMiddleTitle("编辑相册");
        bar.setLeftImageClickListener(new EditGalleryBackListener(this));
        bar.setRightTvText("保存");
        bar.setRightTvColor(getResources().getColor(R.color.main_color));
        bar.setRightTvVisible(View.VISIBLE);
        bar.setRightTvClickListener(new EditGallerySaveListener(this));

        View delete = view.findViewById(R.id.deleteGalleryText);
        delete.setOnClickListener(new DeleteGalleryClickListener(this));
        
        editText = (EditText)view.findViewById(R.id.addGalleryEditText);
        // The current title goes into the field before focus, so editing starts from the existing
        // name.
        editText.setText(gallery.getTitle());
        
        editText.requestFocus();
        
        inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until hidden, which dismiss does.
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,  0); // 强制显示键盘
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dMetrics);
        // Width becomes the full display width, for example 1080 pixels, while height keeps the
        // value already in the window attributes, so only the width changes. Top gravity pins the
        // dialog to the upper edge. This runs after super.onStart, when the dialog window is in
        // place.
        getDialog().getWindow().setLayout(dMetrics.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setGravity(Gravity.TOP);
    }

    /**
     * Static getter for the gallery read in onCreate; it is null before then.
     */
    public static Gallery getGallery(UpdateDeleteGalleryFragment fragment) {
        return fragment.gallery;
    }

    public static InputMethodManager getInputManager(UpdateDeleteGalleryFragment fragment) {
        return fragment.inputManager;
    }

    public static EditText getEditText(UpdateDeleteGalleryFragment fragment) {
        return fragment.editText;
    }
}
