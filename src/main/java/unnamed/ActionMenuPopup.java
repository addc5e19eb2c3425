/*
 * A wrap-content popup holding up to three text options separated by two dividers, inflated and
 * bound once in the constructor. Callers pass the option strings to setOptions. It fills the
 * option slots, hides the unused ones and records a pixel size, which getContentWidth and
 * getContentHeight expose for placing the popup. setOptionClickListener attaches one shared
 * listener to all three option views. Each view's tag holds its option text, so the listener can
 * tell which option was pressed.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

public class ActionMenuPopup extends PopupWindow {

    private TextView firstOptionView;

    private TextView secondOptionView;

    private TextView thirdOptionView;

    private View firstDivider;

    private View secondDivider;

    private View.OnClickListener optionClickListener;

    private int gravityMode;

    /**
     * Pixel height set by setOptions; it stays zero until setOptions has run.
     */
    private int contentHeight;

    /**
     * Pixel width chosen by setOptions from the option count; it stays zero until then.
     */
    private int contentWidth;

    /**
     * Private list refilled on each setOptions call. Later changes to the caller's list therefore
     * do not reach it.
     */
    private ArrayList<String> options;

    private boolean enableFirstFlag = true;

    private boolean enableSecondFlag = true;

    View contentView;

    public ActionMenuPopup(Context context, int gravity) {
        super();
        contentView = LayoutInflater.from(context).inflate(
                R.layout.a_pop_action_menu, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup receives key events such as back while it is shown.
        setFocusable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.popup_option_bg));
        this.gravityMode = gravity;

        // The views must be bound here, because setOptions and setOptionClickListener dereference
        // them.
        bindViews(contentView);

        this.options = new ArrayList<String>();
    }

    public void setOptions(ArrayList<String> options) {
        this.options.clear();
        this.options.addAll(options);
        // With three options every slot is shown, and each option's text doubles as its view's
        // tag. The width is 180 dp converted to pixels.
        if (this.options.size() == 3) {
            firstOptionView.setText(this.options.get(0));
            secondOptionView.setText(this.options.get(1));
            thirdOptionView.setText(this.options.get(2));

            firstOptionView.setTag(this.options.get(0));
            secondOptionView.setTag(this.options.get(1));
            thirdOptionView.setTag(this.options.get(2));

            this.contentWidth = DensityUtil.dpToPx(180.0F);
        } else if (this.options.size() == 2) {
            // Two options fill the first and third slots. The middle slot and the second divider
            // are hidden, so only the first divider sits between them. The width is 120 dp.
            firstOptionView.setText(this.options.get(0));
            secondOptionView.setVisibility(View.GONE);
            secondDivider.setVisibility(View.GONE);
            thirdOptionView.setText(this.options.get(1));

            firstOptionView.setTag(this.options.get(0));
            thirdOptionView.setTag(this.options.get(1));

            this.contentWidth = DensityUtil.dpToPx(120.0F);
        } else if (this.options.size() == 1) {
            // A single option uses only the third slot, which is made visible explicitly. Both
            // dividers are hidden, the slot gets a round selector background, and the width is 60
            // dp.
            String onlyOptionText = this.options.get(0);
            thirdOptionView.setVisibility(View.VISIBLE);
            thirdOptionView.setText(this.options.get(0));
            secondOptionView.setVisibility(View.GONE);
            firstOptionView.setVisibility(View.GONE);
            firstDivider.setVisibility(View.GONE);
            secondDivider.setVisibility(View.GONE);
            thirdOptionView.setBackgroundResource(R.drawable.black_circle_selector);
            thirdOptionView.setTag(this.options.get(0));

            this.contentWidth = DensityUtil.dpToPx(60.0F);
        } else {
            // Zero options, or more than three, hide the whole content view, but the height below
            // is still set.
            contentView.setVisibility(View.GONE);
        }
        // The height is the same 38 dp for every option count, converted to pixels.
        this.contentHeight = DensityUtil.dpToPx(38.0F);

        onViewsBound(contentView);
    }

    private void bindViews(View view) {
        firstOptionView = (TextView) view.findViewById(R.id.tv_first_option);
        secondOptionView = (TextView) view.findViewById(R.id.tv_second_option);
        thirdOptionView = (TextView) view.findViewById(R.id.tv_third_option);
        firstDivider = view.findViewById(R.id.horizontal_divider_1);
        secondDivider = view.findViewById(R.id.horizontal_divider_2);

        onViewsBound(view);
    }

    private void onViewsBound(View view) {

    }

    public int getContentHeight() {
        return contentHeight;
    }

    public int getContentWidth() {
        return contentWidth;
    }

    /**
     * One listener is shared by all three slots, hidden ones included. It can read the chosen
     * option string from the clicked view's tag set in setOptions.
     */
    public void setOptionClickListener(View.OnClickListener optionClickListener) {
        this.optionClickListener = optionClickListener;
        firstOptionView.setOnClickListener(this.optionClickListener);
        secondOptionView.setOnClickListener(this.optionClickListener);
        thirdOptionView.setOnClickListener(this.optionClickListener);
    }
}
