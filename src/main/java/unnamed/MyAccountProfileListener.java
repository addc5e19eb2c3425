package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.meset.MyAccountDetailFragment;

/**
 * 个人信息
 * 
 */
public class MyAccountProfileListener implements EventListener {
	final MyAccountDetailFragment fragment;

	public MyAccountProfileListener(MyAccountDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(String event, Object data) {
        onProfileUpdated(event, (AccountEvent)data);
	}
	
    public void onProfileUpdated(String event, AccountEvent e) {
        // Stored first, since every following line reads the user through getUserInfo rather than
        // from the event.
        MyAccountDetailFragment.setUserInfo(this.fragment, e.userInfo);
        // An empty or null head image url sets the default avatar directly instead of going
        // through the image loader.
        if (!TextUtils.isEmpty(MyAccountDetailFragment.getUserInfo(this.fragment).getHeadImgUrl()))
            ImageLoadHelper.displayThumbnail(MyAccountDetailFragment.getUserInfo(this.fragment).getHeadImgUrl(),
                    MyAccountDetailFragment.getAvatarImage(this.fragment), R.drawable.mry_default_avatar);
        else {
            MyAccountDetailFragment.getAvatarImage(this.fragment).setImageResource(R.drawable.mry_default_avatar);
        }
        MyAccountDetailFragment.getNameText(this.fragment).setText(MyAccountDetailFragment.getUserInfo(this.fragment).getNickname());
        // The id is formatted into the fragment_account_detail_id string resource.
        MyAccountDetailFragment.getAccountIdText(this.fragment).setText(this.fragment.getString(R.string.fragment_account_detail_id,
                new Object[] { MyAccountDetailFragment.getUserInfo(this.fragment).getId() }));

        // An empty or null signature shows a placeholder text instead.
        if (TextUtils.isEmpty(MyAccountDetailFragment.getUserInfo(this.fragment).getSign()))
            MyAccountDetailFragment.getSignatureText(this.fragment).setText("暂无个人说明");
        else {
            MyAccountDetailFragment.getSignatureText(this.fragment).setText(MyAccountDetailFragment.getUserInfo(this.fragment).getSign());
        }

        MyAccountDetailFragment.getLevelInfoText(this.fragment).setText(LayoutHelper.formatUserInfo(MyAccountDetailFragment.getUserInfo(this.fragment)));

        MyAccountDetailFragment.refreshWishProgressOf(this.fragment);
        MyAccountDetailFragment.loadRankInfoOf(this.fragment);
    }
}
