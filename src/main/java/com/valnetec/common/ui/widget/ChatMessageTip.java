/*
 * Floating chat-message tip that inflates its own layout, caches the avatar, nickname and content
 * views plus pop-in and pop-out animations, and wires the close button to ChatTipCloseListener. It
 * listens for new-message events only while attached to a window: the listener is added in
 * onAttachedToWindow and removed in onDetachedFromWindow under the same event key. Incoming
 * messages reach it through the static handleMessage, which forwards to showMessage.
 */
package com.valnetec.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.common.R;

import unnamed.ChatMessage;
import unnamed.ChatTipCloseListener;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.MessageEvent;
import unnamed.MessageEventListener;

public class ChatMessageTip extends RelativeLayout {

    private ImageView headIcon;
    private TextView nickNameView;
    private TextView skillContentView;

    private Animation popInAnimation;
    private Animation popOutAnimation;

    // 供消息监听类调用
    public static void handleMessage(ChatMessageTip tip, ChatMessage chatMessage) {
        tip.showMessage(chatMessage);
    }

    public ChatMessageTip(Context context) {
        // Each shorter constructor passes null attrs and a zero style down, so all setup happens
        // once in the three-argument constructor.
        this(context, null);
    }

    public ChatMessageTip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatMessageTip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // attachToRoot is true, so the layout's views become children of this RelativeLayout and
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.chat_message_tip, this, true);

        headIcon = (ImageView) findViewById(R.id.head_img);
        nickNameView = (TextView) findViewById(R.id.nick_name);
        skillContentView = (TextView) findViewById(R.id.skill_content);

        popInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pop_in_from_left);
        popOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pop_out_to_right);

        findViewById(R.id.close).setOnClickListener(new ChatTipCloseListener(this));
    }

    /**
     * Created once per tip, so removeListener gets the very instance that addListener registered.
     */
    private EventListener<MessageEvent> messageEventListener = new MessageEventListener(this);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keeps the event manager from holding a
        // tip that has left the screen.
        EventManager.getInstance().addListener("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_NEW_MESSAGE", messageEventListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventManager.getInstance().removeListener("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_NEW_MESSAGE", messageEventListener);
    }

    private void showMessage(final ChatMessage chatMessage) {
    }

}
