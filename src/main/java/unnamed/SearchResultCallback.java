/*
 * Puts the family search reply into the search fragment's adapter, or shows the error message.
 */
package unnamed;

import com.valnetec.coco.family.FamilySearchFragment;

import java.util.ArrayList;

public class SearchResultCallback extends ResultCallback3 {
    final FamilySearchFragment fragment;

    public SearchResultCallback(FamilySearchFragment fragment, Object callbackData) {
        super(callbackData);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object result) {
        showSearchResult(code, message, (ArrayList<FamilyInfo>)result);
    }

    public void showSearchResult(int code, String message, ArrayList<FamilyInfo> result) {
        // The fragment's refresh state is reset before the code is checked, so this happens on
        // failure too.
        FamilySearchFragment.refreshSearch(fragment);
        if (code == 0) {
            // On success the returned list is handed to the adapter as is, so an empty list clears
            // the shown results.
            FamilySearchFragment.getAdapter(fragment).setItems(result);
            FamilySearchFragment.getAdapter(fragment).notifyDataSetChanged();
        } else
            UiUtils.showToast(message);
    }
}
