/*
 * Shows a full-screen dialog that describes one WolfPrivilegeInfo: its name, icon, description,
 * remaining time and price, plus close and confirm buttons. newInstance stores the context and
 * privilege in plain fields, and bindViews, run from onCreateView, reads them. The click listeners
 * reach these fields back through the static accessors. Confirm hands WolfPrivilegeBuyListener the
 * room rid from MainApi settings and a parameter map.
 */
package com.valnetec.common.game.wolf;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import java.util.HashMap;

import unnamed.ImageLoadHelper;
import unnamed.MainApi;
import unnamed.ServiceLocator2;
import unnamed.TimeTextUtil;
import unnamed.WolfPrivilegeBuyListener;
import unnamed.WolfPrivilegeDismissListener;
import unnamed.WolfPrivilegeInfo;

/**
 * 狼人杀游戏权益、宝箱兑换界面
 */
public class WolfPrivilegeDetailDialog extends FixedDialogFragment {
    /**
     * Set only by newInstance and not saved in the arguments, so a dialog recreated by the system
     * has it null, and bindViews then leaves every view unfilled.
     */
    private WolfPrivilegeInfo privilege;
    
    public static WolfPrivilegeDetailDialog newInstance(Context context, WolfPrivilegeInfo privilege) {
        WolfPrivilegeDetailDialog dialog = new WolfPrivilegeDetailDialog();
        dialog.context = context;
        dialog.privilege = privilege;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wolf_privilege_detail, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        // Widening the window to MATCH_PARENT both ways makes the dialog fill the screen.
        // getDialog is null when the fragment is not shown as a dialog, and the check skips that
        // case.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    private Context context;

    private void bindViews(View root) {
        TextView itemName = (TextView) root.findViewById(R.id.item_name);
        ImageView itemImage = (ImageView) root.findViewById(R.id.item_image);
        TextView itemDetail = (TextView) root.findViewById(R.id.item_detail);
        TextView itemTimeLeft = (TextView) root.findViewById(R.id.item_time_left);
        TextView itemPrice = (TextView) root.findViewById(R.id.item_price);
        RelativeLayout closeBtn = (RelativeLayout) root.findViewById(R.id.close_btn);
        TextView confirmBtn = (TextView) root.findViewById(R.id.confirm_btn);
        // With no privilege, no text is set and neither button gets a listener.
        if (privilege != null) {
            itemName.setText(privilege.getItemName());
            ImageLoadHelper.displayHeadImage(privilege.getItemIcon(), itemImage, R.color.new_c9);
            itemDetail.setText(privilege.getItemDescription());
            itemTimeLeft.setText(TimeTextUtil.formatTimeLeft(privilege.getTimeLeft(), "有效时间："));
            itemPrice.setText(String.valueOf(privilege.getItemPrice()));
            //关闭
            closeBtn.setOnClickListener(new WolfPrivilegeDismissListener(this));
            // The rid is read when the views are bound and passed by value, so the buy listener
            // keeps the room in effect at that moment.
            String rid = ServiceLocator2.get(MainApi.class).getSettings().getRid();
            HashMap<String, Object> params = new HashMap<>();
            // The map is built once and shared by every click of the confirm button.
            params.put("wolfTreasureBox", 0);
            confirmBtn.setOnClickListener(new WolfPrivilegeBuyListener(this, rid, params));
        }
    }

    // Accessors for the helper classes.
    public static WolfPrivilegeInfo getPrivilege(WolfPrivilegeDetailDialog owner) {
        return owner.privilege;
    }

    /**
     * Returns the context given to newInstance, which is null for a recreated dialog since it is
     * not saved.
     */
    public static Context getDialogContext(WolfPrivilegeDetailDialog owner) {
        return owner.context;
    }
}
