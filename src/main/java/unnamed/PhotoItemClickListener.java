/*
 * Toggles the selection of a tapped photo in PhotoPickerView, capped at five. It keeps the cell's
 * check icon, the adapter's selection, the count label and the confirm styling in step.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoPickerView owner;

    PhotoItemClickListener(PhotoPickerView photoPickerView) {
        this.owner = photoPickerView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The cell's holder is read from the view tag, so the adapter must set a PhotoViewHolder
        // tag on each row.
        PhotoViewHolder cachedView = (PhotoViewHolder) view.getTag();
        if (owner.photoPaths.size() != 0) {
            String path = owner.photoPaths.get(i);

            if (owner.selectedPaths.contains(path)) {
                cachedView.checkIcon.setVisibility(View.INVISIBLE);
                cachedView.selectedMask.setVisibility(View.INVISIBLE);
                owner.selectedPaths.remove(path);
            } else if (owner.selectedPaths.size() == 5) {
                PopupHelper.showFloatTip("最多只能选5张");
                return;
            } else {
                cachedView.checkIcon.setVisibility(View.VISIBLE);
                cachedView.selectedMask.setVisibility(View.VISIBLE);
                owner.selectedPaths.add(path);
            }

            owner.adapter.setSelectedPaths(owner.selectedPaths);
            owner.countText.setText(owner.selectedPaths.size() + "/5");
            owner.updateConfirmState();
        }
    }
}
