/*
 * Room music panel view: a compact bar with the track name, a play-state disc, a progress fill,
 * and volume, lyric and menu buttons, plus an expandable area holding the track list, a search box
 * with a no-results notice, and an add-music prompt. Taps on the bar's controls go to a
 * MusicPanelClickListener supplied by the caller. The volume button is handled here instead, by
 * opening a popup seek bar seeded from SearchApi's volume. Helper listener classes receive this
 * panel and reach its private state through the static accessors, so progress, play state and
 * search results come back in through those entry points. Until setClickEventListener is called,
 * clicks other than volume and all searches do nothing.
 */
package com.valnetec.common.room.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnetec.common.ui.widget.VerticalSeekBar;

import unnamed.AddedLayoutTouchListener;
import unnamed.MusicListAdapter;
import unnamed.MusicListItemClickListener;
import unnamed.MusicPanelClickListener;
import unnamed.ProgressUpdateRunnable;
import unnamed.MusicPanelPlayerListener;
import unnamed.PlayerListener;
import unnamed.RotateUpdateListener;
import unnamed.SearchApi;
import unnamed.SearchKeyListener;
import unnamed.MusicSearchTextWatcher;
import unnamed.ServiceLocator2;
import unnamed.MusicVolumeSeekBarListener;

/**
 * 音乐面板
 **/
public class MusicPanel extends android.widget.RelativeLayout implements View.OnClickListener {

    /**
     * Its background switches to new_c11 when the list is shown and back to transparent in
     * resetPanel.
     */
    private ViewGroup rootLayout;

    // 面板
    private ViewGroup barLayout;
    /**
     * Scaled horizontally from its left edge by applyProgress to show play progress.
     */
    private View barShadow;
    private ImageView menuButton;
    private android.widget.TextView displayName;
    /**
     * Swapped between the playing and paused images. Tapping it reports a play click, just like
     * the toggle button.
     */
    private ImageView animationView;
    private ImageView toggleButton;
    /**
     * Anchors the volume popup; setVolumeOff swaps its icon between mute and normal.
     */
    private ImageView volumeButton;
    private ImageView lyricButton;


    // 添加音乐界面
    private ViewGroup addedLayout;


    // 音乐列表
    private ListView musicListView;

    // 音乐搜索
    private android.view.ViewGroup searchLayout;
    private android.widget.EditText searchEdit;
    private android.view.View searchEmptyLayout;
    private android.widget.ImageView searchCleanButton;

    /**
     * Null until setClickEventListener is called. While it is null, every click except the volume
     * button is ignored and hideEmptyLayoutIfNoMatch returns at once.
     */
    private MusicPanelClickListener clickListener;

    // 音量值窗口
    private VerticalSeekBar volumeSeekBar;
    /**
     * Built once in initVolumePopup and shown again below the volume button on each tap.
     */
    private android.widget.PopupWindow volumePopup;
    private android.view.View volumePopupView;

    /**
     * Runs 0 to 360 over 3000 ms with a linear interpolator. It is started on play, and cancelled
     * on pause or when the panel is hidden.
     */
    private android.animation.ValueAnimator rotateAnimator;
    /**
     * Field initialisers run before the constructor body, so these listeners already exist when
     * initViews attaches them; each holds a reference back to this panel.
     */
    private android.animation.ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new RotateUpdateListener(MusicPanel.this);

    private android.text.TextWatcher searchTextWatcher = new MusicSearchTextWatcher(MusicPanel.this);
    private PlayerListener playerEventListener = new MusicPanelPlayerListener(MusicPanel.this);

    // Accessors for the listener classes that work on this panel.
    public static ImageView getAnimationView(MusicPanel panel) {
        return panel.animationView;
    }

    public static ListView getMusicListView(MusicPanel panel) {
        return panel.musicListView;
    }

    public static android.widget.EditText getSearchEdit(MusicPanel panel) {
        return panel.searchEdit;
    }

    public static android.widget.ImageView getSearchCleanButton(MusicPanel panel) {
        return panel.searchCleanButton;
    }

    public static MusicPanelClickListener getClickListener(MusicPanel panel) {
        return panel.clickListener;
    }

    /** Runs the search for the box's text (the empty notice hides when nothing matches). */
    public static void searchNow(MusicPanel panel) {
        panel.hideEmptyLayoutIfNoMatch();
    }

