/*
 * Shows a full-screen tip for an anchor who reached a flower vest. onCreate reads the "vest" and
 * "name" arguments, then onCreateView inflates the layout. initViews picks the vest image, builds
 * the congratulation text and posts a task five seconds later. The arguments bundle must be set
 * before onCreate, because both reads call getArguments() directly and a null bundle would throw.
 */
package com.valnetec.common.room.dialog;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.AnchorGetFlowerTipDismissTask;
import unnamed.DismissFlowerTipClickListener;

public class AnchorGetFlowerTipFragment extends FixedDialogFragment {
	/**
	 * Value of the "vest" argument. Only sunflower_1 to sunflower_6 change the image, and only 1,
	 * 2, 5 and 6 add a task line to the text.
	 */
	private String vestType;
	private String anchorName;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
		setCanceledOnTouchOutside(true);
		vestType = getArguments().getString("vest");
		anchorName = getArguments().getString("name");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_anchor_flower_vest, container, false);
		initViews(view);
		return view;
	}
	
	private void initViews(View contentView) {
		ImageView vestImage = (ImageView) contentView.findViewById(R.id.vest_img);
		TextView anchor_name = (TextView) contentView.findViewById(R.id.anchor_name);
		
		TextView ok_txt = (TextView) contentView.findViewById(R.id.ok_txt);
		ok_txt.setOnClickListener(new DismissFlowerTipClickListener(this));
		
		// Any other vest value, or no vest, leaves the image that the layout sets.
		if (vestType != null) {
			if (vestType.equals("sunflower_2")) {
				vestImage.setImageResource(R.drawable.pic_supersunflowers_420);
			}else if (vestType.equals("sunflower_1")){
				vestImage.setImageResource(R.drawable.pic_supersunflower_420);
			}else if (vestType.equals("sunflower_4")){
				vestImage.setImageResource(R.drawable.pic_sun_01);
			}else if (vestType.equals("sunflower_3")){
				vestImage.setImageResource(R.drawable.pic_sun_02);
			}else if (vestType.equals("sunflower_5")){
				vestImage.setImageResource(R.drawable.pic_supersunflowersea_420);
			}else if (vestType.equals("sunflower_6")){
				vestImage.setImageResource(R.drawable.pic_supersunflowerseas_420);
			}
		}
		
		// With no name no text is set at all, so the vest line is dropped too, even when the vest
		// is known.
		if (anchorName != null) {
			// The text is a fixed prefix, then the name colored with new_c1 over its whole length,
			// then for some vests a second line. For example, name "A" with sunflower_2 gives the
			// prefix, a colored "A", a newline and the 培花 task line.
			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append("恭喜主播 ");
			SpannableString str = new SpannableString(anchorName);
			int strLen = str.length();
			str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.new_c1)), 0, strLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(str);
		
			if (vestType != null) {
				if (vestType.equals("sunflower_1")) {
					builder.append("\n完成超级培花任务");
				}else if (vestType.equals("sunflower_2")) {
					builder.append("\n完成培花任务");
				}else if (vestType.equals("sunflower_5")) {
					builder.append("\n完成超级园丁达人任务");
				}else if (vestType.equals("sunflower_6")) {
					builder.append("\n完成园丁达人任务");
				}
			}
			
			anchor_name.setText(builder);
		}
		
		// Posted on the image view's handler 5000 ms after the views are built; the task is given
		// this fragment.
		vestImage.postDelayed(new AnchorGetFlowerTipDismissTask(this), 5000);
	}
}
