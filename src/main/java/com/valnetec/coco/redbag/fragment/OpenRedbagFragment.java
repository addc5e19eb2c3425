/*
 * Shows a dialog for opening a red packet: `newInstance` stores the packet, source and source id
 * in the arguments, `onCreate` reads them back, and `bindViews` fills the layout and picks which
 * buttons show from the packet's state and type. Tapping the grab button sends one open request
 * through `RedPacketService` and hands this fragment to an `OpenRedPacketCallback`. The public
 * static accessors give other classes read access to the private views and fields, and
 * `setRequesting` lets them clear the in-flight flag.
 */
package com.valnetec.coco.redbag.fragment;

import android.os.Bundle;
import android.support.v4.app.FixedDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.redbag.activity.OpenRedbagResultActivity;
import unnamed.RedPacket;

import unnamed.AccountManager;
import unnamed.ImageLoadHelper;
import unnamed.OpenRedPacketCallback;
import unnamed.RedPacketService;
import unnamed.ServiceLocator;
import unnamed.AccountInfo;

public class OpenRedbagFragment extends FixedDialogFragment implements View.OnClickListener {
    private ImageView closeButton;
    private TextView detailButton;
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView contentView;
    private TextView statusView;
    private ImageView grabButton;


    private RedPacket redPacket;
    private int source;
    private String sourceId;

    /**
     * Set when an open request starts so repeated taps on the grab button send nothing more.
     * Inside this class it is only set, never cleared; `setRequesting` is the only shown way back
     * to false.
     */
    private boolean requesting = false;

    public static int source(OpenRedbagFragment instance) {
        return instance.source;
    }

    /**
     * Returns the value it was given, so a caller can assign and test in one expression.
     */
    public static boolean setRequesting(OpenRedbagFragment instance, boolean requesting) {
        instance.requesting = requesting;
        return requesting;
    }

    public static String sourceId(OpenRedbagFragment instance) {
        return instance.sourceId;
    }

    public static RedPacket redPacket(OpenRedbagFragment instance) {
        return instance.redPacket;
    }

    public static TextView contentView(OpenRedbagFragment instance) {
        return instance.contentView;
    }

    public static TextView statusView(OpenRedbagFragment instance) {
        return instance.statusView;
    }

    public static TextView detailButton(OpenRedbagFragment instance) {
        return instance.detailButton;
    }

    public static ImageView grabButton(OpenRedbagFragment instance) {
        return instance.grabButton;
    }

    /**
     * The argument keys "red_packet", "src" and "srcId" must match the keys `onCreate` reads.
     */
    public static OpenRedbagFragment newInstance(RedPacket redPacket, int source, String sourceId) {
        OpenRedbagFragment f = new OpenRedbagFragment();
        Bundle args = new Bundle();
        args.putParcelable("red_packet", redPacket);
        args.putInt("src", source);
        args.putString("srcId", sourceId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
        Bundle args = getArguments();
        if (args != null) {
            redPacket = args.getParcelable("red_packet");
            source = args.getInt("src");
            // If "srcId" is absent, `sourceId` becomes "-1". `source` falls back to `getInt`'s
            // default of 0.
            sourceId = args.getString("srcId", "-1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_open_redpacket, container, false);
        bindViews(root);
        return root;
    }

    private void bindViews(View root) {
        closeButton = (ImageView) root.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        avatarView = (ImageView) root.findViewById(R.id.iv_head_img);
        nicknameView = (TextView) root.findViewById(R.id.tv_nickname);
        contentView = (TextView) root.findViewById(R.id.tv_content);
        statusView = (TextView) root.findViewById(R.id.tv_status);
        grabButton = (ImageView) root.findViewById(R.id.iv_flip_coin);
        detailButton = (TextView) root.findViewById(R.id.tv_detail);
        detailButton.setOnClickListener(this);
        // Detail and grab start hidden. Only the state branches below reveal them, so any state
        // other than 3, 4 or 6 leaves both hidden.
        detailButton.setVisibility(View.INVISIBLE);
        grabButton.setVisibility(View.INVISIBLE);
        grabButton.setOnClickListener(this);

        AccountInfo info = ServiceLocator.get(AccountManager.class).getUserInfo();

        if (redPacket != null) {
            ImageLoadHelper.displayImage(redPacket.getOwnerheadimgurl(), avatarView, R.drawable.head_unkonw_r);
            if (!TextUtils.isEmpty(redPacket.getOwnerNickname())) {
                nicknameView.setText(redPacket.getOwnerNickname());
            }

            // Type 0 picks one greeting and every other type picks the random-amount line. Type
            // also picks the tip string when state is 4.
            if (redPacket.getType() == 0) {
                contentView.setText("给你发了一个红包");
            } else {
                contentView.setText("发了一个红包,金额随机");
            }

            // State 6 hides the greeting and shows the over-24 status with no buttons. State 4
            // shows a type-specific tip and opens the detail button.
            if (redPacket.getState() == 6) {
                contentView.setVisibility(View.GONE);
                statusView.setText(getResources().getString(R.string.redbag_over_24));
            } else if (redPacket.getState() == 4) {
                if (redPacket.getType() == 0) {
                    statusView.setText(getResources().getString(R.string.redbag_over_tip2));
                } else {
                    statusView.setText(getResources().getString(R.string.redbag_over_tip1));
                }
                contentView.setVisibility(View.GONE);
                detailButton.setVisibility(View.VISIBLE);
            } else if (redPacket.getState() == 3) {
                if (redPacket.getOwner() == info.getUid()) {
                    detailButton.setVisibility(View.VISIBLE);
                }
                grabButton.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(redPacket.getMsg())) {
                    statusView.setText(redPacket.getMsg());
                }
            }
        }

        // Runs after the state checks, so when `source` is 1 the detail button is removed even if
        // a state branch made it visible.
        if (source == 1) {
            detailButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // Dismisses first and then opens the result screen with the same packet, source and
            // source id.
            case R.id.tv_detail:
                dismiss();
                OpenRedbagResultActivity.start(getActivity(), redPacket, source, sourceId);
                break;
            case R.id.iv_flip_coin:
                if (!requesting) {
                    requesting = true;
                    AccountInfo info = ServiceLocator.get(AccountManager.class).getUserInfo();
                    // `this` is passed twice, as listener and as fragment, together with the
                    // account info read on this tap.
                    ServiceLocator.get(RedPacketService.class).openRedPacket(redPacket.getId(), source, sourceId, new OpenRedPacketCallback(this, this, info));
                }
                break;
            default:
                break;
        }
    }
}
