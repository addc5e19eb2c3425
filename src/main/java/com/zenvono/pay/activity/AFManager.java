/*
 * Shows the account security screen: the bound email and phone number in masked form, with links
 * to bind or unbind each, change the password or recover it. The user data is taken from the SDK
 * when the activity is constructed, and createView fills the screen from it. A tap on an unset
 * contact starts the matching bind screen. A tap on a set one goes through tryUnbindPhone or
 * tryUnbindEmail, which offer a choice of channel when both contacts are bound, warn that a new
 * username is needed when the contact equals the uid, or else start the unbind screen directly.
 * Child results return through onActivityResult under request codes 1, 2, 4 and 8, update the
 * labels and set this activity's own result code.
 */
package com.zenvono.pay.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvono.pay.ZenvoNoPaySDK;
import com.zenvono.pay.entity.UserInfo;
import com.zenvono.pay.utils.LogUtil;

public class AFManager extends BaseActivity {
    RelativeLayout changePwdLayout;
    RelativeLayout missPwdLayout;
    TextView phoneView;
    TextView emailView;
    TextView unbindPhoneBtn;
    TextView unbindEmailBtn;
    /**
     * Read from the SDK in the constructor; onActivityResult stores a newly bound email into it.
     */
    public UserInfo userInfo;

