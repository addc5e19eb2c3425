/*
 * Shows pictures in a grid so the user can pick one, and returns that pick to the caller. onCreate
 * wires the buttons and starts ItemLoader with a callback. Helper listener classes, each built
 * with this activity, read and write its private fields, such as pictureList, adapter and
 * selectedPicture, through the static accessors at the end. Confirm returns the pick as a Bundle
 * made by toBundle with RESULT_OK; cancel stops the loader and finishes without a result.
 */
package com.valnetec.coco.drawingboard.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.valnetec.coco.R;

import java.util.List;
import java.util.Objects;

import unnamed.PictureSelectClickListener;
import unnamed.PictureItemClickListener;
import unnamed.PictureSelectCallback;
import unnamed.PictureGridAdapter;
import unnamed.ItemLoader;
import unnamed.ItemLoadListener;
import unnamed.PhotoItem;

public class PictureSelectActivity extends Activity {

    private LinearLayout containerLayout = null;
    private Button confirmButton = null;
    private Button cancelButton = null;
    private GridView pictureGrid = null;
    /**
     * The one loader for this activity; it is started in onCreate and cancelled by
     * cancelSelection.
     */
    private ItemLoader picker = new ItemLoader();
    /**
     * Null until set through setPictureList; adapter and selectedPicture likewise start null and
     * are set only through their static setters.
     */
    private List<PhotoItem> pictureList = null;
    private PictureGridAdapter adapter = null;
    private PhotoItem selectedPicture = null;

    /**
     * One listener serves both buttons and is attached to each in onCreate.
     */
    private View.OnClickListener buttonClickListener = new PictureSelectClickListener(this);
    /**
     * Not attached in onCreate; helpers fetch it through getItemClickListener.
     */
    private AdapterView.OnItemClickListener itemClickListener = new PictureItemClickListener(this);
    private ItemLoadListener pickerCallback = new PictureSelectCallback(this);

    /**
     * Only title and uri are stored, under "displayName" and "uri"; uri must be non-null, since
     * its string form is stored. Null input gives null.
     */
    public static Bundle toBundle(PhotoItem photoItem) {
        if (photoItem == null)
            return null;
        else {
            Bundle bundle = new Bundle();
            bundle.putString("displayName", photoItem.title);
            bundle.putString("uri", photoItem.uri.toString());
            return bundle;
        }
    }

    /**
     * Reverse of toBundle: it reads the same two keys into a new PhotoItem, so a round trip keeps
     * title and uri. A null bundle gives null.
     */
    public static PhotoItem fromBundle(Bundle bundle) {
        if (bundle == null)
            return null;
        else {
            PhotoItem photoItem = new PhotoItem(Objects.requireNonNull(new ItemLoader()));
            photoItem.title = bundle.getString("displayName");
            photoItem.uri = Uri.parse(bundle.getString("uri"));
            return photoItem;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coco_draw_picture_item_select);
        containerLayout = (LinearLayout) (findViewById(R.id.draw_select_picture_container));
        confirmButton = (Button) findViewById(R.id.draw_select_confirm_button);
        cancelButton = (Button) findViewById(R.id.draw_select_cancel_button);
        pictureGrid = (GridView) findViewById(R.id.draw_select_picture_grid);
        pictureGrid.setClickable(true);
        confirmButton.setOnClickListener(buttonClickListener);
        cancelButton.setOnClickListener(buttonClickListener);
        // The listener is set before load, so the callback is in place when results arrive.
        picker.setListener(pickerCallback);
        picker.load(this);
    }

    private void confirmSelection(View view) {
        // With nothing selected, the tap is ignored and the activity stays open.
        if (selectedPicture != null) {
            Intent intent =new Intent();
            // selectedPicture is non-null here, so toBundle returns a real Bundle.
            intent.putExtras(PictureSelectActivity.toBundle(selectedPicture));
            PictureSelectActivity.this.setResult(RESULT_OK,intent);
            PictureSelectActivity.this.finish();
        }
      }

    private void cancelSelection(View view) {
       if (picker != null) {
            picker.cancel();
        }
        // setResult is never called on this path, so the caller gets RESULT_CANCELED with no data.
        PictureSelectActivity.this.finish();
    }

    // Accessors for the helper classes.
    public static void cancelSelectionFrom(PictureSelectActivity owner, View view) {
        owner.cancelSelection(view);
    }

    public static void confirmSelectionFrom(PictureSelectActivity owner, View view) {
        owner.confirmSelection(view);
    }

    public static PictureGridAdapter getAdapter(PictureSelectActivity owner) {
        return owner.adapter;
    }

    public static Button getConfirmButton(PictureSelectActivity owner) {
        return owner.confirmButton;
    }

    public static LinearLayout getContainerLayout(PictureSelectActivity owner) {
        return owner.containerLayout;
    }

    public static AdapterView.OnItemClickListener getItemClickListener(PictureSelectActivity owner) {
        return owner.itemClickListener;
    }

    public static GridView getPictureGrid(PictureSelectActivity owner) {
        return owner.pictureGrid;
    }

    public static List<PhotoItem> getPictureList(PictureSelectActivity owner) {
        return owner.pictureList;
    }

    public static void setAdapter(PictureSelectActivity owner, PictureGridAdapter adapter) {
        owner.adapter = adapter;
    }

    public static void setPictureList(PictureSelectActivity owner, List<PhotoItem> pictureList) {
        owner.pictureList = pictureList;
    }

    public static void setSelectedPicture(PictureSelectActivity owner, PhotoItem selectedPicture) {
        owner.selectedPicture = selectedPicture;
    }
}
