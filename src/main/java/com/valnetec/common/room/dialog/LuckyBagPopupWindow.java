/*
 * Shows a small popup menu at a given screen point, with actions to send a lucky bag, grab one and
 * view one's own, plus a badge whose count comes from ConfigApi. onCreate reads the x and y
 * offsets from the arguments and subscribes to a lucky-bag config event, and onDestroy
 * unsubscribes. initViews sets the badge and wires the three actions, each listener given this
 * fragment. The badge view is exposed to code outside the class through a static accessor.
 */
package com.valnetec.common.room.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.ConfigApi;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.LuckyBagEventListener;
import unnamed.LuckyBagGrabListener;
import unnamed.LuckyBagMyBagListener;
import unnamed.SendLuckyBagListener;
import unnamed.ServiceLocator;

public class LuckyBagPopupWindow extends FixedDialogFragment {

    private TextView bagCountText;
    private int posX;
    private int posY;

    private EventListener eventListener = new LuckyBagEventListener(this);

    public static TextView getBagCountText(LuckyBagPopupWindow luckyPopupWindow) {
        return luckyPopupWindow.bagCountText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);

        // There is no factory in this class, so callers must set arguments holding x and y; with
        // no arguments, getArguments() is null and this line throws.
        posX = getArguments().getInt("x");
        posY = getArguments().getInt("y");

        // Subscribed in onCreate rather than when the view is created, so the listener stays
        // registered for the whole fragment lifetime, matching the unregister in onDestroy.
        EventManager.getInstance().register("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_GET_LUCKY_BAG_CONFIG", eventListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventManager.getInstance().unregister("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_GET_LUCKY_BAG_CONFIG", eventListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lucky_popup_menu,container,false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        bagCountText = (TextView) view.findViewById(R.id.bag_tips_count);

        int luckyCount = ServiceLocator.get(ConfigApi.class).getConfigMode();
        int luckyLevel = ServiceLocator.get(ConfigApi.class).getConfigLevel();
        // The badge is hidden when the count is 0 or the level is not positive. Examples: a count
        // of 7 shows 7, a count of 150 shows 99, and a count of 99 also shows 99, through the else
        // branch.
        if (luckyCount == 0 || luckyLevel <= 0) {
            bagCountText.setVisibility(View.GONE);
        } else {
            bagCountText.setVisibility(View.VISIBLE);
            if (luckyCount >= 100) {
                bagCountText.setText("99");
            } else {
                bagCountText.setText("" + luckyCount);
            }
        }

        view.findViewById(R.id.send_lucky_layout).setOnClickListener(new SendLuckyBagListener(this));
        view.findViewById(R.id.open_lucky_layout).setOnClickListener(new LuckyBagGrabListener(this));
        view.findViewById(R.id.my_lucky_layout).setOnClickListener(new LuckyBagMyBagListener(this));
    }


    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.x = posX;
        params.y = posY;
        getDialog().getWindow().setAttributes(params);
        // With left and top gravity, x and y act as offsets from the window's top-left corner.
        getDialog().getWindow().setGravity(Gravity.LEFT | Gravity.TOP);
    }
}
