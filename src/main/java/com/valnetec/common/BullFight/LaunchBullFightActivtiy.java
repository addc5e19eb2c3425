/*
 * Lets the user set up a bull-fight game by picking one of five chip amounts and one of two change
 * options; the screen also shows the game-coin balance. launch passes the target uid and starts
 * the screen for a result, in plugin or normal mode. onCreate reads the uid and builds the views.
 * Each option row gets its own listener object holding this activity. Those listeners act through
 * the public image fields and the static methods, which clear the chip highlights and record
 * selectedBet and selectedType.
 */
package com.valnetec.common.BullFight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.Bet1000ClickListener;
import unnamed.Bet100ClickListener;
import unnamed.Bet250ClickListener;
import unnamed.Bet500ClickListener;
import unnamed.Bet50ClickListener;
import unnamed.CloseClickListener3;
import unnamed.CoinChangeClickListener;
import unnamed.PluginIntent;
import unnamed.SelectFirstChipListener;
import unnamed.SelectSecondChipListener;
import unnamed.ServiceLocator2;
import unnamed.StatsApi;

/**
 * 
 * 斗牛游戏发起
 *
 */
public class LaunchBullFightActivtiy extends BaseFinishActivity {
	
	/**
	 * Read from the launch extra; it is 0 when the extra is absent.
	 */
	private int uid;
	/**
	 * These defaults match the highlights installSlider sets at start: the 50 chip and the first
	 * change option.
	 */
	private int selectedBet = 50, selectedType = 1;
	public ImageView selectImage50, selectImage100, selectImage250, selectImage500, selectImage1000;
	public ImageView changeYesImage, changeNoImage;
	
	/**
	 * Both branches put the uid under the key onCreate reads and use request code 0. The caller's
	 * result handling is therefore the same in plugin and normal mode.
	 */
	public static void launch(BaseActivity base, int uid) {
		if (base.isPluginMode()) {
			PluginIntent in = new PluginIntent();
			in.setPluginClass(LaunchBullFightActivtiy.class);
			in.putExtra("uid", uid);
			base.startPluginActivityForResult(in, 0);
		} else {
			Intent in = new Intent(base, LaunchBullFightActivtiy.class);
			in.putExtra("uid", uid);
			base.startActivityForResult(in, 0);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_lanuch_bull_fight);
		uid = getIntent().getIntExtra("uid", 0);
		installSlider();
	}
	
	@Override
	public boolean canSwipeBack() {
		return false;
	}
	
	private void installSlider() {
		CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
		titleBar.setMiddleTitle("斗牛");
		titleBar.setLeftImageClickListener(new CloseClickListener3(this));
		
		View select50Layout = findViewById(R.id.select_50), select100Layout = findViewById(R.id.select_100), 
				select250Layout = findViewById(R.id.select_250), select500Layout = findViewById(R.id.select_500), 
				select1000Layout = findViewById(R.id.select_1000), changeYesLayout = findViewById(R.id.change_yes_layout), 
				changeNoLayout = findViewById(R.id.change_no_layout);
		selectImage50 = (ImageView) findViewById(R.id.select_50_imge);
		selectImage100 = (ImageView) findViewById(R.id.select_100_imge);
		selectImage250 = (ImageView) findViewById(R.id.select_250_imge);
		selectImage500 = (ImageView) findViewById(R.id.select_500_imge);
		selectImage1000 = (ImageView) findViewById(R.id.select_1000_imge);
		changeYesImage = (ImageView) findViewById(R.id.change_yes_img);
		changeNoImage = (ImageView) findViewById(R.id.change_no_img);
		
		// Image resource 0 clears an ImageView, so only the 50 chip and the yes option start
		// highlighted.
		selectImage50.setImageResource(R.drawable.circle_ffb43b);
		changeYesImage.setImageResource(R.drawable.circle_ffb43b);
		changeNoImage.setImageResource(0);
		
		// Each layout gets a fresh listener bound to this activity; the five bet rows and the two
		// change rows each have their own listener class.
		changeYesLayout.setOnClickListener(new SelectFirstChipListener(this));
		changeNoLayout.setOnClickListener(new SelectSecondChipListener(this));
		select50Layout.setOnClickListener(new Bet50ClickListener(this));
		select100Layout.setOnClickListener(new Bet100ClickListener(this));
		select250Layout.setOnClickListener(new Bet250ClickListener(this));
		select500Layout.setOnClickListener(new Bet500ClickListener(this));
		select1000Layout.setOnClickListener(new Bet1000ClickListener(this));
		
		((TextView) findViewById(R.id.left_game_coin)).setText(String.format("游戏币余额:%d", ServiceLocator2.getService(StatsApi.class).getTotal()));
		findViewById(R.id.change_layout).setOnClickListener(new CoinChangeClickListener(this));
	}
	
	/**
	 * Only the five chip images are cleared; the two change-option images are not touched here.
	 */
	private void clearSelectedImages() {
		selectImage50.setImageResource(0);
		selectImage100.setImageResource(0);
		selectImage250.setImageResource(0);
		selectImage500.setImageResource(0);
		selectImage1000.setImageResource(0);
	}
	

    // Accessors for the helper classes.
    public static void clearSelectedImagesStatic(LaunchBullFightActivtiy owner) {
        owner.clearSelectedImages();
    }

    /**
     * These setters only assign the fields; nothing shown here checks the values written.
     */
    public static void setSelectedBet(LaunchBullFightActivtiy owner, int selectedBet) {
        owner.selectedBet = selectedBet;
    }

    public static void setSelectedType(LaunchBullFightActivtiy owner, int selectedType) {
        owner.selectedType = selectedType;
    }
}
