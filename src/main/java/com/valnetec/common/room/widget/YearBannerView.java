/*
 * Shows or hides the year ceremony banner from a posted info object. Anything but YearCeremonyInfo
 * hides it, and so does stage 0; otherwise applyCeremony rebuilds the count-down characters, the
 * rank text and the click targets from that info. endTime is kept on the elapsed-realtime clock
 * and exposed through getEndTime, and countdownTask is bound to the count-down view in the
 * constructor. Each update, and detaching from the window, stops the running count-down first, and
 * applyCeremony starts it again at its end.
 */
package com.valnetec.common.room.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.common.R;

import unnamed.EventPayload;
import unnamed.ItemLabeled;
import unnamed.YearBannerCountdownTask;
import unnamed.YearBannerRankClickListener;
import unnamed.YearBannerUpdateTask;
import unnamed.YearBannerWebOpenAltListener;
import unnamed.YearBannerWebOpenListener;
import unnamed.YearCeremonyInfo;

/**
 * The year ceremony banner of a room: a day/hour/minute/second count-down to the end of the
 * current stage, the anchor's rank and votes for actors, a rank page button and the info page on
 * a tap. Stage 0 (between stages) hides the banner.
 */
public class YearBannerView extends RelativeLayout {

    private CountDownView countDownView;
    private TextView rankText;
    private View rankButton;
    private long endTime;
    private final YearBannerCountdownTask countdownTask = new YearBannerCountdownTask(this, null);

    public YearBannerView(Context context) {
        this(context, null);
    }

    public YearBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.room_year_ceremony_banner_layout, this, true);
        countDownView = (CountDownView) findViewById(R.id.year_banner_countdown);
        rankText = (TextView) findViewById(R.id.year_banner_rank);
        rankButton = findViewById(R.id.year_banner_rank_btn);
        countdownTask.setCountDownView(countDownView);
        // Starts hidden until an info object with a non-zero stage arrives.
        setVisibility(View.GONE);
    }

    /**
     * Shows the banner info on the next frame.
     */
    public void showBanner(ItemLabeled info) {
        // Posting runs the update later from the UI thread's queue rather than inside this call.
        post(new YearBannerUpdateTask(this, info));
    }

    public static long getEndTime(YearBannerView view) {
        return view.endTime;
    }

    /**
     * Splits seconds into days, hours, minutes and seconds.
     */
    public static int[] splitDuration(long seconds) {
        // Each remainder is taken before dividing, so 90061 seconds gives 1 day, 1 hour, 1 minute
        // and 1 second.
        return new int[]{(int) (seconds / 86400), (int) (seconds % 86400 / 3600), (int) (seconds % 3600 / 60), (int) (seconds % 60)};
    }

    public static String padTwoDigits(int value) {
        // Only 0 to 9 get a leading zero: 5 gives "05", while 12, 100 and negatives stay as they
        // are.
        return value >= 0 && value < 10 ? "0" + value : String.valueOf(value);
    }

    public static void showBannerInfo(YearBannerView view, ItemLabeled info) {
        // A null info also fails instanceof, so it hides the banner like any other type.
        if (info instanceof YearCeremonyInfo) {
            updateCeremony(view, (YearCeremonyInfo) info);
        } else {
            view.stopCountdown();
            view.setVisibility(View.GONE);
        }
    }

    public static void updateCeremony(YearBannerView view, YearCeremonyInfo info) {
        view.applyCeremony(info);
    }

    private void applyCeremony(YearCeremonyInfo info) {
        // Stopping first keeps an earlier count-down from running on, including when this update
        // hides the banner.
        stopCountdown();
        if (info.getStage() == 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // elapsedRealtime does not jump with wall-clock changes, so the end stays fixed. The
        // seconds are turned into milliseconds to match it.
        endTime = SystemClock.elapsedRealtime() + info.getEndSeconds() * 1000;
        int[] parts = splitDuration(info.getEndSeconds());
        String text = padTwoDigits(parts[0]) + "天" + padTwoDigits(parts[1]) + "时" + padTwoDigits(parts[2]) + "分"
                + padTwoDigits(parts[3]) + "秒";
        float digitSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        float labelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
        // There is one item per character, so digits and the day/hour/minute/second labels can
        // each get their own size and colour: 14 sp digits in the accent colour and 11 sp white
        // labels.
        EventPayload[] items = new EventPayload[text.length()];
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean digit = c >= '0' && c <= '9';
            items[i] = new EventPayload(Character.valueOf(c), digit ? digitSize : labelSize,
                    digit ? Color.parseColor("#ffd200") : Color.WHITE, 0);
        }
        countDownView.setItems(items);
        if (info.isActor()) {
            rankText.setVisibility(View.VISIBLE);
            rankText.setText(String.format("第%d名 %d票 %s", info.getRank(), info.getVotes(),
                    info.getRankDesc() == null ? "" : info.getRankDesc()));
            rankText.setOnClickListener(new YearBannerWebOpenAltListener(this, info.getInfoUrl()));
        } else {
            rankText.setVisibility(View.GONE);
        }
        rankButton.setOnClickListener(new YearBannerRankClickListener(this, info.getRankUrl()));
        setOnClickListener(new YearBannerWebOpenListener(this, info.getInfoUrl()));
        // The count-down starts only after the items and click targets are set.
        countdownTask.start(0);
    }

    private void stopCountdown() {
        countdownTask.stop();
        removeCallbacks(countdownTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCountdown();
        super.onDetachedFromWindow();
    }
}
