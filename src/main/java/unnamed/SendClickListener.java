/*
 * Hands the picker's selected paths to its listener when at least one photo is chosen. The
 * listener gets the picker's own list, which clearSelection later empties.
 */
package unnamed;

import android.view.View;

class SendClickListener implements View.OnClickListener {
    final PhotoPickerView owner;

    SendClickListener(PhotoPickerView photoPickerView) {
        this.owner = photoPickerView;
    }

    @Override
    public void onClick(View view) {
        if (owner.selectedPaths.size() > 0) {
            owner.selectionListener.onPhotosSelected(owner.selectedPaths);
        }
    }
}