    /** Shows the play progress (0 to 100) as the fill of the bar's shadow. */
    public static void applyProgress(MusicPanel panel, int progress) {
        // Progress is clamped to 0..100 before dividing: 150 gives scale 1.0, -5 gives 0, and 37
        // gives 0.37.
        float fraction = Math.max(0, Math.min(100, progress)) / 100f;
        // A pivot at x 0 keeps the shadow's left edge fixed, so the fill grows from left to right.
        panel.barShadow.setPivotX(0);
        panel.barShadow.setScaleX(fraction);
    }

    public static void showPlaying(MusicPanel panel) {
        panel.startPlayback();
    }

    public static void showPaused(MusicPanel panel) {
        panel.handlePause();
    }

    public MusicPanel(android.content.Context context) {
        this(context, null);
    }

    public MusicPanel(android.content.Context context, android.util.AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated and wired however the panel is
     * created.
     */
    public MusicPanel(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        initViews();
    }

    private void initViews() {
        // Inflates into this view itself (attachToRoot true), so the findViewById calls below
        // search the inflated children.
        android.view.LayoutInflater.from(getContext()).inflate(com.valnetec.common.R.layout.voice_room_music_layout, this, true);

        rootLayout = (ViewGroup) findViewById(com.valnetec.common.R.id.music_panel_root_layout);
        barLayout = (ViewGroup) findViewById(com.valnetec.common.R.id.music_panel_bar_layout);
        barShadow = findViewById(com.valnetec.common.R.id.music_panel_bar_shadow);
        menuButton = (android.widget.ImageView) findViewById(com.valnetec.common.R.id.music_panel_menu);
        displayName = (TextView) findViewById(com.valnetec.common.R.id.music_panel_display_name);
        animationView = (ImageView) findViewById(com.valnetec.common.R.id.music_panel_animation);
        toggleButton = (ImageView) findViewById(com.valnetec.common.R.id.music_panel_toggle);
        lyricButton = (ImageView) findViewById(com.valnetec.common.R.id.music_panel_lyric);
        volumeButton = (ImageView) findViewById(com.valnetec.common.R.id.music_panel_volume);

        addedLayout = (ViewGroup) findViewById(com.valnetec.common.R.id.music_panel_added_layout);
        addedLayout.setOnTouchListener(new AddedLayoutTouchListener(this));

        musicListView = (ListView) findViewById(com.valnetec.common.R.id.music_panel_list_view);
        musicListView.setFooterDividersEnabled(false);
        musicListView.setOnItemClickListener(new MusicListItemClickListener(this));

        searchLayout = (ViewGroup) findViewById(com.valnetec.common.R.id.music_panel_search_layout);
        searchEdit = (android.widget.EditText) findViewById(com.valnetec.common.R.id.music_panel_search_edit);
        // Registered once here; the later setText(null) calls also fire it.
        searchEdit.addTextChangedListener(searchTextWatcher);
        searchEdit.setOnKeyListener(new SearchKeyListener(this));
        searchEmptyLayout = findViewById(com.valnetec.common.R.id.music_panel_search_empty_layout);
        searchCleanButton = (android.widget.ImageView) findViewById(com.valnetec.common.R.id.music_panel_search_clean);

        lyricButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        animationView.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);
        // The add icon and the add-music text have no fields; they are looked up only to attach
        // the click handler.
        findViewById(com.valnetec.common.R.id.music_panel_added).setOnClickListener(this);
        findViewById(com.valnetec.common.R.id.music_panel_add_music_text).setOnClickListener(this);
        searchCleanButton.setOnClickListener(this);

        rotateAnimator = android.animation.ValueAnimator.ofFloat(0f, 360f);
        rotateAnimator.setInterpolator(new android.view.animation.LinearInterpolator());
        rotateAnimator.setRepeatMode(android.animation.ValueAnimator.INFINITE);
        // A repeat count of Integer.MAX_VALUE keeps the spin going until it is cancelled.
        rotateAnimator.setRepeatCount(Integer.MAX_VALUE);
        rotateAnimator.setDuration(3000);
        rotateAnimator.addUpdateListener(animatorUpdateListener);

        initVolumePopup();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the update listeners are dropped here, including the one that refers back to this
        // panel. After this, rotation frames no longer reach the panel even if the animator is
        // started again.
        rotateAnimator.removeAllUpdateListeners();
    }

