/*
 * Horizontal photo picker that lets the user choose up to five images and hands the chosen paths
 * to a PhotoSelectionListener. initViews wires the list, its adapter and the click handlers over
 * the photoPaths and selectedPaths lists. reset empties photoPaths and starts LoadPhotosTask to
 * fill it asynchronously. PhotoItemClickListener changes the selection, and SendClickListener
 * sends it.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valnetec.common.ui.widget.HorizontialListView;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerView {
    List<String> photoPaths;
    List<String> selectedPaths = new ArrayList();
    PhotoAdapter adapter;
    private TextView confirmText;
    private View divider;
    private HorizontialListView listView;

    TextView countText;

    private View rootView;
    PhotoSelectionListener selectionListener;
    Context context;

    public PhotoPickerView(Context context) {
        this.context = context;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.conver_pic_select, null);
        // initViews must come first, because it creates photoPaths, which reset then clears.
        initViews();
        reset();
    }

    public void reset() {
        this.photoPaths.clear();
        loadPhotos();
    }

    final void updateConfirmState() {
        // With no selection, the label and count drop to half opacity and the divider gets a fixed
        // hex colour; any selection restores full opacity and R.color.orange.
        if (this.selectedPaths.size() == 0) {
            this.confirmText.setAlpha(0.5f);
            this.countText.setAlpha(0.5f);
            this.divider.setBackgroundColor(Color.parseColor("#fcb749"));
            return;
        }
        this.confirmText.setAlpha(1.0f);
        this.countText.setAlpha(1.0f);
        this.divider.setBackgroundColor(this.context.getResources().getColor(R.color.orange));
    }

    private void initViews() {
        this.countText = (TextView) this.rootView.findViewById(R.id.select_count);
        this.divider = this.rootView.findViewById(R.id.divider);
        this.confirmText = (TextView) this.rootView.findViewById(R.id.confirm);
        this.listView = (HorizontialListView) this.rootView.findViewById(R.id.photo_list);
        this.adapter = new PhotoAdapter(this.context);
        this.photoPaths = new ArrayList();
        this.adapter.setPhotos(this.photoPaths);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new PhotoItemClickListener(this));
        // Taps on the divider view send the current selection.
        this.divider.setOnClickListener(new SendClickListener(this));
    }

    public void clearSelection() {
        this.adapter.notifyDataSetChanged();
        this.selectedPaths.clear();
        this.countText.setText("0/5");
        updateConfirmState();
    }

    private void loadPhotos() {
        // Runs in the background; photoPaths is filled after the constructor returns, not during
        // it.
        new LoadPhotosTask(this).execute(new Void[0]);
    }

    /**
     * Case-sensitive suffix test: "a.jpg" passes, but "a.JPG" and "a.gif" do not.
     */
    final boolean isImageFile(String filePath) {
        return filePath.endsWith(".jpg")
                || filePath.endsWith(".png")
                || filePath.endsWith(".jpeg");
    }

    public View getRootView() {
        return this.rootView;
    }

    public void setSelectionListener(PhotoSelectionListener listener) {
        this.selectionListener = listener;
    }
}
