/*
 * Music list adapter with two modes. In normal mode the items are the displayed tracks and the row
 * at playingIndex is highlighted. setEditMode(true) saves the current items into displayList and
 * shows sourceList instead; setEditMode(false) restores displayList and empties both lists.
 * MusicItemClickListener reads listener, editMode and displayList directly to route delete-icon
 * clicks.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.ArrayList;
import java.util.List;

public class MusicListAdapter extends BaseListAdapter<MusicTrack> {
    /**
     * Gets the delete-icon clicks from MusicItemClickListener; while it is null, those clicks are
     * ignored.
     */
    OnMusicDeleteListener listener;
    /**
     * While editing, holds the tracks that were shown before editing began; they become the items
     * again when edit mode ends.
     */
    final ArrayList<MusicTrack> displayList = new ArrayList<>();
    /**
     * Tracks shown while editing; filled by setSourceList and emptied when edit mode ends.
     */
    private final ArrayList<MusicTrack> sourceList = new ArrayList<>();
    boolean editMode = false;
    /**
     * -1 highlights no row, since positions start at 0.
     */
    private int playingIndex = -1;
    private View.OnClickListener itemClickListener = new MusicItemClickListener(this);

    public MusicListAdapter(Context cxt) {
        super(cxt);
    }

    public void setListener(OnMusicDeleteListener listener) {
        this.listener = listener;
    }

    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
    }

    public final boolean isEditMode() {
        return editMode;
    }

    public void setSourceList(List<MusicTrack> list) {
        checkMainThread();
        sourceList.clear();
        // A null or empty list leaves sourceList empty, so entering edit mode then shows no rows.
        if (list != null && list.size() > 0) {
            sourceList.addAll(list);
        }
    }

    public ArrayList<MusicTrack> getDisplayList() {
        return displayList;
    }

    public void updateDisplayList(List<MusicTrack> list) {
        // While editing, a new list replaces the saved pre-edit tracks instead of the visible
        // rows, so it only shows after edit mode ends.
        if (this.editMode) {
            displayList.clear();
            if (list != null) {
                displayList.addAll(list);
            }
        } else {
            this.setItems(list);
        }
    }

    public void setEditMode(boolean mode) {
        checkMainThread();
        if (mode) {
        // Saving only on the first switch keeps a repeated setEditMode(true) from overwriting the
        // saved tracks with the source list.
        if (!this.editMode) {
            this.displayList.clear();
            List<MusicTrack> list = this.getItems();
            if (list.size() > 0) {
                this.displayList.addAll(list);
            }
        }

        // A repeated call to setEditMode(true) still reloads sourceList into the rows.
        this.setItems(sourceList);
            this.editMode = true;
            this.notifyDataSetChanged();
        } else if (this.editMode) {
            this.setItems(this.displayList);
            this.displayList.clear();
            this.sourceList.clear();
            this.editMode = false;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MusicListHolder holder;
        if (convertView == null) {
            holder = new MusicListHolder();
            convertView = this.getInflater().inflate(R.layout.lv_music_list_item, parent, false);
            holder.indexText = (TextView) convertView.findViewById(R.id.music_list_item_index);
            holder.waveImage = (ImageView) convertView.findViewById(R.id.music_list_item_wave);
            holder.displayNameText = (TextView) convertView.findViewById(R.id.music_list_item_display_name);
            holder.deleteImage = (ImageView) convertView.findViewById(R.id.music_list_item_delete);
            convertView.setTag(holder);
        } else {
            holder = (MusicListHolder) convertView.getTag();
        }

        MusicTrack music = this.getItem(position);
        CharSequence name = music.getDisplayName();
        // Edit mode shows the track title; normal mode shows its display name.
        holder.displayNameText.setText(this.editMode ? music.getTitle(): name);
        // 针对歌词
        if (TextUtils.isEmpty(music.getLyricPath())) {
            holder.displayNameText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    null, null);
        } else {
            holder.displayNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.icon3_geci, 0);
        }

        // The tag is set again on every bind because a recycled row still carries its old
        // position.
        holder.deleteImage.setTag(position);
        holder.deleteImage.setOnClickListener(itemClickListener);

        boolean enable;
        if (this.editMode) {
            // In edit mode a row is highlighted when SearchApi reports a result for its track, not
            // when it is the playing track.
            enable = ServiceLocator2.get(SearchApi.class).hasResult(music);
        } else {
            enable = position == playingIndex;
        }

        // Highlighted rows hide the index and show the wave in color new_c1; the others show a
        // 1-based index, so position 0 shows "1".
        if (enable) {
            holder.indexText.setText(null);
            holder.waveImage.setVisibility(View.VISIBLE);
            holder.displayNameText
                    .setTextColor(CompatUtil.getColor2(getContext(), R.color.new_c1));
        } else {
            holder.indexText.setText(String.valueOf(position + 1));
            holder.waveImage.setVisibility(View.GONE);
            holder.displayNameText
                    .setTextColor(CompatUtil.getColor2(getContext(), R.color.new_c2));
        }

        return convertView;
    }
}
