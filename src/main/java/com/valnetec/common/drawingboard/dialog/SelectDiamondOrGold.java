/*
 * Dialog for choosing whether a drawing request is paid in diamonds or gold. Two option rows
 * switch the selection marks through listeners that hold both marker ImageViews, and two
 * common-config lookups fill the cost texts. OK hands the dialog to a send listener, and cancel
 * goes to a dismiss listener. moneyType and uid are the state those helpers reach through the
 * static accessors.
 */
package com.valnetec.common.drawingboard.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.AnchorService;
import unnamed.ChargeActionManager;
import unnamed.DiamondBalanceCallback;
import unnamed.DiamondOptionListener;
import unnamed.DismissDialogListener;
import unnamed.GoldBalanceCallback;
import unnamed.GoldOptionListener;
import unnamed.SendDrawingClickListener;
import unnamed.ServiceLocator2;

public class SelectDiamondOrGold extends FixedDialogFragment {

        /**
         * Read from the "uid" argument. There is no factory method here, so whoever creates the
         * dialog must set arguments containing that key before onCreate runs.
         */
        private int uid;

        /**
         * Defaults to "diamond", the same string that DrawingPaintResult maps to the diamond unit.
         * setMoneyType replaces it.
         */
        private String moneyType = "diamond";

        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setCanceledOnTouchOutside(true);
                setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
                uid = getArguments().getInt("uid");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                View view = inflater.inflate(R.layout.fragment_paint_set_costtype, container, false);
                bindViews(view);
                return view;
        }

        private void bindViews(View view) {
                ImageView diamondOption = (ImageView) view.findViewById(R.id.diamond_item_selected);
                ImageView goldOption = (ImageView) view.findViewById(R.id.gold_item_selected);
                // Both option listeners receive both marker views, so whichever row is tapped can
                // update the two marks together.
                view.findViewById(R.id.diamond_item).setOnClickListener(new DiamondOptionListener(this, diamondOption, goldOption));
                view.findViewById(R.id.gold_item).setOnClickListener(new GoldOptionListener(this, diamondOption, goldOption));
                TextView diamondBalance = (TextView) view.findViewById(R.id.diamond_txt);
                TextView goldBalance = (TextView) view.findViewById(R.id.gold_txt);
                // Each cost lookup uses its own config key, and its callback carries only the
                // TextView for that key.
                ServiceLocator2.getService(ChargeActionManager.class).getCommonConfig("paint_cost_diamond", new DiamondBalanceCallback(this, this, diamondBalance));
                ServiceLocator2.getService(ChargeActionManager.class).getCommonConfig("paint_cost_gold", new GoldBalanceCallback(this, this, goldBalance));
                // The send listener gets only this dialog, so it reads the chosen money type and
                // the uid through the accessors below.
                view.findViewById(R.id.ok_view).setOnClickListener(new SendDrawingClickListener(this));
                view.findViewById(R.id.cancel_view).setOnClickListener(new DismissDialogListener(this));
        }

    // Accessors for the helper classes.
    public static String getMoneyType(SelectDiamondOrGold owner) {
        return owner.moneyType;
    }

    public static int getUid(SelectDiamondOrGold owner) {
        return owner.uid;
    }

    public static void setMoneyType(SelectDiamondOrGold owner, String moneyType) {
        owner.moneyType = moneyType;
    }
}
