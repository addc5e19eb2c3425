/*
 * Per-row view cache for the folder list, filled once in ImageFolderAdapter.getView and reused
 * through the row's tag.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class FolderViewHolder {
	final ImageFolderAdapter adapter;

	FolderViewHolder(ImageFolderAdapter adapter) {
		this.adapter = adapter;
	}

	// 文件夹第一张图片
	ImageView cover;
	// 文件夹名称
	TextView nameView;
	// 文件夹中图片数量
	TextView countView;
	// 选中标识
	View selectedMark;
}
