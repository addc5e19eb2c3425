/*
 * Shows a draggable floating ball over the host activity through its WindowManager, plus a
 * two-button menu window beside it. show2 must run first: it records the activity and screen size,
 * creates the Handler and both layout params, and adds the ball. onTouch handles every gesture. A
 * drag moves the ball, a release near the press point counts as a click and toggles the menu
 * through onClick, and any other release snaps the ball to the nearer side. Delayed message 0 then
 * tucks the ball partly off that edge after 3 seconds, and each touch cancels it.
 */
package com.zenvono.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenvono.pay.activity.AFWelfare;
import com.zenvono.pay.activity.WebActivity;
import com.zenvono.pay.utils.Constants;
import com.zenvono.pay.utils.LogUtil;
import com.zenvono.pay.utils.ResourceUtil;

public class FloatBallManager implements android.os.Handler.Callback,
		View.OnClickListener, View.OnTouchListener
{
	/**
	 * One shared instance, created on the first getInstance call and reused; each show2 call
	 * overwrites its activity, views and params.
	 */
	static FloatBallManager instance;
	WindowManager windowManager;

	LayoutParams ballParams;

	Activity activity;

	/**
	 * True while menuView is attached to the window manager; while it is set, drags are ignored
	 * and a ball click removes the menu.
	 */
	public boolean menuOpen = false; // 菜单是否显示

	View           centerButton;
	View           giftButton;

	/**
	 * Screen size in pixels, captured in show2; every left/right decision compares ballParams.x
	 * with half of screenWidth.
	 */
	float screenWidth, screenHeight;
	float moveX, moveY; // 拖动的坐标
	private int         leftBackground, rightBackground; // 悬浮背景

	private ImageView   ballView;

	private LinearLayout menuView;
	LayoutParams menuParams;

	/**
	 * Created in show2 with this object as callback, so show2 must precede onTouch, onClick and
	 * hide. Only message 0 is used, and it means tuck the ball.
	 */
	private Handler     handler;

	private FloatBallManager()
	{
	};

	public static FloatBallManager getInstance()
	{
		if (instance == null)
		{
			instance = new FloatBallManager();
		}
		return instance;
	}

	/**
	 * downX/downY are the touch offset inside the ball at press time; downRawX/downRawY track the
	 * latest screen position while dragging; pressRawX/pressRawY keep the press position for the
	 * click test.
	 */
	private float downRawX, downRawY, downX, downY;
	private float pressRawX, pressRawY;

	public void show2(Activity activity)
	{
		this.activity = activity;

		DisplayMetrics dm = this.activity.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		handler = new Handler(this);

		ballView = new ImageView(this.activity);
		ballView.setImageResource(ResourceUtil.getDrawableId(this.activity,
				"anfan_ico_float_normal"));
		ballView.setOnClickListener(this);
		ballView.setOnTouchListener(this);

		windowManager = this.activity.getWindowManager();
		// initBallParams must run before initMenuParams and initMenuView, which read
		// ballParams.width and ballParams.x.
		initBallParams();

		initMenuParams();
		initMenuView();

		try
		{
			// A failure to add the ball is only logged; the fields stay set but the ball is not on
			// screen.
			windowManager.addView(ballView, ballParams);
		}
		catch (Exception e)
		{
			LogUtil.e("FloatBallMgr", e);
		}
	}

	private void initBallParams()
	{
		ballParams = new LayoutParams();
		ballParams.type = LayoutParams.LAST_APPLICATION_WINDOW;
		ballParams.format = PixelFormat.RGBA_8888;
		// FLAG_NOT_FOCUSABLE leaves key input with the activity, and FLAG_LAYOUT_NO_LIMITS lets
		// the window sit partly off screen, which the negative x below relies on.
		ballParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE
				| LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		ballParams.gravity = Gravity.TOP | Gravity.LEFT;
		ballParams.width = Constants.dpToPx(activity, 50);
		ballParams.height = ballParams.width;
		// Integer division runs first: a 150 px ball gives 150 / 3 * 2 = 100, so x = -100 and only
		// its right third shows; y centres it vertically.
		ballParams.x = -ballParams.width / 3 * 2;
		ballParams.y = (int) (screenHeight - ballParams.height) / 2;
	}

	private void initMenuParams()
	{
		menuParams = new LayoutParams();
		menuParams.type = LayoutParams.LAST_APPLICATION_WINDOW;
		menuParams.windowAnimations = android.R.style.Animation_Translucent;
		menuParams.format = PixelFormat.RGBA_8888;
		menuParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE
				| LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		menuParams.gravity = Gravity.TOP | Gravity.LEFT;
		menuParams.width = Constants.dpToPx(activity, 130);
		// The menu is as tall as the ball; these x and y values are provisional, since showMenu
		// recomputes them each time it opens.
		menuParams.height = ballParams.width;
		menuParams.x = -ballParams.width / 3 * 2 + 150;
		menuParams.y = (int) (screenHeight - ballParams.height) / 2;

	}

	private void initMenuView()
	{
		menuView = (LinearLayout) View.inflate(activity,
				ResourceUtil.getLayoutId(activity, "anfan_float_menu"), null);
		centerButton = menuView.findViewById(ResourceUtil.getViewId(activity,
				"anfan_menu_center"));
		giftButton = menuView.findViewById(ResourceUtil.getViewId(activity,
				"anfan_menu_gift"));
		leftBackground = ResourceUtil.getDrawableId(activity, "af_float_bg_left");// 底盘背景
		rightBackground = ResourceUtil.getDrawableId(activity, "af_float_bg_right");// 底盘背景
		// The starting background follows the ball's starting side; layoutMenu sets it again on
		// every open.
		if (ballParams.x < screenWidth / 2f)
		{
			menuView.setBackgroundResource(leftBackground);
		}
		else
		{
			menuView.setBackgroundResource(rightBackground);
		}

		centerButton.setOnClickListener(this);

		giftButton.setOnClickListener(this);

	}

	/**
	 * 点击悬浮球时显示菜单
	 */
	public void showMenu()
	{
		menuOpen = true;
		Animation animation;
		// Left half: the menu sits 50 dp right of the ball and 15 dp higher, and the animation
		// scales horizontally from the default left pivot. Right half: the 130 dp menu ends where
		// the ball begins, and the animation pivots at 1.0 relative to the parent.
		if (ballParams.x < screenWidth / 2f)
		{
			menuParams.x = ballParams.x + Constants.dpToPx(activity, 50);
			menuParams.y = ballParams.y - Constants.dpToPx(activity, 15);
			layoutMenu(Side.left);
			animation = new ScaleAnimation(0, 1, 1, 1);

		}
		else
		{
			layoutMenu(Side.right);
			menuParams.x = ballParams.x - Constants.dpToPx(activity, 130);
			menuParams.y = ballParams.y - Constants.dpToPx(activity, 15);
			animation = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_PARENT,
					1.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
		}
		animation.setDuration(200);
		// onClick calls this only on the branch where the menu is not open, so menuView is not
		// attached yet.
		windowManager.addView(menuView, menuParams);
		menuView.startAnimation(animation);
	}

	/**
	 * 根据悬浮在左边还是右边, 确定菜单按钮的顺序
	 * 
	 * @param side
	 *            悬浮球靠近屏幕的左侧还是右侧
	 */
	private void layoutMenu(Side side)
	{
		// The children are rebuilt on each open so the center button is always the one next to the
		// ball: it is first when the menu extends right and last when it extends left.
		switch (side)
		{
		case left:
			menuView.removeAllViews();
			menuView.setBackgroundResource(leftBackground);// 底盘背景
			menuView.addView(centerButton);
			menuView.addView(giftButton);
			break;

		case right:
			menuView.removeAllViews();
			menuView.setBackgroundResource(rightBackground);// 底盘背景
			menuView.addView(giftButton);
			menuView.addView(centerButton);
			break;
		}
	}

	/**
	 * 移除悬浮及菜单
	 */
	public void hide(Activity activity)
	{
		// Does nothing unless ZenvoNoPaySDK.isAdd is true. The flag is cleared before removeView,
		// so a removal that throws still marks the ball as gone.
		if (ZenvoNoPaySDK.isAdd == true)
		{
			LogUtil.i("FloatBallMgr", "悬浮被移除");
			if (handler.hasMessages(0))
			{
				handler.removeMessages(0);
			}
			// The menu window is removed only if it is shown; menuView becomes null, and the next
			// show2 inflates a new one.
			if (menuView != null && menuView.isShown())
			{
				windowManager.removeView(menuView);
				menuOpen = false;
				menuView = null;
			}
			if (null != ballView)
			{
				try
				{
					ZenvoNoPaySDK.isAdd = false;
					windowManager.removeView(ballView);
					ballView = null;
				}
				catch (Exception e)
				{
					LogUtil.e("FloatBallMgr", e);
				}

			} // end if

		} // end if
	}

	/**
	 * 靠边停靠悬浮球
	 */
	private void snapToEdge()
	{
		// Used after a drag: moves the ball fully onto the nearer edge, then restarts the 3 s
		// timer so handleMessage tucks it.
		if (ballParams.x < screenWidth / 2f)
		{
			ballParams.x = 0;
		}
		else
		{
			ballParams.x = (int) (screenWidth - ballView.getWidth());
		}
		windowManager.updateViewLayout(ballView, ballParams);
		if (handler.hasMessages(0))
		{
			handler.removeMessages(0);
		}
		handler.sendEmptyMessageDelayed(0, 3000); // 延迟运行消息
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event)
	{
		// Every event shows the pressed image and cancels a pending tuck. ACTION_UP restores the
		// normal image and then either clicks or snaps, which re-arms the timer.
		ballView.setImageResource(ResourceUtil.getDrawableId(activity,
				"anfan_ico_float_press"));
		if (handler.hasMessages(0))
		{
			handler.removeMessages(0);
		}
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			LogUtil.i("FloatBallMgr", "----down---");
			ballView.setImageResource(ResourceUtil.getDrawableId(activity,
					"anfan_ico_float_press"));
			// 获取相对View的坐标，即以此View左上角为原点
			downX = event.getX();
			downY = event.getY();
			pressRawX = event.getRawX();
			pressRawY = event.getRawY();
			downRawX = event.getRawX();
			downRawY = event.getRawY();
			// 获取相对屏幕的坐标，即以屏幕左上角为原点
			break;
		case MotionEvent.ACTION_MOVE:
			ballView.setImageResource(ResourceUtil.getDrawableId(activity,
					"anfan_ico_float_press"));
			LogUtil.i("FloatBallMgr", "---move--");
			
			if(menuOpen == false)// 菜单打开时不允许拖动
			{
				
			downRawX = event.getRawX();
			downRawY = event.getRawY();
			// 更新浮动窗口位置参数
			moveX = downRawX - downX;// 相对于屏幕左上角的x坐标
			moveY = downRawY - downY;// 相对于屏幕左上角的y坐标
			
			// The move applies only while 0 <= moveY < screenHeight - ball height; x has no limit,
			// so the ball can be dragged partly off screen.
			if (!(moveY < 0) && !(moveY >= screenHeight - ballParams.height))
			{
			LogUtil.i("FloatBallMgr", "curX--->" + moveX);
			LogUtil.i("FloatBallMgr", "curY--->" + moveY);
			ballParams.x = (int) moveX;
			ballParams.y = (int) moveY;
			// 刷新
			windowManager.updateViewLayout(ballView, ballParams);
			}
			
			}
			
			break;
		case MotionEvent.ACTION_UP:
			ballView.setImageResource(ResourceUtil.getDrawableId(activity,
					"anfan_ico_float_normal"));
			LogUtil.i("FloatBallMgr", "触发事件---up");

			// 挤压法判断是否触发点击事件(x,y范围内)
			float rawDeltaPix = Constants.dpToPx(activity, 5);
			// The release is a click when the press position lies within the tolerance of the last
			// drag position on both axes. With a 10 px tolerance, a press at (100, 200) and a last
			// move at (108, 195) is a click, while (130, 200) snaps instead. With no move event,
			// downRaw equals pressRaw, so the release is always a click.
			float deltaRawX1 = downRawX - rawDeltaPix;
			float deltaRawX2 = downRawX + rawDeltaPix;

			float deltaRawY1 = downRawY - rawDeltaPix;
			float deltaRawY2 = downRawY + rawDeltaPix;

			// 这才是真正的点击事件！
			if (pressRawX >= deltaRawX1 && pressRawX <= deltaRawX2
					&& pressRawY >= deltaRawY1 && pressRawY <= deltaRawY2)
			{
				onClick(ballView);
			}
			else
			{
				snapToEdge();
			}
			break;
		}
		// Returning true consumes every event, so the framework never performs the ball's own
		// click; ball clicks arrive only through the call in ACTION_UP.
		return true;
	}

	@Override
	public void onClick(View v)
	{

		if (v == ballView)
		{
			if (handler.hasMessages(0))
			{
				handler.removeMessages(0);
			}
			// 弹单
			if (menuOpen && menuView != null)
			{
				// Closing the menu re-arms the 3 s tuck timer; opening leaves it cancelled, so the
				// ball stays fully visible while the menu is up.
				windowManager.removeView(menuView);
				handler.sendEmptyMessageDelayed(0, 3000); // 延迟运行消息
				menuOpen = !menuOpen;
			}

			else
			{
				LogUtil.i("FloatBallMgr", "弹菜单");
				// 再次判断悬浮球贴边距离
				if (ballParams.x < screenWidth / 2f)
				{
					// Before the menu opens, the ball moves fully onto the nearer edge; showMenu
					// then recomputes menuParams from this x.
					ballParams.x = 0;
					menuParams.x = 0;
				}
				else
				{
					ballParams.x = (int) (screenWidth - ballView.getWidth());
					menuParams.x = (int) screenWidth - ballView.getWidth();
				}

				windowManager.updateViewLayout(ballView, ballParams);

				showMenu();
			}
		}
		else
		{
			Intent intent = new Intent();
			// 礼包
			if (v == giftButton)
			{

				// Opens WebActivity with AppConfig.getServiceUrl(), so an override received from
				// info/kefu applies here.
				intent.putExtra("url", AppConfig.getServiceUrl());
				intent.putExtra("title", "客服");
				intent.setClass(activity, WebActivity.class);
				activity.startActivity(intent);

			}
			// 福利中心
			else if (v == centerButton)
			{
				// The welfare screen needs a logged-in user; otherwise only a short toast is
				// shown.
				if (ZenvoNoPaySDK.getUserInfo() != null)
				{
					intent.setClass(activity, AFWelfare.class);
					activity.startActivity(intent);
				}
				else
				{
					Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
				}

			}
		}

	}

	@Override
	public boolean handleMessage(Message msg)
	{
		// Runs 3 s after snapToEdge or a menu close and pushes two thirds of the ball past the
		// nearer edge. On the right, a width of 150 and a screenWidth of 1080 give 150 / 3 = 50
		// and x = 1030, leaving 50 px visible, the same third as on the left.
		if (ballParams.x < screenWidth / 2f)
		{
			ballParams.x = -ballView.getWidth() / 3 * 2;
		}
		else
		{
			ballParams.x = (int) (screenWidth - ballView.getWidth() / 3);
		}
		windowManager.updateViewLayout(ballView, ballParams);
		ballView.setImageResource(ResourceUtil.getDrawableId(activity,
				"anfan_ico_float_press"));
		return true;
	}
}
