/*
 * Lets the user pick one of three speaking effects and saves each pick as soon as it is tapped. A
 * static map ties each RoomType to a row index from 0 to 2. When the view is created, the saved
 * value is read from MainApi.getSession, turned into an index and shown as a tick. Every row tap
 * updates the ticks and writes the mapped RoomType back through setSession. OK and cancel only
 * dismiss the dialog, so nothing is written when it closes.
 */
package com.valnetec.common.room.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import java.util.HashMap;

import unnamed.RoomType;
import unnamed.ServiceLocator2;
import unnamed.MainApi;

public class SpeakEffectDialog extends FixedDialogFragment implements OnClickListener {
	/**
	 * Index of the ticked row, which updateSelectedIcons keeps within 0 to 2; each item handler
	 * reads it back to choose the RoomType to save.
	 */
	private int selectedIndex;
	private View okView;
	private View cancelView;
	/**
	 * Indexed the same way as effectIndexMap, so icon i belongs to the RoomType mapped to i.
	 */
	private ImageView[] selectedIcons;
	private View defaultItem;
	private View softRoomItem;
	private View musicHallItem;

	// 音效类型与索引的映射。
	private static HashMap<RoomType, Integer> effectIndexMap = new HashMap<RoomType, Integer>(3);
	static {
		effectIndexMap.put(RoomType.DEFAULT, 0);
		effectIndexMap.put(RoomType.SOFT_ROOM, 1);
		effectIndexMap.put(RoomType.MUSIC_HALL, 2);
	}

	/**
	 * Reverse lookup that scans the map for an entry with the given index; an index with no entry,
	 * such as 5, falls back to DEFAULT.
	 */
	private static RoomType indexToEffect(int index) {
		for (RoomType effect : effectIndexMap.keySet()) {
			Integer integer = effectIndexMap.get(effect);
			if (integer != null && integer == index) {
				return effect;
			}
		}
		return RoomType.DEFAULT;
	}

	/**
	 * A RoomType missing from the map, or null, gives 0, so the DEFAULT row is ticked.
	 */
	private static int effectToIndex(RoomType effect) {
		Integer integer = effectIndexMap.get(effect);
		return integer != null ? integer : 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
		setCanceledOnTouchOutside(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_setup_speak_effect_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		okView = view.findViewById(R.id.ok_view);
		okView.setOnClickListener(this);

		cancelView = view.findViewById(R.id.cancel_view);
		cancelView.setOnClickListener(this);

		defaultItem = view.findViewById(R.id.spake_effect_default_item);
		defaultItem.setOnClickListener(this);

		softRoomItem = view.findViewById(R.id.spake_effect_soft_room_item);
		softRoomItem.setOnClickListener(this);

		musicHallItem = view.findViewById(R.id.spake_effect_music_hall_item);
		musicHallItem.setOnClickListener(this);

		selectedIcons = new ImageView[3];
		selectedIcons[0] = (ImageView) view.findViewById(R.id.speak_item_default_selected);
		selectedIcons[1] = (ImageView) view.findViewById(R.id.speak_item_soft_room_selected);
		selectedIcons[2] = (ImageView) view.findViewById(R.id.speak_item_music_hall_selected);

		applySavedEffect();
	}

	private void applySavedEffect() {
		RoomType effect = ServiceLocator2.get(MainApi.class).getSession();
		int index = effectToIndex(effect);
		updateSelectedIcons(index);
	}

	@Override
    public void onClick(View v) {
	    // Item taps save at once through saveEffect, so a later cancel does not undo a choice
	    // already made.
	    int id = v.getId();
	    if (id == R.id.ok_view) {
	    	dismissAllowingStateLoss();
        } else if (id == R.id.cancel_view) {
        	dismissAllowingStateLoss();
        } else if (id == R.id.spake_effect_default_item){
        	updateSelectedIcons(0);
        	saveEffect(indexToEffect(selectedIndex));
        } else if (id == R.id.spake_effect_soft_room_item){
        	updateSelectedIcons(1);
        	saveEffect(indexToEffect(selectedIndex));
        } else if (id == R.id.spake_effect_music_hall_item){
        	updateSelectedIcons(2);
        	saveEffect(indexToEffect(selectedIndex));
        } 
    }

	/**
	 * Shows the tick on the row at index and the plain radio icon on the others. An index outside
	 * the range, for example -1, resets to row 0. It then calls itself once with that valid index
	 * and saves DEFAULT, so the stored value matches what is shown.
	 */
	private void updateSelectedIcons(int index) {
		if (0 <= index && index < 3) {
    	    for (int i = 0; i < selectedIcons.length; i++) {
    	    	if (i == index) {
	                selectedIcons[i].setImageResource(R.drawable.icon1_tick);
                } else {
	                selectedIcons[i].setImageResource(R.drawable.icon_circle_radio);
                }
            }
    	    selectedIndex = index;
        } else {
        	selectedIndex = 0;
        	updateSelectedIcons(selectedIndex);
        	saveEffect(indexToEffect(selectedIndex));
        }
	}

	private static void saveEffect(RoomType effect) {
		ServiceLocator2.get(MainApi.class).setSession(effect);
	}
}
