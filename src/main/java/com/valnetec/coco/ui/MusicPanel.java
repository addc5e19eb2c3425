/*
 * Music player panel that inflates music_view and forwards the play, previous, next and list
 * buttons to a MusicClickListener the host sets. The volume button instead opens a popup seek bar
 * seeded from the player's current volume. The list area switches between showing the list (with
 * an empty view when the adapter is null or has no items) and a hidden, transparent state. The
 * wave animation runs only while showPlaying reports playing, and it is stopped whenever the panel
 * is hidden. getPlayerEventListener hands out an adapter bound to this panel so it can be
 * registered with the player.
 */
package com.valnetec.coco.ui;

import com.valnetec.common.room.widget.WaveView;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.ui.widget.VerticalSeekBar;

import unnamed.AppLogger;
import unnamed.EmptyViewTouchListener;
import unnamed.MusicClickListener;
import unnamed.MusicPanelItemClickListener;
import unnamed.MusicPlayerListener;
import unnamed.MusicPlayerManager;
import unnamed.PlayerEventAdapter;
import unnamed.ServiceLocator;
import unnamed.VolumeSeekListener;

public class MusicPanel extends RelativeLayout implements View.OnClickListener
{

    private ViewGroup emptyView;
    private ViewGroup listContainer;
    private ViewGroup headerContainer;
    private View bottomBar;
    private ListView musicListView;
    private TextView displayNameView;
    private TextView moreButton;

    private ImageView playButton;
    private ImageView prevButton;
    private ImageView nextButton;
    private ImageView modeButton;
    private ImageView volumeButton;
    private VerticalSeekBar volumeSeekBar;
    private PopupWindow volumePopup;
    private View volumePopupView;

    private WaveView waveView;

    private MusicClickListener clickEventListener;
    /**
     * Created once with this panel and returned by getPlayerEventListener.
     */
    private MusicPlayerListener playerEventListener = new PlayerEventAdapter(this);


    public MusicPanel(Context context)
    {
        this(context, null);
    }

    public MusicPanel(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here with a null attribute set and style 0, so initViews
     * runs exactly once in every case.
     */
    public MusicPanel(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews()
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.music_view, this, true);

        listContainer = (ViewGroup) findViewById(R.id.bg_music_box);
        headerContainer = (ViewGroup) findViewById(R.id.play_top);
        bottomBar = findViewById(R.id.bottom_bar);

        playButton = (ImageView) findViewById(R.id.iv_play_stop);
        waveView = (WaveView) findViewById(R.id.wave_view);
        modeButton = (ImageView) findViewById(R.id.iv_loop_mode);
        displayNameView = (TextView) findViewById(R.id.tv_music_box_bottom_txt);
        nextButton = (ImageView) findViewById(R.id.iv_next);

        volumeButton = (ImageView) findViewById(R.id.iv_banhong);
        prevButton = (ImageView) findViewById(R.id.iv_last);
        emptyView = (ViewGroup) findViewById(R.id.lay_empty);
        emptyView.setOnTouchListener(new EmptyViewTouchListener(MusicPanel.this));

        moreButton = (TextView) findViewById(R.id.text_music_list);
        musicListView = (ListView) findViewById(R.id.lv_music_list);

        musicListView.setFooterDividersEnabled(false);
        musicListView.setOnItemClickListener(new MusicPanelItemClickListener(MusicPanel.this));

        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);

        moreButton.setOnClickListener(MusicPanel.this);

