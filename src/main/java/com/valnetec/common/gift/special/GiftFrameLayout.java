/*
 * Hosts a GiftSurfaceView and turns incoming gift chat messages into special-effect playback. Once
 * registerListener is called, the event listener receives new-message events. handleMessage parses
 * each message, drops repeats and gifts the config API does not accept, then either plays the gift
 * at once or appends it to pendingGifts. playImmediately works as an idle flag: playGift clears it
 * and restores it only when no effect matches; otherwise it starts a GiftFrameTask built with this
 * layout, which can read the layout's state through the static accessors. release undoes the
 * registration, cancels an unfinished task and frees the surface.
 */
package com.valnetec.common.gift.special;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.valnetec.common.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ChatMessage;
import unnamed.ConfigApi;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.GiftConfigItem;
import unnamed.GiftFrameEventListener;
import unnamed.GiftFrameTask;
import unnamed.GiftMessageInfo;
import unnamed.GiftParticleRenderer;
import unnamed.GiftSpecialInfo;
import unnamed.ServiceLocator2;

/**
 * 动画帧渲染View
 * 
 * 
 *
 */
public class GiftFrameLayout extends FrameLayout {
	private static final String TAG = GiftFrameLayout.class.getSimpleName();

	private Context context;

	/** 渲染View。有了它才可以有surface */
	private GiftSurfaceView surfaceView;

	/** 队列没有空，就暂存起来 */
	private List<ChatMessage> pendingGifts = new ArrayList<ChatMessage>();

	/** 专属礼物配置缓存 */
	private Map<Integer, GiftSpecialInfo> effectMap = new ConcurrentHashMap<Integer, GiftSpecialInfo>();

	/** 是否开始立即播放 */
	private boolean playImmediately = true;

	/** 特效播放器，播放专属礼物 */
	private GiftParticleRenderer player;

	public static GiftParticleRenderer setPlayer(GiftFrameLayout layout, GiftParticleRenderer player) {
		layout.player = player;
		return player;
	}

	public static Map getEffectMap(GiftFrameLayout layout) {
		return layout.effectMap;
	}

	public static void onNewMessage(GiftFrameLayout layout, ChatMessage message) {
		layout.handleMessage(message);
	}

	public static boolean setPlayImmediately(GiftFrameLayout layout, boolean playImmediately) {
		layout.playImmediately = playImmediately;
		return playImmediately;
	}

	public static GiftConfigItem getCurrentGift(GiftFrameLayout layout) {
		return layout.currentGift;
	}

	public static void startPlay(GiftFrameLayout layout, ChatMessage message) {
		layout.playGift(message);
	}

	public static GiftSpecialInfo getCurrentEffect(GiftFrameLayout layout) {
		return layout.currentEffect;
	}

	public static Context getHostContext(GiftFrameLayout layout) {
		return layout.context;
	}

	public static GiftSurfaceView getSurfaceView(GiftFrameLayout layout) {
		return layout.surfaceView;
	}

	public static List getPendingGifts(GiftFrameLayout layout) {
		return layout.pendingGifts;
	}

	public static GiftParticleRenderer getPlayer(GiftFrameLayout layout) {
		return layout.player;
	}

	public GiftFrameLayout(Context context) {
		super(context);
		this.context = context;
		init(context);
	}

