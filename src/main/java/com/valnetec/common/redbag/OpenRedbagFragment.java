/*
 * Shows a full-screen dialog for one red packet, built from the packet, a src code and a srcId
 * that newInstance stores in the fragment arguments. onCreate reads those arguments back.
 * onCreateView then inflates the layout, and initViews fills in the sender, the type line and the
 * message, and decides from the packet's state which of the open and more buttons appear. A tap on
 * open sends one shareWithUser request, guarded by the opened flag. A tap on more closes the
 * dialog and starts OpenRedbagResultActivity with the same packet, src and srcId.
 */
package com.valnetec.common.redbag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.OpenRedbagCallback;
import unnamed.ImageLoadHelper;
import unnamed.UserManager;
import unnamed.ShareApi;
import unnamed.ServiceLocator2;
import unnamed.AccountInfo;
import unnamed.RedPacket;

public class OpenRedbagFragment extends FixedDialogFragment implements
		View.OnClickListener {
	
	private ImageView exitImg;
	private ImageView headImg;
	private TextView nickName;
	private TextView typeText;
	private TextView messageText;
	private ImageView openBtn;
	private TextView moreBtn;
	
	private RedPacket redbag;
	private int src;
	private String srcId;
	
	/**
	 * Static accessors let code outside the class read private fields and write the opened flag;
	 * accessSetOpened returns the value it stored.
	 */
	public static int accessSrc(OpenRedbagFragment fragment) {
		return fragment.src;
	}
	
	public static boolean accessSetOpened(OpenRedbagFragment fragment, boolean opened) {
		fragment.opened = opened;
		return opened;
	}
	
	public static String accessSrcId(OpenRedbagFragment fragment) {
		return fragment.srcId;
	}
	
	public static RedPacket accessRedbag(OpenRedbagFragment fragment) {
		return fragment.redbag;
	}
	
	public static TextView accessTypeText(OpenRedbagFragment fragment) {
		return fragment.typeText;
	}
	
	public static TextView accessMessageText(OpenRedbagFragment fragment) {
		return fragment.messageText;
	}
	
	public static TextView accessMoreBtn(OpenRedbagFragment fragment) {
		return fragment.moreBtn;
	}
	
	public static ImageView accessOpenBtn(OpenRedbagFragment fragment) {
		return fragment.openBtn;
	}
	
	/**
	 * The values go into the argument Bundle rather than a constructor, so the platform restores
	 * them when it recreates the fragment.
	 */
	public static OpenRedbagFragment newInstance(RedPacket redbag, int src, String srcId) {
		OpenRedbagFragment f = new OpenRedbagFragment();
        Bundle args = new Bundle();
        args.putParcelable("red_packet", redbag);
        args.putInt("src", src);
        args.putString("srcId", srcId);
        f.setArguments(args);
        return f;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
		Bundle args = getArguments();
		if (args != null) {
			redbag = args.getParcelable("red_packet");
			src = args.getInt("src");
			// A srcId that is absent or null becomes "-1", and a missing src reads as 0.
			srcId = args.getString("srcId", "-1");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.open_redbag_fragment, container,
				false);
		initViews(root);
		return root;
	}
	
	private void initViews(View root) {
		exitImg = (ImageView) root.findViewById(R.id.exit_img);
		exitImg.setOnClickListener(this);
		
		headImg = (ImageView) root.findViewById(R.id.head_img);
		nickName = (TextView) root.findViewById(R.id.nick_name);
		typeText = (TextView) root.findViewById(R.id.type);
		messageText = (TextView) root.findViewById(R.id.message);
		openBtn = (ImageView) root.findViewById(R.id.btn_open);
		
		moreBtn = (TextView) root.findViewById(R.id.more);
		moreBtn.setOnClickListener(this);
		// Both action buttons start hidden, and only the state branches below reveal them.
		moreBtn.setVisibility(View.INVISIBLE);
		openBtn.setVisibility(View.INVISIBLE);
		openBtn.setOnClickListener(this);
		
		// account is used only in the state 3 branch, to show more to the packet's owner alone.
		UserManager manager = ServiceLocator2.get(UserManager.class);
		AccountInfo account = manager.getAccountInfo();
		if (redbag != null) {
			ImageLoadHelper.displayThumbnail(redbag.getOwnerheadimgurl(),
					headImg, R.drawable.head_unkonw_r);
			if(!TextUtils.isEmpty(redbag.getOwnerNickname())){
				nickName.setText(redbag.getOwnerNickname());
			}
			if (redbag.getType() == 0) {
				typeText.setText("给你发了一个红包");
			}else{
				typeText.setText("发了一个红包,金额随机");
			}
			// States 6, 4 and 3 each get their own layout. Any other state leaves the message as
			// the layout sets it and keeps both buttons hidden. For example, state 4 on a type 0
			// packet hides the type line, shows tip2 and reveals more.
			if (redbag.getState() == 6) {
				typeText.setVisibility(View.GONE);
				messageText.setText(getResources().getString(R.string.redbag_over_24));
			}
			else if(redbag.getState() == 4){
				if (redbag.getType() == 0) {
					messageText.setText(getResources().getString(R.string.redbag_over_tip2));
				}else{
					messageText.setText(getResources().getString(R.string.redbag_over_tip1));
				}
				typeText.setVisibility(View.GONE);
				moreBtn.setVisibility(View.VISIBLE);
			}
			else if (redbag.getState() == 3) {
				if (redbag.getOwner() == account.getUid()) {
					moreBtn.setVisibility(View.VISIBLE);
				}
				openBtn.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(redbag.getMsg())) {
					messageText.setText(redbag.getMsg());
				}
			}
		}
		// This runs after the state branches and also when redbag is null, so src 1 hides more
		// even where a branch made it VISIBLE.
		if (src == 1) {
			moreBtn.setVisibility(View.GONE);
		}
	}
	
	/**
	 * This class sets the flag on the first open tap and never clears it, so repeated taps send
	 * only one request until accessSetOpened resets it.
	 */
	private boolean opened = false;
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.exit_img) {
			dismiss();
		}
		else if (id == R.id.btn_open) {
			if (!opened) {
				opened = true;
				UserManager manager = ServiceLocator2.get(UserManager.class);
				AccountInfo account = manager.getAccountInfo();
				ShareApi api = ServiceLocator2.get(ShareApi.class);
				api.shareWithUser(redbag.getId(), src, srcId, new OpenRedbagCallback(this, this, account));
			}
		}
		else if (id == R.id.more) {
			dismiss();
			// The result screen receives the same packet, src and srcId that this dialog was
			// created with.
			OpenRedbagResultActivity.start(getActivity(), redbag, src, srcId);
		}
	}
}
