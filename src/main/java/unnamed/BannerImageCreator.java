package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * @class desc: banner视图生成器
 */
public interface BannerImageCreator {

	/**
	 * 创建视图
	 * @param context    上下文
	 * @param imageUrl   显示的图片url
	 */
	ImageView createImageView(Context context, String imageUrl);

}
