/*
 * Click handler for the kind 2 card's help button. It launches WolfGameDetailActivity from the
 * owning adapter's activity.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.WolfGameDetailActivity;

class WolfGameDetailListener implements View.OnClickListener
{
	final TeamLevelAdapter adapter;

	WolfGameDetailListener(TeamLevelAdapter adapter)
	{
		this.adapter = adapter;
	}

	public void onClick(View v)
	{
		WolfGameDetailActivity.launch(this.adapter.activity);
	}
}
