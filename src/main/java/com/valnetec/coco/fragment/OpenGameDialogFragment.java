/*
 * Shows a fixed-width dialog that lists the local games recorded for one game id, each in a
 * clickable slot. newInstance stores the id, and onCreate loads the InstalledGameInfo from
 * RecordStore. onCreateView binds nine slots across three row containers and then fills them in
 * list order. A click on a filled slot is handled by a LocalGameOpenListener built from this
 * dialog and that slot's LocalGameInfo.
 */
package com.valnetec.coco.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.LocalGameOpenListener;
import unnamed.InstalledGameInfo;
import unnamed.LocalGameInfo;
import unnamed.PlayerRow;
import unnamed.RecordStore;
import unnamed.ServiceLocator2;

public class OpenGameDialogFragment extends FixedDialogFragment {
	private View contentView;
	/**
	 * Loaded in onCreate, before onCreateView reads it. If it is null, all rows stay hidden and
	 * the title is not set.
	 */
	private InstalledGameInfo gameInfo;
	private TextView titleText;
	private View rowOne;
	private View rowTwo;
	private View rowThree;
	/**
	 * Nine slots in screen order, three per row container, added by bindViews; index i shows the
	 * i-th local game.
	 */
	private List<PlayerRow> playerViews = new ArrayList<PlayerRow>();

	public static OpenGameDialogFragment newInstance(int gameId) {
		OpenGameDialogFragment fragment = new OpenGameDialogFragment();
		Bundle args = new Bundle();
		args.putInt("ARG_GAME_ID", gameId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Fixes the width at 336dp and keeps the window's current height; this is done in onStart,
		// when the dialog's window exists.
		getDialog().getWindow().setLayout(DensityUtil.dp(336f), getDialog().getWindow().getAttributes().height);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.CocoDialogStyle);
		// Bundle.getInt returns 0 when the key is missing, so an instance not created through
		// newInstance looks up id 0.
		int gameId = getArguments().getInt("ARG_GAME_ID");
		gameInfo = ServiceLocator2.get(RecordStore.class).getRecordStatus(gameId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		contentView = inflater.inflate(R.layout.choose_opengame, container, false);

		bindViews();
		fillPlayers();
		return contentView;
	}

	private void fillPlayers() {
		if (gameInfo != null && gameInfo.getLocalGames() != null) {
			List<LocalGameInfo> localGames = gameInfo.getLocalGames();
			titleText.setText(getString(R.string.choose_gameopen, gameInfo.getGameName()));
			// Rows are revealed by count: 7 or more games show all three rows, 4 to 6 show two,
			// and 3 or fewer, including none, show only the first.
			if (localGames.size() > 6) {
				rowOne.setVisibility(View.VISIBLE);
				rowTwo.setVisibility(View.VISIBLE);
				rowThree.setVisibility(View.VISIBLE);
			} else if (localGames.size() > 3) {
				rowOne.setVisibility(View.VISIBLE);
				rowTwo.setVisibility(View.VISIBLE);
			} else {
				rowOne.setVisibility(View.VISIBLE);
			}

			// Bounded by both lists, so with 10 games only the first nine appear. With 5 games,
			// slots 0 to 4 are filled and made visible, while slot 5 in the second row keeps
			// whatever visibility the layout gives it.
			for (int i = 0; i < localGames.size() && i < playerViews.size(); i++) {
				LocalGameInfo item = localGames.get(i);
				PlayerRow player = playerViews.get(i);
				player.nameText.setText(item.getGameName());
				player.iconView.setImageDrawable(item.getGameLogo());
				player.rowView.setVisibility(View.VISIBLE);
				player.rowView.setOnClickListener(new LocalGameOpenListener(this, item));
			}
		}
	}

	private void bindViews() {
		titleText = (TextView) contentView.findViewById(R.id.title_text);

		rowOne = contentView.findViewById(R.id.player_row_one_container);
		rowTwo = contentView.findViewById(R.id.player_row_two_container);
		rowThree = contentView.findViewById(R.id.player_row_three_container);

		// All containers start hidden and only fillPlayers reveals them, so a null record or a
		// null game list leaves only the title view.
		rowOne.setVisibility(View.GONE);
		rowTwo.setVisibility(View.GONE);
		rowThree.setVisibility(View.GONE);

		// Slots are added in a fixed order, three per container, so list index matches screen
		// position: indices 0-2 in row one, 3-5 in row two and 6-8 in row three.
		PlayerRow row = new PlayerRow(this, null);
		row.nameText = (TextView) rowOne.findViewById(R.id.open_game_name_text);
		row.iconView = (ImageView) rowOne.findViewById(R.id.open_game_icon_view);
		row.rowView = rowOne.findViewById(R.id.open_game_row_view);
		playerViews.add(row);

		row = new PlayerRow(this, null);
		row.nameText = (TextView) rowOne.findViewById(R.id.open_game_43e);
		row.iconView = (ImageView) rowOne.findViewById(R.id.open_game_43d);
		row.rowView = rowOne.findViewById(R.id.open_game_43c);
		playerViews.add(row);

		row = new PlayerRow(this, null);
		row.nameText = (TextView) rowOne.findViewById(R.id.open_game_441);
		row.iconView = (ImageView) rowOne.findViewById(R.id.open_game_440);
		row.rowView = rowOne.findViewById(R.id.open_game_43f);
		playerViews.add(row);

		row = new PlayerRow(this, null);
		row.nameText = (TextView) rowTwo.findViewById(R.id.open_game_445);
		row.iconView = (ImageView) rowTwo.findViewById(R.id.open_game_444);
		row.rowView = rowTwo.findViewById(R.id.open_game_443);
		playerViews.add(row);

		row = new PlayerRow(this, null);
		row.nameText = (TextView) rowTwo.findViewById(R.id.open_game_448);
		row.iconView = (ImageView) rowTwo.findViewById(R.id.open_game_447);
		row.rowView = rowTwo.findViewById(R.id.open_game_446);
		playerViews.add(row);

		row = new PlayerRow(this, null);
		row.nameText = (TextView) rowTwo.findViewById(R.id.open_game_44b);
		row.iconView = (ImageView) rowTwo.findViewById(R.id.open_game_44a);
		row.rowView = rowTwo.findViewById(R.id.open_game_449);
		playerViews.add(row);

		row = new PlayerRow(this, null);
		row.nameText = (TextView) rowThree.findViewById(R.id.open_game_44f);
		row.iconView = (ImageView) rowThree.findViewById(R.id.open_game_44e);
		row.rowView = rowThree.findViewById(R.id.open_game_44d);
		playerViews.add(row);

		row = new PlayerRow(this, null);
		row.nameText = (TextView) rowThree.findViewById(R.id.open_game_452);
		row.iconView = (ImageView) rowThree.findViewById(R.id.open_game_451);
		row.rowView = rowThree.findViewById(R.id.open_game_450);
		playerViews.add(row);

		row = new PlayerRow(this, null);
		row.nameText = (TextView) rowThree.findViewById(R.id.open_game_455);
		row.iconView = (ImageView) rowThree.findViewById(R.id.open_game_454);
		row.rowView = rowThree.findViewById(R.id.open_game_453);
		playerViews.add(row);

	}

}