        // The popup is built once here and reused on every volume click.
        initVolumePopup();

    }

    /**
     * Inflates the vertical seek bar without a parent and wraps it in a focusable popup that
     * dismisses on an outside touch. The popup has a transparent background and takes its size
     * from the room_seek_bar dimensions.
     */
    private void initVolumePopup()
    {

        volumePopupView = LayoutInflater.from(getContext())
                .inflate(R.layout.view_vertical_seek_bar, null, false);
        volumeSeekBar = (VerticalSeekBar) volumePopupView.findViewById(R.id.vertical_seekBar);

        volumePopup = new PopupWindow(getContext());
        volumePopup.setContentView(volumePopupView);
        volumePopup.setFocusable(true);
        volumePopup.setOutsideTouchable(true);
        volumePopup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        volumePopup.setWidth(
                getResources().getDimensionPixelSize(R.dimen.room_seek_bar_container_width));

        volumePopup.setHeight(
                getResources().getDimensionPixelSize(R.dimen.room_seek_bar_container_height));

        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(MusicPanel.this));
    }


    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.iv_banhong)
        {
            // Centres the popup under the button: a 40 px button and a 100 px popup give an offset
            // of -30, shifting the popup left. This uses the measured width, which exists once the
            // panel has been laid out.
            int offset = (volumeButton.getMeasuredWidth() - volumePopup.getWidth()) / 2;
            volumePopup.showAsDropDown(v, offset, 0);


            MusicPlayerManager musicPlayerManager = ServiceLocator.get(MusicPlayerManager.class);
            int current = musicPlayerManager.getVolume();
            // 防止取值与最大值不一致导致进度无法显示的问题
            volumeSeekBar.setProgress(Math.min(current, volumeSeekBar.getMax()));
            volumeSeekBar.refreshDisplay();

            // The volume button is handled entirely here and never reaches clickEventListener.
            return;
        }

        // With no listener set, the other buttons do nothing; ids without a case are ignored.
        if (clickEventListener != null)
        {
            switch (v.getId())
            {
                case R.id.iv_play_stop:
                    clickEventListener.onPlayClick(v);
                    break;

                case R.id.iv_last:
                    clickEventListener.onPrevClick(v);
                    break;

                case R.id.iv_next:
                    clickEventListener.onNextClick(v);
                    break;

                case R.id.text_music_list:
                    clickEventListener.onMoreClick(v);
                    break;
            }
        }
    }

    public void setMusicListAdapter(ListAdapter adapter)
    {
        musicListView.setAdapter(adapter);
    }

    public void setClickEventListener(MusicClickListener listener)
    {
        this.clickEventListener = listener;
    }

    public void setDisplayName(CharSequence name)
    {
        CharSequence oldName = displayNameView.getText();
        // A repeated non-empty name is skipped, so the text is not reset and focus is not
        // requested again; an empty old name always takes the new value.
        if (!TextUtils.isEmpty(oldName) && oldName.equals(name))
        {
            return;
        }
        displayNameView.setText(name);
        displayNameView.requestFocus();
    }

    public void setVolumeOff(boolean off)
    {
        if (off)
            volumeButton.setImageResource(R.drawable.ic_bg_music_volume_no);
        else volumeButton.setImageResource(R.drawable.ic_bg_music_volume_yes);

    }

    /**
     * Re-runs showList only while the list is open, updating the empty view after the adapter's
     * data changes; a hidden list stays hidden.
     */
    public void refreshIfVisible()
    {
        if (isListShowing())
        {
            showList();
        }
    }

    /**
     * Shows the list with its container background; the empty view is shown when there is no
     * adapter or it has no items.
     */
    public void showList()
    {
        listContainer.setBackgroundColor(getResources().getColor(R.color.bg_music_list_container));
        musicListView.setVisibility(View.VISIBLE);

        ListAdapter listAdapter = musicListView.getAdapter();
        AppLogger.debug("MusicPanel", "adapter count = " + (listAdapter == null ? "null" : listAdapter.getCount()));

        if (listAdapter == null || listAdapter.getCount() <= 0)
        {
            emptyView.setVisibility(View.VISIBLE);
        }
        else
        {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the container background and hides both the list and the empty view.
     */
    public void hideList()
    {
        listContainer.setBackgroundColor(getResources().getColor(R.color.transparent));
        musicListView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    public boolean isListShowing()
    {
        return musicListView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setVisibility(int visibility)
    {
        super.setVisibility(visibility);

        // Hiding the panel stops the wave, but showing it again does not restart it; that is left
        // to showPlaying.
        if (visibility == View.GONE || visibility == View.INVISIBLE)
        {
            waveView.stop();
        }
    }

    public MusicPlayerListener getPlayerEventListener()
    {
        return playerEventListener;
    }

    /** The play button shows pause while playing; the wave runs only then. */
    public static void showPlaying(MusicPanel panel, boolean playing) {
        panel.playButton.setSelected(playing);
        if (playing) {
            panel.waveView.start();
        } else {
            panel.waveView.stop();
        }
    }
}