    public AFManager() {
        userInfo = ZenvoNoPaySDK.getUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Binding a phone returns AFBoundPhone.bindType; the number is shown with
                // characters 3 to 6 masked, so 13800001111 becomes 138****1111, and result 64 is
                // set.
                if (resultCode == AFBoundPhone.bindType) {
                    String phoneNum = data.getStringExtra("phone");
                    phoneView.setText(phoneNum.replaceFirst(
                            phoneNum.substring(3, 7), "****"));
                    unbindPhoneBtn.setText("解除绑定");
                    setResult(64);
                }
            case 2:
                if (resultCode == AFBoundEmail.bindType) {
                    String email = data.getStringExtra("email");
                    userInfo.setEmail(email);
                    String rep = email.substring(0, 3).concat("****")
                            .concat(email.substring(email.indexOf("@")));
                    emailView.setText(rep);
                    unbindEmailBtn.setText("解除绑定");
                    setResult(64);
                }
                break;
            case 4:
                // Unbinding the phone returns AFUnBoundPhone.retryLimit; the labels reset and
                // result 16 is set.
                if (resultCode == AFUnBoundPhone.retryLimit) {
                    unbindPhoneBtn.setText("未设置");
                    phoneView.setText("");
                    LogUtil.i(getLogTag(), "更新用户名");
                    setResult(16);
                }
                break;
            case 8:
                // Unbinding the email returns AFUnBoundEmail.retryLimit; the labels reset and
                // result 32 is set.
                if (resultCode == AFUnBoundEmail.retryLimit) {
                    unbindEmailBtn.setText("未设置");
                    emailView.setText("");
                    setResult(32);
                }
                break;
        }
    }

    @Override
    protected void onViewClick(View v) {
        if (changePwdLayout == v) {
            startActivity(new Intent(this, AFUpdatePWD.class));
        } else if (unbindEmailBtn == v) {
            // An empty email opens binding with request code 2; otherwise the unbind flow starts.
            if (userInfo != null && TextUtils.isEmpty(userInfo.getEmail())) {
                Intent intent = new Intent(this, AFBoundEmail.class);
                startActivityForResult(intent, 2);
            } else {
                tryUnbindEmail();
            }
        } else if (unbindPhoneBtn == v) {
            if (userInfo != null
                    && TextUtils.isEmpty(userInfo.getPhoneNum())) {
                Intent intent = new Intent(this, AFBoundPhone.class);
                startActivityForResult(intent, 1);
            } else {
                tryUnbindPhone();
            }
        } else if (missPwdLayout == v) { // 忘记密码
            Intent i = new Intent(this, AFMissPass.class);
            i.setAction(AFManager.class.getSimpleName());
            startActivity(i);
        }
    }

    private void unbindPhone() {
        // When the phone number is also the uid, a confirmation dialog about needing a new
        // username comes first; otherwise unbinding goes straight through the phone.
        if (userInfo.getUid().equals(userInfo.getPhoneNum())) {
            showUnbindConfirm(0, UnbindType.UNBINDPHONE);
        } else {
            unbindPhoneWithPhone();
        }
    }

    private void unbindEmail() {
        // When the email is also the uid, the confirmation dialog comes first; otherwise unbinding
        // goes straight through the email.
        if (userInfo.getUid().equals(userInfo.getEmail())) {
            showUnbindConfirm(1, UnbindType.UNBINDEMAIL);
        } else {
            unbindEmailWithEmail();
        }
    }

    /**
     * @param type       0 phone 1 email
     * @param unbindType 解绑类型
     */
    void showUnbindConfirm(int type, UnbindType unbindType) {
        // The message depends only on unbindType; type 0 or 1 is passed on to
        // ManagerConfirmListener.
        String sb = unbindType == UnbindType.UNBINDEMAIL ? "由于邮箱与用户名相同,解绑邮箱需要填写新的用户名" : "由于手机与用户名相同,解绑手机需要填写新的用户名";
        new AlertDialog.Builder(this).setMessage(sb).setCancelable(true)
                .setNegativeButton("确定", new ManagerConfirmListener(this, type, unbindType)).show();
    }

    private void showUnbindChooser(UnbindType unbindPhone) {
        // Offers phone or email as the way to unbind; the chosen item goes to
        // ManagerChoiceListener along with the contact being unbound.
        new AlertDialog.Builder(this).setTitle("选择解绑方式").setCancelable(
                true)
                .setItems(new String[]{"手机", "邮箱"}, new ManagerChoiceListener(this, unbindPhone
                ))
                .show();
    }

    /**
     * 强制解绑手机，可以没有邮箱
     */
    private void tryUnbindPhone() {
        // With an email bound, the user picks the channel; without one, only the phone path
        // remains.
        if (!TextUtils.isEmpty(userInfo.getEmail())) {//邮箱不为空
            showUnbindChooser(UnbindType.UNBINDPHONE);
        } else {
            unbindPhone();
        }

    }

    /**
     * 邮箱
     */
    final void unbindEmailWithPhone() {
        {// 邮箱
            // Request code 8 routes the result to the email-unbind case; way carries phone as the
            // channel.
            Intent i = new Intent(this, AFUnBoundEmail.class);
            i.putExtra("way", "phone");
            startActivityForResult(i, 8);
        }

    }

    /**
     * 通过邮箱解绑邮箱
     */
    final void unbindEmailWithEmail() {
        Intent i = new Intent(this, AFUnBoundEmail.class);
        i.putExtra("way", "email");
        startActivityForResult(i, 8);

    }

    /**
     * 解绑邮箱
     */
    private void tryUnbindEmail() {
        // With a phone bound, the user picks the channel; without one, only the email path
        // remains.
        if (!TextUtils.isEmpty(userInfo.getPhoneNum())) {
            showUnbindChooser(UnbindType.UNBINDEMAIL);
        } else {
            unbindEmail();
        }
    }

    /**
     * 通过邮箱解绑手机
     */
    final void unbindPhoneWithEmail() {
        // Request code 4 routes the result to the phone-unbind case; way carries email as the
        // channel.
        Intent i = new Intent(this, AFUnBoundPhone.class);
        i.putExtra("way", "email");
        startActivityForResult(i, 4);
    }

    final void unbindPhoneWithPhone() {
        Intent i = new Intent(this, AFUnBoundPhone.class);
        i.putExtra("way", "phone");
        startActivityForResult(i, 4);
    }

    @Override
    public String getTitleText() {
        return "账号安全";
    }

    @Override
    public View createView() {
        // emailView is the anfan_manager_gold_num view and shows the masked email.
        View root = inflateLayout("anfan_account_safe");
        emailView = (TextView) findViewByName(root, "anfan_manager_gold_num");
        unbindPhoneBtn = (TextView) findViewByName(root, "tv_unbind_phone");
        unbindEmailBtn = (TextView) findViewByName(root, "tv_unbind_email");
        // Both status labels are underlined and anti-aliased, and they serve as the bind or unbind
        // buttons.
        unbindEmailBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        unbindEmailBtn.getPaint().setAntiAlias(true);// 抗锯齿
        unbindEmailBtn.setOnClickListener(this);
        unbindPhoneBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        unbindPhoneBtn.getPaint().setAntiAlias(true);// 抗锯齿
        unbindPhoneBtn.setOnClickListener(this);
        // With no userInfo, neither label text nor masked value is filled.
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.getEmail())) {
                unbindEmailBtn.setText("未设置");
            } else {
                String rep = userInfo.getEmail();
                emailView.setText(rep.substring(0, 3).concat("****")
                        .concat(rep.substring(rep.indexOf("@"))));
                unbindEmailBtn.setText("解除绑定");
            }
        }
        phoneView = (TextView) findViewByName(root, "anfan_manager_phone_num");
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.getPhoneNum())) {
                unbindPhoneBtn.setText("未设置");
            } else {
                String phonenum = userInfo.getPhoneNum();
                // Same masking as in onActivityResult: characters 3 to 6 become four asterisks.
                phoneView.setText(phonenum.replaceFirst(
                        phonenum.substring(3, 7), "****"));
                unbindPhoneBtn.setText("解除绑定");
            }
        }
        changePwdLayout = (RelativeLayout) findViewByName(root, "anfan_manager_uppass");
        missPwdLayout = (RelativeLayout) findViewByName(root, "anfan_manager_miss_pwd");
        changePwdLayout.setOnClickListener(this);
        unbindEmailBtn.setOnClickListener(this);
        unbindPhoneBtn.setOnClickListener(this);
        missPwdLayout.setOnClickListener(this);
        return root;
    }
}
