/*
 * Shows a clan's logo and name as a small badge that opens that clan's space when tapped. loadClan
 * or loadCurrentClan fetches a brief record through ClanService, turns it into a ClanInfo and
 * passes it to setClanInfo, which stores it and redraws through updateView. An id of zero or
 * below, a null result or a failed request hides the view instead. Callers read the loaded record
 * back with getClanInfo.
 */
package com.valnetec.coco.clan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.clan.activity.ClanSpaceActivity;

import unnamed.ImageLoadHelper;
import unnamed.UserManager;
import unnamed.ClanService;
import unnamed.ClanSimpleInfo;
import unnamed.HttpLoadListener;
import unnamed.ServiceLocator;
import com.valnetec.core.manager.model.ClanInfo;

public class ClanMarkView extends LinearLayout {

    private ImageView logoView;
    private TextView titleView;

    public ClanMarkView(Context context) {
        this(context, null);
    }

    public ClanMarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClanMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_clan_mark, this, true);
        logoView = (ImageView) findViewById(R.id.clan_logo);
        titleView = (TextView) findViewById(R.id.clan_title);

        // This listener reads clanInfo, which stays null until a load succeeds, so a click before
        // then does nothing; updateView later swaps in its own listener.
        setOnClickListener(clickListener);
    }

    /**
     * Null until a brief load succeeds; both click listeners read it at click time rather than
     * capturing it.
     */
    private ClanInfo clanInfo;

    public ClanInfo getClanInfo() {
        return clanInfo;
    }

    private void setClanInfo(ClanInfo c) {
        clanInfo = c;
        updateView();
    }

    /**
     * Does nothing while clanInfo is null; otherwise sets the title to the clan name plus a fixed
     * suffix, loads the logo with a placeholder, and replaces the constructor's listener with one
     * that opens this clan's space.
     */
    private void updateView() {
        if (clanInfo != null) {
            titleView.setText(clanInfo.getClanName() + "战队");
            ImageLoadHelper.displayImage(clanInfo.getLogo(), logoView, R.mipmap.stroke_square_selector);

            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClanSpaceActivity.start(getContext(), clanInfo.getClanId());
                }
            });
        }
    }


    /**
     * Shortcut for the user's own clan; when the service reports an id of zero or below, loadClan
     * hides the view.
     */
    public void loadCurrentClan() {
        loadClan(ServiceLocator.get(ClanService.class).getMyClanId());
    }

    public void loadClan(final int clanId) {
        if (clanId <= 0) {
            setVisibility(GONE);
            return;
        } else {
            // The clickable flag is set before the request: true when the requested id equals the
            // user's own clan id, false for any other clan.
            final int currentClanId = ServiceLocator.get(ClanService.class).getMyClanId();
            if (clanId == currentClanId) {
                this.setClickable(true);
            } else {
                this.setClickable(false);
            }
        }

        ServiceLocator.get(ClanService.class).loadClanBrief(clanId,
                new HttpLoadListener<ClanSimpleInfo>(this) {
                    @Override
                    protected void doOnSuccess(ClanSimpleInfo result) {
                        if (result != null) {
                            // The record takes its id from the requested clanId, not from the
                            // response; only name and logo come from the result.
                            ClanInfo clanInfo = new ClanInfo();
                            clanInfo.setClanName(result.getName());
                            clanInfo.setClanId(clanId);
                            clanInfo.setLogo(result.getLogo());
                            setClanInfo(clanInfo);
                        } else {
                            setVisibility(GONE);
                        }
                    }

                    @Override
                    public void doOnFailure(String message) {
                        setVisibility(GONE);
                    }
                });
    }

    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            if (clanInfo == null) {
                return;
            }
            ClanSpaceActivity.start(view.getContext(), clanInfo.getClanId());
        }
    };
}
