/*
 * Reacts to edits in the zone search box. After each change it shows the clear button only when
 * the box holds non-blank text, logs the key, and passes the text to the fragment's filter.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.valnetec.coco.fragment.meset.SelectGameZServerFragment;

/**
 * 区服搜索文本变化监听器
 *
 */
public class ZoneSearchTextWatcher implements TextWatcher {
    final SelectGameZServerFragment fragment;

    public ZoneSearchTextWatcher(SelectGameZServerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Visibility depends on the trimmed text, so a box holding only spaces keeps the button
        // hidden. INVISIBLE keeps the button's layout space, unlike GONE.
        if (SelectGameZServerFragment.getSearchInput(fragment).getText().toString().trim()
                .length() > 0) {
            SelectGameZServerFragment.getClearButton(fragment).setVisibility(View.VISIBLE);
        } else {
            SelectGameZServerFragment.getClearButton(fragment).setVisibility(View.INVISIBLE);
        }

        // 搜索时触发
        LogUtils.log(SelectGameZServerFragment.TAG, "当前搜索的key:" + s.toString());
        // The filter receives the untrimmed text, spaces included, while the button check above
        // trimmed it.
        SelectGameZServerFragment.applyFilter(fragment, s.toString());
    }
}
