/*
 * An abstract base fragment that asks CounterApi for its counter map on every onCreate. It also
 * offers bindItemView, which fills an existing room row group from a RoomInfo. That method sets
 * the seat-count tag, the first tag's thumbnail and overlay, the capacity, the description, the
 * icon and the click listener. It then inflates one image view per tag into the details layout.
 */
package com.valnetec.coco.fragment;

import com.valnetec.coco.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.common.base.BaseFragment;

import java.util.Iterator;

import unnamed.CounterApi;
import unnamed.DensityUtil;
import unnamed.FragmentLinkClickListener;
import unnamed.ImageLoadHelper;
import unnamed.RoomInfo;
import unnamed.ServiceLocator2;
import unnamed.SignResultCallback;
import unnamed.ThumbnailHelper;

public abstract class AppMainFragment extends BaseFragment {
    public AppMainFragment() {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation of the fragment; SignResultCallback gets this fragment as both of
        // its arguments and handles whatever the request returns.
        ServiceLocator2.get(CounterApi.class).fetchCounterMap(new SignResultCallback(this, this));
    }

    protected void bindItemView(RoomInfo info, ViewGroup group) {
        // A null info or a detached fragment leaves the group untouched. Every id looked up below
        // must exist in the group, or the first call on the missing view throws a
        // NullPointerException.
        if (info != null && this.getActivity() != null) {
            View view = group.findViewById(R.id.app_main_view);
            ImageView image = (ImageView) group.findViewById(R.id.app_main_image);
            TextView title = (TextView) group.findViewById(R.id.app_main_title);
            TextView subtitle = (TextView) group.findViewById(R.id.room_main_num2);
            LinearLayout detailsLayout = (LinearLayout) group.findViewById(R.id.app_main_details_layout);
            View tag1 = group.findViewById(R.id.app_main_tag1);
            // Hidden first, so the tag shows only when the seat count is exactly 1, whatever an
            // earlier bind of the same group left behind.
            tag1.setVisibility(View.GONE);
            if (info.getSeatCount() == 1) {
                tag1.setVisibility(View.VISIBLE);
            }

            ImageView imageTag = (ImageView) group.findViewById(R.id.room_main_thumb2);
            TextView textTag = (TextView) group.findViewById(R.id.room_main_overlay2);
            // Only the first tag drives the thumbnail and the overlay text; a null or empty tag
            // list hides both views.
            if (info.getTags() != null && info.getTags().size() > 0) {
                ThumbnailHelper.setThumbnail(imageTag, info.getTags().get(0));
                ThumbnailHelper.setBaseBetText(textTag, info.getTags().get(0));
            } else {
                imageTag.setVisibility(View.GONE);
                textTag.setVisibility(View.GONE);
            }

            // The capacity is shown as plain decimal text, so 12 becomes "12".
            subtitle.setText(String.valueOf(info.getCapacity()));
            title.setText(info.getDescription());
            ImageLoadHelper.displayImageWithDefault(info.getIcon(), image, 2130837744);
            view.setOnClickListener(new FragmentLinkClickListener(this, info));
            if (info.getTags() != null && info.getTags().size() > 0) {
                // The layout is cleared before the loop so that binding the same group again does
                // not append a second set of images.
                detailsLayout.removeAllViews();
                Iterator iterator = info.getTags().iterator();

                while (iterator.hasNext()) {
                    // Each tag is cast to String and used as the image address; an element of any
                    // other type throws a ClassCastException here.
                    String url = (String) iterator.next();
                    // Inflated with no parent, so the view gets no layout params of its own; the
                    // params built below supply them.
                    View itemView = LayoutInflater.from(this.getActivity()).inflate(2130903973, (ViewGroup) null);
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.app_main_image_view);
                    ImageLoadHelper.displayImageWithDefault(url, imageView, 2130838347);
                    android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Each image, the first one included, gets a 10dp left margin, converted to
                    // pixels by DensityUtil.dip2px.
                    lp.setMargins(DensityUtil.dip2px(10.0F), 0, 0, 0);
                    itemView.setLayoutParams(lp);
                    detailsLayout.addView(itemView);
                }
            }

        }
    }
}
