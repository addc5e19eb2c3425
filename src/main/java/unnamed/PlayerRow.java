package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.fragment.OpenGameDialogFragment;

/**
 * One slot of the open-game chooser: the installed copy's name, icon and the tappable cell.
 */
public class PlayerRow {
	final OpenGameDialogFragment fragment;
	public TextView nameText;
	public ImageView iconView;
	public View rowView;

	public PlayerRow(OpenGameDialogFragment fragment, LocalGameInfo game) {
		this.fragment = fragment;
	}
}
