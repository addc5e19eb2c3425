/*
 * Shows a row of four expression images. Tapping one sends the matching expression entry, tagged
 * with the player's current banker role, and then closes the panel. Construction inflates the
 * layout, wires the images to this view's click handler with clicking switched off, and starts an
 * expressions request through BullFightService. The expressions list is replaced through the
 * static setter, and onClick reads it by slot position.
 */
package com.valnetec.common.BullFight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valnetec.common.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BullFightParser;
import unnamed.BullFightService;
import unnamed.EventManager;
import unnamed.ExpressionListCallback;
import unnamed.ServiceLocator2;

public class BullFightExpressionLinearLayout extends LinearLayout implements View.OnClickListener{
	private ImageView expressImage1, expressImage2, expressImage3, expressImage4;
	/**
	 * Starts as an empty list. Image slot n reads index n-1 from whichever list the static setter
	 * last installed.
	 */
	private List<String> expressions = new ArrayList<>();
	/**
	 * Both shorter constructors chain into this one with defStyle 0, so initViews runs exactly
	 * once per instance, whichever constructor is used.
	 */
	public BullFightExpressionLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public BullFightExpressionLinearLayout(Context context) {
		this(context, null);
	}

	public BullFightExpressionLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void show(){
		setVisibility(View.VISIBLE);
	}

	public void hide(){
		setVisibility(View.GONE);
	}
	
	private void initViews() {
		inflate(getContext(), R.layout.bull_fight_expression, this);
		expressImage1 = (ImageView) findViewById(R.id.iv_express_1);
		expressImage2 = (ImageView) findViewById(R.id.iv_express_2);
		expressImage3 = (ImageView) findViewById(R.id.iv_express_3);
		expressImage4 = (ImageView) findViewById(R.id.iv_express_4);
		expressImage1.setOnClickListener(this);
		expressImage2.setOnClickListener(this);
		expressImage3.setOnClickListener(this);
		expressImage4.setOnClickListener(this);
		// setOnClickListener makes a view clickable, so disabling has to come after it. Otherwise
		// the images would accept taps while the list is still empty.
		expressImage1.setClickable(false);
		expressImage2.setClickable(false);
		expressImage3.setClickable(false);
		expressImage4.setClickable(false);
		registerStateListener();
	}
	
	// 请求表情列表，回调中填充 expressions 并恢复可点击
	private void registerStateListener(){
		BullFightService bullFightService = ServiceLocator2.getService(BullFightService.class);
		ExpressionListCallback expressionListCallback = new ExpressionListCallback(this, getContext());
		bullFightService.requestExpressions(expressionListCallback);
	}
	
	@Override
	public void onClick(View v) {
		BullFightService bullFightService = ServiceLocator2.getService(BullFightService.class);
		
		boolean  isLandlord = bullFightService.isBanker();
		// Views are matched by identity: image 1 sends index 0, and so on up to image 4, which
		// sends index 3. A tapped slot needs its entry to exist in the list.
		if (v == expressImage1) {
			BullFightParser.sendExpressUrl(isLandlord, expressions.get(0));
		}else if (v == expressImage2) {
			BullFightParser.sendExpressUrl(isLandlord, expressions.get(1));
		}else if (v == expressImage3) {
			BullFightParser.sendExpressUrl(isLandlord, expressions.get(2));
		}else if (v == expressImage4) {
			BullFightParser.sendExpressUrl(isLandlord, expressions.get(3));
		}
		// Hiding and the dismiss event follow every click that reaches this handler, whichever
		// image it came from.
		hide();
		EventManager.getInstance().post("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_DISS_BULL_EXPRESSION", null);
	}
	

    // Accessors for the helper classes.
    public static ImageView getExpressImage1(BullFightExpressionLinearLayout owner) {
        return owner.expressImage1;
    }

    public static ImageView getExpressImage2(BullFightExpressionLinearLayout owner) {
        return owner.expressImage2;
    }

    public static ImageView getExpressImage3(BullFightExpressionLinearLayout owner) {
        return owner.expressImage3;
    }

    public static ImageView getExpressImage4(BullFightExpressionLinearLayout owner) {
        return owner.expressImage4;
    }

    public static List<String> getExpressions(BullFightExpressionLinearLayout owner) {
        return owner.expressions;
    }

    /**
     * Stores the given reference rather than a copy, so later changes to that list are seen by
     * onClick.
     */
    public static void setExpressions(BullFightExpressionLinearLayout owner, ArrayList<String> expressions) {
        owner.expressions = expressions;
    }
}