    private void initVolumePopup() {
        // Inflated with no parent, because it becomes the content of a separate popup window.
        volumePopupView = android.view.LayoutInflater.from(getContext()).inflate(com.valnetec.common.R.layout.window_music_panel_adjust_volume, null, false);
        volumeSeekBar = (VerticalSeekBar) volumePopupView.findViewById(com.valnetec.common.R.id.music_panel_window_volume_seekbar);
        volumePopup = new android.widget.PopupWindow(getContext());
        volumePopup.setContentView(volumePopupView);
        // A focusable, outside-touchable popup with a background set is dismissed by touches
        // outside it.
        volumePopup.setFocusable(true);
        volumePopup.setOutsideTouchable(true);
        volumePopup.setBackgroundDrawable(getResources().getDrawable(com.valnetec.common.R.color.transparent));
        volumePopup.setWidth(getResources().getDimensionPixelSize(com.valnetec.common.R.dimen.music_panel_volume_popup_window_width));
        volumePopup.setHeight(getResources().getDimensionPixelSize(com.valnetec.common.R.dimen.music_panel_volume_popup_window_height));

        volumeSeekBar.setOnSeekBarChangeListener(new MusicVolumeSeekBarListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.valnetec.common.R.id.music_panel_volume) {
            // Centres the popup under the button: a 48 px button and a 120 px popup give (48 -
            // 120) / 2 = -36, shifting it 36 px left.
            int offsetX = (volumeButton.getMeasuredWidth() - volumePopup.getWidth()) / 2;
            volumePopup.showAsDropDown(v, offsetX, 0);
            // The volume is read each time the popup opens and capped at the seek bar's max, so
            // 150 on a bar whose max is 100 shows as 100.
            int volumeValue = ServiceLocator2.getService(SearchApi.class).getVolume();
            volumeSeekBar.setProgress(Math.min(volumeValue, volumeSeekBar.getMax()));
            volumeSeekBar.refreshProgress();
            // Returning here lets the volume button work even when no click listener is set.
            return;
        }

        if (clickListener == null) {
            return;
        }

        int vId = v.getId();
        if (vId == com.valnetec.common.R.id.music_panel_animation) {
            clickListener.onPlayClick(v);
        } else if (vId == com.valnetec.common.R.id.music_panel_toggle) {
            clickListener.onPlayClick(v);
        } else if (vId == com.valnetec.common.R.id.music_panel_menu) {
            clickListener.onMenuClick(v);
        } else if (vId == com.valnetec.common.R.id.music_panel_lyric) {
            clickListener.onLyricClick(v);
        } else if (vId == com.valnetec.common.R.id.music_panel_added) {
            clickListener.onAddClick(v);
        } else if (vId == com.valnetec.common.R.id.music_panel_add_music_text) {
            // The add-music text clears the search box and re-runs the empty search before
            // reporting the add click. The add icon reports the click without touching the search.
            searchEdit.setText(null);
            hideEmptyLayoutIfNoMatch();
            clickListener.onAddClick(v);
        } else if (vId == com.valnetec.common.R.id.music_panel_search_clean) {
            // Clearing re-runs the search with empty text through hideEmptyLayoutIfNoMatch.
            searchEdit.setText(null);
            hideEmptyLayoutIfNoMatch();
        }
    }

    /**
     * updateListState reads the adapter back as a MusicListAdapter and treats null as no adapter.
     */
    public void setMusicListAdapter(MusicListAdapter adapter) {
        musicListView.setAdapter(adapter);
    }

    public void setClickEventListener(MusicPanelClickListener listener) {
        clickListener = listener;
    }

    public void setDisplayName(CharSequence displayText) {
        CharSequence display = displayName.getText();
        // The text is replaced and focus requested only when the shown name is empty or differs,
        // so repeating the same name changes nothing.
        if (TextUtils.isEmpty(display) || !display.equals(displayText)) {
            displayName.setText(displayText);
            displayName.requestFocus();
        }
    }

