/*
 * Shows a floating battle notification near the top of the screen, using one view that is built
 * when the object is constructed. initWindow adds that view to the window manager hidden and
 * registers two event listeners. Battle events reach showBattleNotify, which fills the view from a
 * skill post, shows it and schedules a task five seconds later. Background events and the close
 * button hide the view again by posting a runnable to it, so the hide runs on the view's thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.app.CocoApplication;

import java.util.Timer;
import java.util.TimerTask;

public class BattleNotifyWindow {

    /**
     * The listeners are created by field initializers, which run before the constructor calls
     * initWindow, so they exist when initWindow registers them.
     */
    private EventListener battleListener = new BattleEventListener(this);

    private EventListener backgroundListener = new BackgroundEventListener(this);

    private TimerTask hideTask;

    private Timer hideTimer;
    View notifyView;

    public BattleNotifyWindow() {
        initWindow();
    }

    /**
     * Before KitKat the window uses the priority phone type. From KitKat on it uses the toast
     * type.
     */
    private int getWindowType() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? WindowManager.LayoutParams
                .TYPE_PRIORITY_PHONE : WindowManager.LayoutParams.TYPE_TOAST;
    }

    private void initWindow() {
        WindowManager manager = (WindowManager) CocoApplication.getInstance().getSystemService(Context
                .WINDOW_SERVICE);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = PixelFormat.TRANSLUCENT;
        params.type = getWindowType();
        params.flags = android.R.attr.checkMark;
        params.gravity = Gravity.TOP;
        // The width is the screen width less 18 dp, the height wraps the content, and the view
        // sits 85 dp below the top edge.
        params.width = DensityUtil.getScreenWidth() - DensityUtil.dpToPx(18.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.y = DensityUtil.dpToPx(85.0F);
        notifyView = LayoutInflater.from(CocoApplication.getInstance()).inflate(R.layout
                .b_float_battle_notify_window_layout, null);
        // The view is added first and then set to GONE, so it stays attached but invisible until a
        // notification arrives.
        manager.addView(notifyView, params);
        notifyView.setVisibility(View.GONE);
        notifyView.findViewById(R.id.img_close).setOnClickListener(new NotifyCloseListener(this));

        // This task is only created here, never scheduled. showBattleNotify cancels it and
        // replaces it before every schedule.
        hideTask = new HideViewTask(this);
        hideTimer = new Timer();
        EventManager.getInstance().register("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_NOTIFY_BATTLE_IN_B_FLOAT_SHOW", battleListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_IS_APP_RUN_IN_BACKGROUND_UPDATE", backgroundListener);
    }

    final void hideNotify() {
        // Returns early when the view is missing or not on screen, so repeated background events
        // do nothing once it is hidden.
        if(notifyView == null || !notifyView.isShown()) return;
        notifyView.post(new HideNotifyRunnable(this));
    }


    final void showBattleNotify(SkillPost post) {
        if(post == null) return;

        // Cancelling the previous task before scheduling a new one leaves only the newest task
        // pending on the timer.
        if(hideTask != null) {
            hideTask.cancel();
            hideTask = null;
        }

        if(hideTimer != null) {
            // purge drops cancelled tasks from the timer's queue. The timer itself stays alive for
            // the next schedule.
            hideTimer.purge();
        }

        hideTask = new HideViewTask(this);
        // The task fires 5000 ms after this call, on the timer's own thread.
        hideTimer.schedule(hideTask, 5 * 1000);

        if(notifyView != null) {
            ImageView head = (ImageView)notifyView.findViewById(R.id.img_head);
            TextView nameText = (TextView)notifyView.findViewById(R.id.txt_nick);
            TextView noticeText = (TextView)notifyView.findViewById(R.id.txt_notification);
            ImageLoadHelper.displayThumbnail(post.getAttackerHeadUrl(), head,R.drawable.user_head);
            nameText.setText(post.getAttackerName());

            // The text comes from the skill config for the post's id, level and sub-level. If no
            // config is found, the notice text keeps what it showed before.
            SkillConfigInfo config = ServiceLocator2.get(SkillService.class).getSkillConfig(
                    post.getSkillId(),post.getSkillLevel(),post.getSkillSubLevel()
            );

            if(config != null) {
                // A performance of 0 selects the failure message and any other value selects the
                // success message. Number placeholders in the chosen message are filled from the
                // post.
                if (post.getPerformance() == 0) {
                    noticeText.setText(TextSpanUtils.replaceNumberPlaceholders(
                            config.getMsgFailedTarget(), post
                    ));
                } else {
                    noticeText.setText(TextSpanUtils.replaceNumberPlaceholders(
                            config.getMsgSucTarget(),post
                    ));
                }
            }
            notifyView.setVisibility(View.VISIBLE);
            // Each show sets a new click listener bound to this post, replacing the listener for
            // the previous post.
            notifyView.setOnClickListener(new AttackerChatClickListener(this, post));

        }
    }

}
