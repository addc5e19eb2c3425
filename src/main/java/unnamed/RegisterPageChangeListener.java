/*
 * Adjusts keyboard and hint as the registration pager moves between its three steps. Step 1 hides
 * the keyboard. Step 2 shows the current phone number as its hint and toggles the keyboard. Step 3
 * toggles the keyboard. Scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.valnetec.coco.activity.RegisterActivity;

/**
 * 注册界面滚动事件监听器
 */
public class RegisterPageChangeListener implements ViewPager.OnPageChangeListener {

    final RegisterActivity activity;

    public RegisterPageChangeListener(RegisterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                // A null fragment skips that step's work silently; positions outside 0 to 2 do
                // nothing.
                if (RegisterActivity.getStep1Fragment(activity) != null) {
                    RegisterActivity.getStep1Fragment(activity).hideKeyboard();
                }
                break;
            case 1:
                if (RegisterActivity.getStep2Fragment(activity) != null) {
                    RegisterActivity.getStep2Fragment(activity).setPhoneHint(
                            RegisterActivity.getPhoneNum(activity));
                    RegisterActivity.getStep2Fragment(activity).toggleKeyboard();
                }
                break;
            case 2:
                if (RegisterActivity.getStep3Fragment(activity) != null) {
                    RegisterActivity.getStep3Fragment(activity).toggleKeyboard();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
