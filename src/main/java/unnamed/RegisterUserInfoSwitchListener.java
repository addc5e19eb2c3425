/*
 * Maps keyboard state changes on the avatar and nickname screen to form animations: a true state
 * hides the form and a false state shows it again.
 */
package unnamed;

import com.valnetec.coco.activity.RegisterUserInfoActivity;

/**
 * 设置头像昵称界面 键盘状态监听器
 */
public class RegisterUserInfoSwitchListener implements KeyboardListener {

    final RegisterUserInfoActivity activity;

    public RegisterUserInfoSwitchListener(RegisterUserInfoActivity registerUserInfoActivity) {
        this.activity = registerUserInfoActivity;
    }

    @Override
    public void onKeyboardStateChanged(boolean b) {
        if (b) {
            //收起头像昵称表格
            activity.hideFormAnimation();
        } else {
            //弹出头像昵称表格
            activity.showFormAnimation();
        }
    }
}
