/*
 * Caches a role row's label, progress and value views between bindings.
 */
package unnamed;

import android.widget.TextView;

import com.valnetec.coco.ui.RoundLineProgress;

/**
 * 角色胜率列表项视图
 */
class RoleStatsHolder {
    TextView titleView;
    RoundLineProgress progressView;
    TextView valueView;
}
