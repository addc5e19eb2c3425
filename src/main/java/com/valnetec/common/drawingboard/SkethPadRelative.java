/*
 * Wraps a SketchPadView in a layout that adds a color and pen/eraser palette, separate top and
 * bottom panels for two roles, countdown and hint texts, and three slots for the heads of players
 * who answered. Construction inflates the layout and reads the current session from ChatChannel to
 * set the panels, texts, countdown and head slots. It also registers six listeners under seven
 * drawing event types, and onDetachedFromWindow removes the same pairs. Palette clicks only change
 * the pad's type and color fields and refresh the icons. Helper classes reach private views and
 * methods through the static accessors, and pad state is reported to an optional
 * PadActionCallback.
 */
package com.valnetec.common.drawingboard;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

import unnamed.ChatChannel;
import unnamed.ConversationSummary;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.ImageLoadHelper;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PadActionCallback;
import unnamed.PadCountdownTimer;
import unnamed.PadHeadUpdater;
import unnamed.PadHintUpdater;
import unnamed.PadRefreshListener;
import unnamed.PadResetListener;
import unnamed.PadRoundEndListener;
import unnamed.ServiceLocator2;
import unnamed.SketchRedoClickListener;
import unnamed.SketchResetListener;
import unnamed.SketchResetRunnable;
import unnamed.SketchUndoClickListener;
import unnamed.UserManager;
import unnamed.VoiceRoomManager;
import unnamed.WinnerRankInfo;

