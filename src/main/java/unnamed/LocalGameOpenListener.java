package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.OpenGameDialogFragment;
import com.valnetec.core.CocoCoreApplication;

/**
 * A slot of the open-game chooser was tapped: launches that installed copy and closes the chooser.
 */
public class LocalGameOpenListener implements View.OnClickListener {
	final OpenGameDialogFragment fragment;
	final LocalGameInfo game;

	public LocalGameOpenListener(OpenGameDialogFragment fragment, LocalGameInfo game) {
		this.fragment = fragment;
		this.game = game;
	}

	@Override
	public void onClick(View v) {
		// 打开一次游戏的统计量
		Analytics.onEvent(CocoCoreApplication.getContext(), "141");
		AppUtils.launchApp(v.getContext(), game.getGamePackage());
		fragment.dismissAllowingStateLoss();
	}
}
