/*
 * On a click, hides the soft keyboard using the clear button's window token and inflates the
 * popup_vt_filter layout. It shows that layout in a VtFilterPopupWindow at the bottom of the clear
 * button's window. The activity is cast to BaseActivity for both the window and its delegate mode,
 * so the fragment must be hosted by a BaseActivity.
 */
package unnamed;

import com.valnetec.coco.R;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valnetec.coco.voice.fragment.SearchVT0Fragment;
import com.valnetec.common.base.BaseActivity;

public class SearchVT0MoreClickListener implements View.OnClickListener {
    final SearchVT0Fragment fragment;

    public SearchVT0MoreClickListener(SearchVT0Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = fragment.inputMethodManager;
        imm.hideSoftInputFromWindow(SearchVT0Fragment.getClearButton(fragment).getWindowToken(), 0);
        View view = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.popup_vt_filter, null);
        VtFilterPopupWindow popupWindow = new VtFilterPopupWindow(
            (BaseActivity)this.fragment.getActivity(),
            view,
            ((BaseActivity)this.fragment.getActivity()).getDelegateMode(),
            SearchVT0Fragment.getClearButton(fragment),
            "FROM_SEARCH", null, -1);
        popupWindow.showAtLocation(SearchVT0Fragment.getClearButton(fragment), Gravity.BOTTOM, 0, 0);
    }
}
