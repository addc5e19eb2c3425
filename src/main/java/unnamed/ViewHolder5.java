/*
 * Caches row views for BattleRecordAdapter; each row layout fills only the fields it uses and
 * leaves the rest null.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

class ViewHolder5{
	public TextView timeView;
	public TextView contentView;
	public TextView extraView;
	
	public Button primaryButton;
	public Button secondaryButton;
	public Button statusButton;

	public TextView notesView;
}