	public GiftFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context);
	}

	public GiftFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init(context);
	}

	private void init(Context context) {
		// Inflating with attach set to true adds the layout as children of this view, so
		// findViewById below can find the surface.
		LayoutInflater.from(context).inflate(R.layout.gift_effect_layout, this, true);
		surfaceView = (GiftSurfaceView) findViewById(R.id.gift_surface);
		// Places the surface above the window so the effect draws over the other views.
		surfaceView.setZOrderOnTop(true);
		loadEffects();
	}

	/** 加载专属礼物配置 */
	private void loadEffects() {
		effectMap = ServiceLocator2.get(ConfigApi.class).getConfigTable();
	}

	public void registerListener() {
		// The owner must call this; construction does not register the listener, and release
		// unregisters it.
		EventManager.getInstance().register("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_NEW_VT_MESSAGE", eventListener);
	}

	private void unregisterListener() {
		EventManager.getInstance().unregister("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_NEW_VT_MESSAGE", eventListener);
	}

	public void release() {
		unregisterListener();
		// Only a task that has not finished is cancelled, with interruption allowed.
		if (loadTask != null) {
			if(loadTask.getStatus() != AsyncTask.Status.FINISHED) {
				loadTask.cancel(true);
			}
		}
		if (surfaceView != null) {
			surfaceView.release();
			surfaceView.setVisibility(View.GONE);
			// After release, the surface accessor returns null.
			surfaceView = null;
		}
	}

	private EventListener eventListener = new GiftFrameEventListener(this);

	private void handleMessage(ChatMessage message) {
		GiftMessageInfo giftInfo = GiftMessageInfo.fromJson(message.getContent());
		if (giftInfo == null) {
			return;
		}

		// The duplicate check runs before the config check, so even a message that is later
		// rejected updates the last-seen values.
		if (isSameAsLast(giftInfo)) {
			return;
		}

		GiftConfigItem config = ServiceLocator2.get(ConfigApi.class).getConfigItem(giftInfo.getConfigId());
		if (!ServiceLocator2.get(ConfigApi.class).isConfigApplied(giftInfo, config)) {
			return;
		}

		if (playImmediately) {
			playGift(message);
		} else {
			queueGift(message);
		}
	}

	/** 判断是不是和前一次的礼物相同 */
	private boolean isSameAsLast(GiftMessageInfo giftInfo) {
		// A message counts as a repeat only if sender uid, config id and message id all match the
		// previous message: two messages in a row from sender 7 with config 12 and id a drop the
		// second. lastGiftKey starts null, so the first message never matches.
		boolean same = lastRoomId == giftInfo.getFromUid() && lastGiftId == giftInfo.getConfigId()
				&& giftInfo.getGiftMessageId().equals(lastGiftKey);
		// The last-seen values are overwritten whether or not the message matched, so only
		// back-to-back repeats are caught.
		lastRoomId = giftInfo.getFromUid();
		lastGiftId = giftInfo.getConfigId();
		lastGiftKey = giftInfo.getGiftMessageId();
		return same;
	}

	// /////////////////// ↓↓↓… 播放队列信息 ↓↓↓ //////////////////////

	/** 上次礼物配置ID */
	private int lastGiftId;

	/** 上次发送人ID */
	private int lastRoomId;

	/** 上次礼物标识 */
	private String lastGiftKey;

	private GiftConfigItem currentGift;

	private GiftSpecialInfo currentEffect;

	/** 异步渲染任务 */
	private GiftFrameTask loadTask;

	private void playGift(ChatMessage message) {
		// 开始播放
		playImmediately = false;

		// 解析类型

		GiftMessageInfo giftInfo = GiftMessageInfo.fromJson(message.getContent());
		// The message is parsed again here without a null check, so startPlay callers must pass
		// content that parses; handleMessage calls this only after a successful parse.
		currentGift = ServiceLocator2.get(ConfigApi.class).getConfigItem(giftInfo.getConfigId());
		// The effect is looked up by count rather than by config id, and a count with no entry
		// leaves nothing to play.
		currentEffect = effectMap.get(giftInfo.getNum());
		
		// 加载对应礼物
		if (currentEffect == null) {
			// With no effect, the layout goes straight back to idle, so the next message plays at
			// once.
			playImmediately = true;
		} else {
			// An earlier task that is still running is cancelled before the new one replaces it,
			// so only one task is tracked at a time.
			if (loadTask != null) {
				if (loadTask.getStatus() != AsyncTask.Status.FINISHED) {
					loadTask.cancel(true);
				}
			}
			loadTask = new GiftFrameTask(this, null);
			loadTask.execute();
		}
	}

	private void queueGift(ChatMessage msg) {
		// Messages are kept in arrival order and can be reached through getPendingGifts.
		pendingGifts.add(msg);
	}

}
