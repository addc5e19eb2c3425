/*
 * Popup window used as the long-press menu of a chat message, inflated from a layout with three
 * fixed text slots separated by two divider lines. Callers construct it, call setItems to fill the
 * slots and compute the size, then attach one item listener, and only after that read getMenuWidth
 * and getMenuHeight to place it. Each visible slot's tag holds its label, which the item listener
 * uses to decide what to do.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.ArrayList;

public class LongClickPopupMenu extends PopupWindow {

    private int     menuType;
    private TextView copyText, forwardText, deleteText;
    private View     line1;
    private View     line2;

    private boolean forwardEnabled = true;
    private boolean copyEnabled    = true;

    private ArrayList<String>    items;

    private int menuWidth;
    private int menuHeight;

    private View.OnClickListener clickListener;

    /**
     * Root of the inflated layout. setItems hides it completely when the list is empty or has more
     * than three items.
     */
    View contentView;

    public LongClickPopupMenu(Context context, int menuType) {
        super();
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.chat_long_click_popumenu_layout, null);

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pop_btn_bg));
        this.menuType = menuType;
        bindViews(contentView);
        // The list is created after bindViews runs; setItems copies the caller's entries into it.
        items = new ArrayList<>();
    }

    /**
     * 设置菜单列表
     *
     * @param items 菜单列表
     */
    public void setItems(ArrayList<String> items) {
        // Copies the caller's list, so later changes to that list do not reach the menu.
        this.items.clear();
        this.items.addAll(items);

        // Three items fill the copy, forward and delete slots in order, and the menu is 180dp
        // wide.
        if (this.items.size() == 3) {
            copyText.setText(this.items.get(0));
            forwardText.setText(this.items.get(1));
            deleteText.setText(this.items.get(2));

            copyText.setTag(this.items.get(0));
            forwardText.setTag(this.items.get(1));
            deleteText.setTag(this.items.get(2));
            menuWidth = DensityUtil.dipToPx(180);
        } else if (this.items.size() == 2) {
            copyText.setText(this.items.get(0));
            forwardText.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            deleteText.setText(this.items.get(1));
            copyText.setTag(this.items.get(0));

            deleteText.setTag(this.items.get(1));

            menuWidth = DensityUtil.dipToPx(120);
        } else if (this.items.size() == 1) {
            String item = this.items.get(0);
            deleteText.setVisibility(View.VISIBLE);
            deleteText.setText(this.items.get(0));
            forwardText.setVisibility(View.GONE);
            copyText.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);

            deleteText.setBackgroundResource(R.drawable.bg_msg_menu_alone);
            deleteText.setTag(this.items.get(0));
            menuWidth = DensityUtil.dipToPx(60);
        } else {
            contentView.setVisibility(View.GONE);
        }
        // The height is 38dp for every item count.
        menuHeight = DensityUtil.dipToPx(38);
        onBind(contentView);
    }

    /**
     * 绑定控件，仅绑定控件，不设置子控件属性
     *
     * @param rootView 根布局
     */
    private void bindViews(View rootView) {
        copyText = (TextView) rootView.findViewById(R.id.copy);
        forwardText = (TextView) rootView.findViewById(R.id.forward);
        deleteText = (TextView) rootView.findViewById(R.id.delete);
        line1 = rootView.findViewById(R.id.line1);
        line2 = rootView.findViewById(R.id.line2);

        onBind(rootView);
    }

    private void onBind(View rootView) {
    }

    public int getMenuHeight() {
        return menuHeight;
    }

    public int getMenuWidth() {
        return menuWidth;
    }

    /**
     * 设置菜单的item点击事件
     *
     * @param listener 监听
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        copyText.setOnClickListener(this.clickListener);
        forwardText.setOnClickListener(this.clickListener);
        deleteText.setOnClickListener(this.clickListener);
    }
}