    public void setVolumeOff(boolean isMute) {
        if (isMute) {
            volumeButton.setImageResource(com.valnetec.common.R.drawable.selector_btn_music_panel_volumn_mute);
        } else {
            volumeButton.setImageResource(com.valnetec.common.R.drawable.selector_btn_music_panel_volume);
        }
    }

    /**
     * 如果音乐列表已显示，刷新列表状态
     * */
    public void refreshIfListVisible() {
        if (isMusicListVisible()) {
            updateListState();
        }
    }

    /**
     * 刷新列表状态
     * */
    public void updateListState() {
        // Shows the list over a coloured background, then picks which sub-areas are visible from
        // the adapter. With items, only search shows. With no adapter, the add prompt shows. With
        // an empty adapter in edit mode, search plus the no-results notice show. With an empty
        // adapter otherwise, the add prompt shows.
        rootLayout.setBackgroundColor(getResources().getColor(com.valnetec.common.R.color.new_c11));
        musicListView.setVisibility(VISIBLE);
        MusicListAdapter adapter = (MusicListAdapter) musicListView.getAdapter();
        // A missing adapter counts as zero items; the null check in the next branch then tells it
        // apart from an empty adapter.
        int count = (adapter == null ? 0 : adapter.getCount());

        if (count > 0) {
            addedLayout.setVisibility(GONE);
            searchLayout.setVisibility(VISIBLE);
            searchEmptyLayout.setVisibility(GONE);
        } else if (adapter == null) {
            addedLayout.setVisibility(VISIBLE);
            searchLayout.setVisibility(GONE);
            searchEmptyLayout.setVisibility(GONE);
        } else if (adapter.isEditMode()) {
            searchLayout.setVisibility(VISIBLE);
            addedLayout.setVisibility(GONE);
            searchEmptyLayout.setVisibility(VISIBLE);
        } else {
            addedLayout.setVisibility(VISIBLE);
            searchLayout.setVisibility(GONE);
            searchEmptyLayout.setVisibility(GONE);
        }
    }

    public void resetPanel() {
        // Collapses the panel back to the bar: transparent background, the list and all three
        // sub-areas gone, and the search text cleared and the empty search handed to the click
        // listener.
        rootLayout.setBackgroundColor(getResources().getColor(com.valnetec.common.R.color.transparent));
        musicListView.setVisibility(GONE);
        addedLayout.setVisibility(GONE);
        searchLayout.setVisibility(GONE);
        searchEmptyLayout.setVisibility(GONE);
        searchEdit.setText(null);
        hideEmptyLayoutIfNoMatch();
    }

    public boolean isMusicListVisible() {
        // The list's visibility is the single flag for whether the panel is expanded;
        // refreshIfListVisible relies on it.
        return musicListView.getVisibility() == VISIBLE;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Hiding by either GONE or INVISIBLE stops the disc and shows the paused image. Making the
        // panel visible again does not restart it.
        if (visibility == GONE || visibility == INVISIBLE) {
            showPausedState();
        }
    }

    private void hideEmptyLayoutIfNoMatch() {
        if (clickListener == null) {
            return;
        }

        // Sends the current text to the listener's applySearch and hides the no-results notice
        // when it returns false. A true result leaves the notice as it was.
        String searchText = searchEdit.getText().toString();
        boolean hasMatch = clickListener.applySearch(searchText);

        if (!hasMatch) {
            searchEmptyLayout.setVisibility(GONE);
        }
    }

    public void postProgressUpdate(int progress) {
        // View.post queues the update on the UI thread, so this can be called from another thread
        // and the progress is applied later.
        post(new ProgressUpdateRunnable(this, progress));
    }

    private void startPlayback() {
        animationView.setImageResource(com.valnetec.common.R.drawable.bofangzhong);
        // Sets the playing image and starts the animator from its start value.
        rotateAnimator.start();
    }

    private void handlePause() {
        showPausedState();
    }

    private void showPausedState() {
        // The animator is cancelled before the rotation is reset to 0, so no later frame turns the
        // paused image again.
        rotateAnimator.cancel();
        animationView.setRotation(0);
        animationView.setImageResource(com.valnetec.common.R.drawable.zantingzhong);
    }

    /**
     * Created once with the panel, so the same instance is returned on every call.
     */
    public PlayerListener getPlayerEventListener() {
        return playerEventListener;
    }
}
