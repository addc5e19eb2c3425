/*
 * Inflates one barrage view, fills it with the parsed message content and a display name, and
 * picks a random vertical offset for it. The first item computes the row height and row count on
 * the layout, and later items reuse them.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.BarrageRelativeLayout;

/**
 * @class desc: 显示弹幕的项目视图
 */
public class BarrageItem {
	final BarrageRelativeLayout layout;

	public View view;	//自定义的弹幕视图

	public int startOffset;
	public int duration;//动画超时

	public BarrageItem(BarrageRelativeLayout layout, BarrageMessage data) {
		this.layout = layout;
		view = View.inflate(BarrageRelativeLayout.getLayoutContext(layout), R.layout.barrage_layout, null);

		// 发消息聊天内容
		TextView tvContent = (TextView) view.findViewById(R.id.content);
		TextView tvNickName = (TextView) view.findViewById(R.id.nick_name);
		tvContent.setText(EmojiParser.getInstance().parse(layout.getContext(), data.getUrl()));
		tvNickName.setText(ServiceLocator2.getService(ContactService.class).getDisplayName(data.getId(), data.getName()));

		// Animation length in milliseconds, the same for every item.
		duration = 8000;	//8s滚过全屏

		//计算应该画多少弹幕行
		if(BarrageRelativeLayout.getRowCount(layout) == 0){
			// Runs only while the row count is 0. With a 400 px height and 40 dp equal to 100 px,
			// the row count becomes 4; a height under one row keeps it 0, so it is recomputed for
			// every item.
			BarrageRelativeLayout.setLayoutHeight(layout, layout.getMeasuredHeight());
			BarrageRelativeLayout.setRowHeight(layout, DensityUtil.dpToPx(40));
			BarrageRelativeLayout.setRowCount(layout, BarrageRelativeLayout.getLayoutHeight(layout) / BarrageRelativeLayout.getRowHeight(layout));
		}

		// If the layout is shorter than one row, rowCount is 0 and the first row is used.
		int row = BarrageRelativeLayout.getRandom(layout).nextInt(Math.max(1, BarrageRelativeLayout.getRowCount(layout)));
		// Top of the chosen row in pixels; for example, row 2 with 100 px rows starts at 200.
		startOffset = row * BarrageRelativeLayout.getRowHeight(layout);
	}

}