public class SkethPadRelative extends RelativeLayout implements
		View.OnClickListener {

	private View paintContainer;// 画板父控件
	private SketchPadView sketchPad;
	private View anchorBottom;// 主播下部阴影部分
	private View userBottom;//观众下部阴影部分
	private View anchorTop;
	private View userTop;

	private ImageView blackIcon;
	private ImageView redIcon;
	private ImageView blueIcon;
	private ImageView yellowIcon;
	private ImageView huabiIcon;
	private ImageView eraserIcon;
	/**
	 * Holds the running round countdown so updateHints can cancel it before starting another.
	 */
	private CountDownTimer countDownTimer;
	private TextView userCountDown;
	private TextView userHint;
	private TextView anchorCountDown;
	private TextView anchorHint;
	private TextView anchorHintTwo;

	/**
	 * Null until setStateListener is called, and every use in this class checks for null first. It
	 * cannot be set before the constructor finishes, so the syncPaintState call made during
	 * initView reports nothing.
	 */
	private PadActionCallback stateListener;

	private Context context;
    private String userRole;
    
    //答题者答对后的答案个数
    private ImageView firstAnswerImg;
    private ImageView firstAnswerNo;
    private ImageView secondAnswerImg;
    private ImageView secondAnswerNo;
    private ImageView thirdAnswerImg;
    private ImageView thirdAnswerNo;

    /**
     * 猜中答案提示
     */
    private EventListener paintBingoListener = new PadHeadUpdater(this);
	/**
	 * 画板提示
	 */
    private EventListener paintHintListener = new PadHintUpdater(this);
	
	/**
	 * 画板刷新
	 */
    private EventListener refreshPaintListener = new PadRefreshListener(this);

    /**
	 * 新的提问
	 */
    private EventListener newRequestListener = new PadResetListener(this);

	/**
	 * 开始答题
	 */
    private EventListener beginDrawingListener = new PadRoundEndListener(this);
	/**
	 * 画板关闭
	 */
	private EventListener closePaintListener = new SketchResetListener(this);
	
	/**
	 * Every constructor runs initView, so listener registration and the first read of session
	 * state happen for any creation path, XML inflation included.
	 */
	public SkethPadRelative(Context context) {
		super(context);
		initView(context);
	}

	public SkethPadRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SkethPadRelative(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		// Passing this as the root attaches the inflated views to this layout, so each
		// findViewById below searches this view's own children.
		View layout = View.inflate(context, R.layout.sketch_pad_view, this);
		userRole = ServiceLocator2.get(UserManager.class).getRoleKey();
		paintContainer = layout.findViewById(R.id.drawing_view);
		sketchPad = (SketchPadView) layout.findViewById(R.id.sketch_pad_view);
		// Can run this early because paintContainer is the only view it reads.
		syncPaintState();

		anchorBottom = layout.findViewById(R.id.anchor_bottom);
		userBottom = layout.findViewById(R.id.user_bottom);
		anchorTop = layout.findViewById(R.id.anchor_top);
		userTop = layout.findViewById(R.id.user_top);
		anchorTop.setOnClickListener(this);
		userTop.setOnClickListener(this);
        
        blackIcon = (ImageView) layout.findViewById(R.id.black_icon);
        blackIcon.setOnClickListener(this);
        redIcon = (ImageView) layout.findViewById(R.id.red_icon);
        redIcon.setOnClickListener(this);
        blueIcon = (ImageView) layout.findViewById(R.id.blue_icon);
        blueIcon.setOnClickListener(this);
        yellowIcon = (ImageView) layout.findViewById(R.id.yellow_icon);
		yellowIcon.setOnClickListener(this);
		huabiIcon = (ImageView) layout.findViewById(R.id.huabi_icon);
		huabiIcon.setOnClickListener(this);
		eraserIcon = (ImageView) layout.findViewById(R.id.eraser_icon);
		eraserIcon.setOnClickListener(this);
		
		userCountDown = (TextView) layout.findViewById(R.id.user_count_down);
		userHint = (TextView) layout.findViewById(R.id.user_hint);
		anchorCountDown = (TextView) layout.findViewById(R.id.anchor_count_down);
		anchorHint = (TextView) layout.findViewById(R.id.anchor_hint);
		anchorHintTwo = (TextView) layout.findViewById(R.id.anchor_hint_two);
		layout.findViewById(R.id.user_fold).setOnClickListener(new SketchUndoClickListener(this));
		layout.findViewById(R.id.anchor_fold).setOnClickListener(new SketchRedoClickListener(this));
		//显示第一时间答对答案的头像
		firstAnswerImg = (ImageView) layout.findViewById(R.id.first_answer_img);
		firstAnswerNo = (ImageView) layout.findViewById(R.id.first_answer_no);
		secondAnswerImg = (ImageView) layout.findViewById(R.id.secon_answer_img);
		secondAnswerNo = (ImageView) layout.findViewById(R.id.second_answer_no);
		thirdAnswerImg = (ImageView) layout.findViewById(R.id.third_answer_img);
		thirdAnswerNo = (ImageView) layout.findViewById(R.id.third_answer_no);

		// Both calls must come after every view lookup above, because they write to the panels,
		// texts and head slots.
		this.updateHints();
		this.showAnswerImages();
		
		// Registered once per instance, here in the constructor path; the matching unregister
		// calls are in onDetachedFromWindow.
		EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_BEGIN_DRAWING",
				 beginDrawingListener);
		EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_DRAWING_CLOSE_PAINT",
				 closePaintListener);
		EventManager.getInstance().register(
				"com.valnetec.core.manager.event.TYPE_DRAWING_REFRUSH_CURPAINT",
				refreshPaintListener);
		EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_DRAWING_NEW_REQUEST", newRequestListener);
		EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_DRAWING_PAINT_HINT",
				paintHintListener);
		
		EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_PAINT_BINGO",
				paintBingoListener);
		// newRequestListener is registered a second time, under the refresh-request type, so both
		// event types reach the same handler.
		EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_DRAWING_REFRUSH_REQUEST",
				newRequestListener);
	}
	
	@Override
    protected void onAttachedToWindow() {
	    Logger2.log("SkethPadRelative ", "onAttachedToWindow");
        super.onAttachedToWindow();
        
        // The runnable is posted on the pad rather than run now, so it runs on the UI thread 3000
        // ms after each attach.
        sketchPad.postDelayed(new SketchResetRunnable(this), 3000);
    }
	
    private void drawSavedStrokesOnAttach() {

        // Replays stored strokes only for a session whose position is above zero. Each string from
        // listChannels is parsed and applied as one remote stroke, and applyRemotePoints ignores a
        // null parse result. Calling this twice adds every stroke to the pad a second time.
        ConversationSummary currentGame = ServiceLocator2.get(ChatChannel.class)
                .currentSession();

        List<String> paintKeys = ServiceLocator2.get(ChatChannel.class).listChannels();
        if (null != currentGame && currentGame.getPosition() > 0) {
            if (paintKeys != null) {
                for (String jsonStrokeString : paintKeys) {

                    JSONObject jsonStroke = JsonUtils.parse(jsonStrokeString);
                    sketchPad.applyRemotePoints(jsonStroke);
                    Logger2.log("SkethPadRelative:draw stroke ",
                            jsonStrokeString);
                }
            }
            // The container is shown and onPause is reported even when listChannels returned null.
            paintContainer.setVisibility(View.VISIBLE);
            if (stateListener != null) {
                stateListener.onPause();
            }
        }
    }
	
	@Override
	protected void onDetachedFromWindow() {
	    Logger2.log("SkethPadRelative ", "onDetachedFromWindow");
		super.onDetachedFromWindow();

		// Each type string and listener must match its registration exactly, including the second
		// entry for newRequestListener, or that listener stays registered.
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_BEGIN_DRAWING",
				 beginDrawingListener);
		EventManager.getInstance().unregister(
				"com.valnetec.core.manager.event.TYPE_DRAWING_CLOSE_PAINT", closePaintListener);
		EventManager.getInstance().unregister(
				"com.valnetec.core.manager.event.TYPE_DRAWING_REFRUSH_CURPAINT",
				refreshPaintListener);
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_DRAWING_NEW_REQUEST", newRequestListener);
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_DRAWING_PAINT_HINT",
				paintHintListener);
		
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_PAINT_BINGO",
				paintBingoListener);
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_DRAWING_REFRUSH_REQUEST",
				newRequestListener);
	}

	public void setStateListener(PadActionCallback listener) {
		this.stateListener = listener;
	}

    /**
     * 展示答对回答问题的人的头像
     */
	private void showAnswerImages() {
        // Shows each head whose image reference is non-null. For example, with first and third set
        // and second null, slots one and three are shown and slot two is left as it was. Nothing
        // is hidden here; hideAnswers does that.
        ConversationSummary tenantSession = ServiceLocator2
                .get(ChatChannel.class).currentSession();
        if (tenantSession != null && tenantSession.getPosition() > 0 && tenantSession.getOwner() != null) {
            WinnerRankInfo winnerRankInfo = tenantSession.getOwner();
            if(winnerRankInfo.getFirstImgHead() != null){
                firstAnswerImg.setVisibility(VISIBLE);
                ImageLoadHelper.displayThumbnail(winnerRankInfo.getFirstImgHead(), firstAnswerImg, R.drawable.head_unkonw_r);
                firstAnswerNo.setVisibility(VISIBLE);
            }
            
            if(winnerRankInfo.getSecondImgHead() != null){
                secondAnswerImg.setVisibility(VISIBLE);
                ImageLoadHelper.displayThumbnail(winnerRankInfo.getSecondImgHead(), secondAnswerImg, R.drawable.head_unkonw_r);
                secondAnswerNo.setVisibility(VISIBLE);
            }
            
            if(winnerRankInfo.getThirdImgHead() != null){
                thirdAnswerImg.setVisibility(VISIBLE);
                ImageLoadHelper.displayThumbnail(winnerRankInfo.getThirdImgHead(), thirdAnswerImg, R.drawable.head_unkonw_r);
                thirdAnswerNo.setVisibility(VISIBLE);
            }
            
        }
	    
	}

	/**
	 * 主播和观众  不太一样
	 */
	private void updateHints() {
		// The role is decided by ChatChannel.isConnected(): true shows the anchor panels and false
		// the user panels, so exactly one top and one bottom panel stays visible.
		boolean amImAnchor = ServiceLocator2.get(ChatChannel.class).isConnected();
		
		if (amImAnchor) {// 主播
		    anchorBottom.setVisibility(VISIBLE);
		    userBottom.setVisibility(GONE);
		    anchorTop.setVisibility(VISIBLE);
		    userTop.setVisibility(GONE);
		} else {// 观众
		    anchorBottom.setVisibility(GONE);
		    userBottom.setVisibility(VISIBLE);
		    anchorTop.setVisibility(GONE);
		    userTop.setVisibility(VISIBLE);
		}
		

		ConversationSummary currentGame = ServiceLocator2.get(ChatChannel.class)
				.currentSession();
		if (null != currentGame && currentGame.getPosition() > 0) {
		    
            // Cancelling the old timer first keeps a single countdown running when this runs again
            // for a new round.
            if( countDownTimer != null){
                countDownTimer.cancel();
            }
            // The duration is count seconds plus 100 ms, ticking every second: a count of 60 gives
            // 60100 ms.
            countDownTimer = new PadCountdownTimer(this, currentGame.getCount()*1000+100, 1000);
            countDownTimer.start();

			// Without a session whose position is above zero, the texts and any running countdown
			// are left as they were.
			anchorHint.setText("词语：" + currentGame.getName());
			userHint.setText("提示：" +currentGame.getTitle());
			anchorHintTwo.setText("提示：" +currentGame.getTitle());
		}
	}

	public View getPaintView() {
		return paintContainer;
	}

	private void syncPaintState() {

		ConversationSummary currentGame = ServiceLocator2.get(ChatChannel.class)
				.currentSession();
		// Four outcomes. In a session with the container not shown, it reports onStart; in a
		// session with the container shown, onPause. With no session, a singing room with a
		// non-empty pending queue reports onStop, and anything else reports onPause. isShown() is
		// false until the view and all its ancestors are visible in an attached window.
		if (null != currentGame && currentGame.getPosition() > 0) {//参与者
			if (!paintContainer.isShown()) {//画板没有显示
				if (stateListener != null) {
					stateListener.onStart();
				}
			} else {
				if (stateListener != null) {
					stateListener.onPause();
				}
			}
		} else {

			// The queue is used without a null check, so getPendingQueue must return a queue
			// whenever there is no active session.
			LinkedBlockingQueue<ConversationSummary> queue = ServiceLocator2
                    .get(ChatChannel.class).getPendingQueue();
			if (VoiceRoomManager.isSingingRoom()
					&& queue.size() > 0) {
				if (stateListener != null) {
					stateListener.onStop();
				}
			} else {
				if (stateListener != null) {
					stateListener.onPause();
				}
			}

		}

	}
	
	/**
     * 隐藏答对者的头像
     */
    private void hideAnswers() {

        // Hides the head and the mark in each of the three slots, undoing whatever
        // showAnswerImages made visible.
        firstAnswerImg.setVisibility(GONE);
        
        secondAnswerImg.setVisibility(GONE);
        
        thirdAnswerImg.setVisibility(GONE);

        firstAnswerNo.setVisibility(GONE);
        
        secondAnswerNo.setVisibility(GONE);
        
        thirdAnswerNo.setVisibility(GONE);
    }

	private void updatePaintIcons(){
		int paintIndex = sketchPad.getM_strokeType();
		int paintIndex2 = sketchPad.getM_strokeColor();
		// Type 2 sets all four color icons to icon1_hui and marks the eraser icon as active. Any
		// other type resets every icon to its 01 image, then switches only the icon whose color
		// value equals the pad's color to its 02 image. A color outside the four values leaves no
		// color icon marked.
		if(paintIndex == 2){
			blackIcon.setImageResource(R.drawable.icon1_hui);
			redIcon.setImageResource(R.drawable.icon1_hui);
            blueIcon.setImageResource(R.drawable.icon1_hui);
            yellowIcon.setImageResource(R.drawable.icon1_hui);
            huabiIcon.setImageResource(R.drawable.icon1_huabi01);
            eraserIcon.setImageResource(R.drawable.icon1_xiangpi02);
		} else {
			eraserIcon.setImageResource(R.drawable.icon1_xiangpi01);
			huabiIcon.setImageResource(R.drawable.icon1_huabi02);
			blackIcon.setImageResource(R.drawable.icon1_hei01);
			redIcon.setImageResource(R.drawable.icon1_hong01);
            blueIcon.setImageResource(R.drawable.icon1_lan01);
            yellowIcon.setImageResource(R.drawable.icon1_huang01);
            if(paintIndex2 == -12763833){
                blackIcon.setImageResource(R.drawable.icon1_hei02);
            }else if(paintIndex2 == -705256){
                redIcon.setImageResource(R.drawable.icon1_hong02);
            }else if(paintIndex2 == -12281870){
                blueIcon.setImageResource(R.drawable.icon1_lan02);
            }else if(paintIndex2 == -25344){
                yellowIcon.setImageResource(R.drawable.icon1_huang02);
            }
		}
	}


	@Override
	public void onClick(View v) {
		 // Clicks from anchorTop and userTop also arrive here but match no branch.
		 int viewId = v.getId();
		    //黑色
		   if(viewId == R.id.black_icon){
		        // Color clicks only act in pen mode; in eraser mode they do nothing and the icons
		        // stay unchanged. The color field survives mode changes: choose red_icon, then
		        // eraser, then pen, and the red value is still set and its icon marked.
		        if(sketchPad.getM_strokeType() == 1){
		            sketchPad.setM_strokeColor(-12763833);
		            updatePaintIcons();
		        }
		        //红色
            }else if(viewId == R.id.red_icon){
                if(sketchPad.getM_strokeType() == 1){
                    sketchPad.setM_strokeColor(-705256);
                    updatePaintIcons();
                }
          //蓝色
            }else if(viewId == R.id.blue_icon){
                if(sketchPad.getM_strokeType() == 1){
                    sketchPad.setM_strokeColor(-12281870);
                    updatePaintIcons();
                }
          //黄色
            }else if(viewId == R.id.yellow_icon){
                if(sketchPad.getM_strokeType() == 1){
                    sketchPad.setM_strokeColor(-25344);
                    updatePaintIcons();
                }
            //画笔
            }else if(viewId == R.id.huabi_icon){
                // Only the pad's type field changes; the recorder is rebuilt at the next touch
                // down, so a gesture already in progress keeps its old mode.
                sketchPad.setM_strokeType(1);
                updatePaintIcons();
            //橡皮
            }else if(viewId == R.id.eraser_icon){
                sketchPad.setM_strokeType(2);
                updatePaintIcons();
            }
	}

    // Accessors for the helper classes.
    public static TextView anchorCountDownOf(SkethPadRelative owner) {
        return owner.anchorCountDown;
    }

    public static TextView anchorHintTwoOf(SkethPadRelative owner) {
        return owner.anchorHintTwo;
    }

    public static ImageView blackIconOf(SkethPadRelative owner) {
        return owner.blackIcon;
    }

    public static SketchPadView sketchPadOf(SkethPadRelative owner) {
        return owner.sketchPad;
    }

    public static PadActionCallback stateListenerOf(SkethPadRelative owner) {
        return owner.stateListener;
    }

    public static void syncPaintStateOf(SkethPadRelative owner) {
        owner.syncPaintState();
    }

    public static TextView userCountDownOf(SkethPadRelative owner) {
        return owner.userCountDown;
    }

    public static TextView userHintOf(SkethPadRelative owner) {
        return owner.userHint;
    }

    public static void hideAnswerImages(SkethPadRelative owner) {
        owner.hideAnswers();
    }

    public static View paintViewOf(SkethPadRelative owner) {
        return owner.paintContainer;
    }

    public static void syncDrawingState(SkethPadRelative owner) {
        owner.syncPaintState();
    }

    /**
     * When a session is active, this also cancels and restarts the round countdown, besides
     * resetting the panels and texts.
     */
    public static void updateCountdownAndHints(SkethPadRelative owner) {
        owner.updateHints();
    }

    /**
     * Each call applies the stored strokes again on top of those already on the pad.
     */
    public static void drawSavedStrokes(SkethPadRelative owner) {
        owner.drawSavedStrokesOnAttach();
    }

    /** The pen icon: a click puts the pad back to drawing. */
    public static ImageView anchorCountDownIconOf(SkethPadRelative owner) {
        return owner.huabiIcon;
    }

    public static ImageView firstSeatHeadOf(SkethPadRelative owner) {
        return owner.firstAnswerImg;
    }

    public static ImageView firstSeatMarkOf(SkethPadRelative owner) {
        return owner.firstAnswerNo;
    }

    public static ImageView secondSeatHeadOf(SkethPadRelative owner) {
        return owner.secondAnswerImg;
    }

    public static ImageView secondSeatMarkOf(SkethPadRelative owner) {
        return owner.secondAnswerNo;
    }

    public static ImageView thirdSeatHeadOf(SkethPadRelative owner) {
        return owner.thirdAnswerImg;
    }

    public static ImageView thirdSeatMarkOf(SkethPadRelative owner) {
        return owner.thirdAnswerNo;
    }
}
