/*
 * Handles the music panel's clicks and search for the room: toggling lyrics with a 500 ms fade,
 * play, volume, the list menu, adding music, keyword search with highlighted matches, and picking
 * a track. Search replaces the adapter's source list with the matches and switches the adapter
 * into edit mode. An empty keyword switches edit mode off again.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;

import com.valnetec.common.R;
import com.valnetec.common.room.VoiceRoomActivity;

import java.util.ArrayList;
import java.util.List;

public class VoiceRoomClickHandler implements MusicPanelListener {

    final VoiceRoomActivity activity;

    public VoiceRoomClickHandler(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLyricClick(View v) {
        // When the view is visible, this stops lyric updates and fades it out, and
        // ViewFadeAnimatorListener hides it when the fade ends. Otherwise it registers the view,
        // shows it and fades it in to full alpha.
        if (this.activity.deskLyricView.getVisibility() == View.VISIBLE) {
            ServiceLocator2.get(MainApi.class).setDebug(false);
            LyricManager.getInstance().removeListener(this.activity.deskLyricView);
            this.activity.deskLyricView.animate().alpha(0.0f).setDuration(500)
                    .setListener(new ViewFadeAnimatorListener(this)).start();
        } else {
            ServiceLocator2.get(MainApi.class).setDebug(true);
            LyricManager.getInstance().addListener(this.activity.deskLyricView);
            this.activity.deskLyricView.setVisibility(View.VISIBLE);
            this.activity.deskLyricView.animate().alpha(1.0f).setDuration(500).start();
        }
    }

    @Override
    public void onPlayClick(View v) {
        ServiceLocator2.get(SearchApi.class).togglePlay();
    }

    @Override
    public void onVolumeChanged(SeekBar seekBar, int progress, int maxVolume) {
        Logger.debug("VoiceRoomActivity", "调整音乐音量，progress = " + progress + ",max = " + maxVolume);
        ServiceLocator2.get(SearchApi.class).setVolume(progress);
        // A progress of 0 marks the panel as muted; any other value clears that mark.
        this.activity.musicPanel.setVolumeOff(progress == 0);
    }

    @Override
    public void onMenuClick(View v) {
        if (this.activity.musicPanel.isMusicListVisible()) {
            // A visible list resets the panel; a hidden one calls updateListState.
            this.activity.musicPanel.resetPanel();
        } else {
            this.activity.musicPanel.updateListState();
        }
    }

    @Override
    public void onAddClick(View v) {
        VoiceRoomActivity.showAddedMusicOptionsOf(activity);
    }

    @Override
    public boolean applySearch(String keyword) {
        // Input of only whitespace trims to empty and is treated like no keyword.
        keyword = keyword == null ? null : keyword.trim().toUpperCase();
        if (TextUtils.isEmpty(keyword)) {
            this.activity.musicListAdapter.setEditMode(false);
            // Returning false reports that no search was applied.
            return false;
        }

        // In edit mode the search runs over the displayed list; otherwise it runs over all items.
        List<MusicTrack> tracks = this.activity.musicListAdapter.isEditMode() ? this.activity.musicListAdapter.getDisplayList() : this.activity.musicListAdapter.getItems();
        ArrayList<MusicTrack> matchedTracks = new ArrayList<>();

        for (int i = 0; i < tracks.size(); i++) {
            MusicTrack track = tracks.get(i);
            String displayName = track.getDisplayName();
            if (!TextUtils.isEmpty(displayName)) {
                String displayNameUpper = displayName.toUpperCase();
                int start = 0;
                SpannableString spannableString = null;

                // highlight every case-insensitive occurrence of the keyword
                while (start <= displayNameUpper.length() - keyword.length()) {
                    // Each match moves start past it, so matches never overlap. For example, 'AA'
                    // in 'aaaa' gives spans 0-2 and 2-4; then start is 4, which exceeds 4 - 2, and
                    // the loop ends.
                    int idx = displayNameUpper.indexOf(keyword, start);
                    if (idx == -1) {
                        break;
                    }
                    if (spannableString == null) {
                        spannableString = new SpannableString(displayName);
                    }

                    int end = idx + keyword.length();
                    spannableString.setSpan(new ForegroundColorSpan(CompatUtil.getColor2(this.activity.getContext(), R.color.new_c1)), idx, idx + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start = end;
                }

                // start moves only on a match, so a positive value means at least one hit, and
                // such tracks get the highlighted title.
                if (start > 0) {
                    track.setTitle(spannableString);
                    matchedTracks.add(track);
                }
            }
        }

        // Tracks with no match are left out of the new source list, and their titles are not
        // changed.
        this.activity.musicListAdapter.setSourceList(matchedTracks);
        this.activity.musicListAdapter.setEditMode(true);
        // Shows the list state for the adapter count after the switch, the number of matches.
        this.activity.musicPanel.updateListState();
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MusicTrack track = this.activity.musicListAdapter.getItem(position);
        // Picking the track that is already current does not restart it: it plays on, or starts
        // (the first track is current before anything has played) or goes on from its pause.
        SearchApi player = ServiceLocator2.get(SearchApi.class);
        if (!player.isCurrentTrack(track)) {
            player.play(track);
        } else if (!player.isPlaying()) {
            player.togglePlay();
        }
    }
}
