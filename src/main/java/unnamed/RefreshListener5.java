/*
 * Pull-to-refresh handler that makes the main fragment reload all of its content.
 */
package unnamed;

import com.valnetec.coco.platform.wolf.RadioWolfMainFragment;

/**
 * 刷新视图
 */

public class RefreshListener5 implements RefreshListener6 {
    final RadioWolfMainFragment fragment;

    public RefreshListener5(RadioWolfMainFragment fragment) {
        this.fragment = fragment;
    }

    public void onRefresh()
    {
        RadioWolfMainFragment.reloadAll(fragment);
    }
}
