package unnamed;

import android.view.View;

import com.valnetec.coco.ui.flowlayout.FlowLayout;

public interface TagClickListener {

    /**
     * 返回是否需要消耗点击事件
     * @param view 产生点击事件的View
     * @param position View对应的数据项的位置
     * @param parent parentView
     */
    public boolean onTagClick(View view, int position, FlowLayout parent);
}
