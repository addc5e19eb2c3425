/*
 * Reacts to a result for FruitView. Code 0 and every code other than -102 are ignored, and -102
 * shows a toast saying there are too few game coins.
 */
package unnamed;

import java.util.Map;

class FruitCoinShortageHandler extends ResultCallback3 {

	final FruitView owner;

	FruitCoinShortageHandler(FruitView fruitView, Object ctx) {
		super(ctx);
		owner = fruitView;

	}

	@Override
	public void onResult(int code, String message, Object result) {
		onCoinResult(code, message, (Map) result);
	}

	public void onCoinResult(int code, String message, Map map) {
		if (code == 0) {
			return;
		}
		if (code == -102) {
			ToastDialogUtil.showToast("游戏币不足");
			return;
		}
	}
}
