/*
 * Renders one list row from a NormalItem: the constructor inflates view_normal_item into this
 * RelativeLayout and caches its child views, and bindItemInfo then shows, hides and fills those
 * children from the item. Type 1 items turn the row into a coloured spacer bar whose height comes
 * from the item in dp. Type 0 items fill the left icon, title, subtitle, right text or image, and
 * a flag marker next to the title. A null or invalid item leaves the row as it was, and any other
 * item that is bound is kept for getItemInfo.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.coco.R;

import unnamed.DensityUtil;
import unnamed.ImageLoadHelper;
import unnamed.Logger2;
import unnamed.NormalItem;

public class NormalItemView extends RelativeLayout {
    /**
     * 整个item view 数据对象
     */
    private NormalItem itemInfo;

    private ViewGroup titleContainer;
    private TextView titleText;
    /**
     * Marker beside the title, visible only for flag type 1 with a positive flag value.
     */
    private View flagView;

    private ViewGroup rightContainer;
    private TextView rightText;
    private ImageView rightImage;

    private TextView subtitleText;
    private ImageView iconImage;
    private ViewGroup imageContainer;
    /**
     * Spacer bar, visible only for type 1 items, taking its height and colour from the item.
     */
    private View topBar;
    /**
     * Badge visible only for flag type 2 with a positive value, and only when the right text or
     * right image is showing.
     */
    private View flagBadge;

    public NormalItemView(Context context) {
        this(context, null);
    }

    public NormalItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this view makes the layout's views its children, which the findViewById
        // calls below rely on.
        inflater.inflate(R.layout.view_normal_item, this, true);
        topBar = findViewById(R.id.top_bar);
        imageContainer = (ViewGroup) findViewById(R.id.image_container);
        iconImage = (ImageView) findViewById(R.id.icon_image);
        titleContainer = (ViewGroup) findViewById(R.id.title_container);
        titleText = (TextView) findViewById(R.id.title_text);
        flagView = findViewById(R.id.flag_view);
        subtitleText = (TextView) findViewById(R.id.subtitle_text);
        rightContainer = (ViewGroup) findViewById(R.id.right_container);
        rightText = (TextView) findViewById(R.id.right_text);
        rightImage = (ImageView) findViewById(R.id.right_image);
        flagBadge = findViewById(R.id.flag_badge);
    }

    /**
     * Null until a non-null, valid item has been bound.
     */
    public NormalItem getItemInfo() {
        return itemInfo;
    }

    public void bindItemInfo(NormalItem info) {
        Logger2.log("DiscoverFragment","bindItemInfo , info = "+(info== null ? "null":info.toString()));
        // Null is only logged. An item whose type is neither 0 nor 1 changes no views but is still
        // stored as itemInfo.
        if (info != null) {
            // 数据无效时直接忽略，不刷新界面
            if (!info.isValid()) {
                return;
            }

            // 实际的布局区域
            if (info.getType() == 1) {
                // 隐藏文字图标布局，显示顶部线条
                imageContainer.setVisibility(GONE);
                topBar.setVisibility(VISIBLE);
                topBar.getLayoutParams().height = DensityUtil.dpToPx((float) info.getSpaceSize());
                // Editing the params object alone does not relayout; setting it back requests a
                // layout with the new height.
                topBar.setLayoutParams(topBar.getLayoutParams());
                topBar.setBackgroundColor(info.getSpaceColor());
            } else if (info.getType() == 0) {
                // 显示文字图标布局，隐藏顶部线条
                imageContainer.setVisibility(VISIBLE);
                topBar.setVisibility(GONE);

                // 设置图标
                // 优先查找是否有图片链接，没有图片链接时再查找对应的Resource Id
                if (!TextUtils.isEmpty(info.getLeftIconUri())) {
                    // A non-empty URI wins over a resource id; the URI is handed to
                    // ImageLoadHelper with a default drawable, so the id is ignored in that case.
                    iconImage.setVisibility(VISIBLE);
                    // 加载图片
                    ImageLoadHelper.displayHeadImage(info.getLeftIconUri(), iconImage, R.drawable.gl_default_head_husky_man);
                } else if (info.getLeftIconResId() > 0) {
                    // Only ids above 0 are tried; if setting the resource throws
                    // NotFoundException, the icon is hidden instead of failing the bind.
                    try {
                        iconImage.setVisibility(VISIBLE);
                        iconImage.setImageResource(info.getLeftIconResId());
                    } catch (Resources.NotFoundException e) {
                        iconImage.setVisibility(GONE);
                    }
                } else {
                    iconImage.setVisibility(GONE);
                }

                // 标题区域
                titleText.setText(info.getTitle());


                // 子标题区域
                if (TextUtils.isEmpty(info.getDetailText())) {
                    // GONE rather than INVISIBLE, so an empty subtitle takes no space.
                    subtitleText.setVisibility(GONE);
                } else {
                    subtitleText.setVisibility(VISIBLE);
                    subtitleText.setText(info.getDetailText());
                }

                // 右边的图标区域
                // 优先查找是否有图片链接，没有图片链接时再查找对应的Resource Id
                if (!TextUtils.isEmpty(info.getRightIconUri())) {
                    rightImage.setVisibility(VISIBLE);
                    // 加载图片
                    ImageLoadHelper.displayHeadImage(info.getRightIconUri(), rightImage, R.drawable.gl_default_head_husky_man);
                } else if (info.getRightIconResId() > 0) {
                    try {
                        rightImage.setVisibility(VISIBLE);
                        rightImage.setImageResource(info.getRightIconResId());
                    } catch (Resources.NotFoundException e) {
                        rightImage.setVisibility(GONE);
                    }
                } else {
                    rightImage.setVisibility(GONE);
                }

                // 右边文字标题区域
                if (TextUtils.isEmpty(info.getRightText())) {
                    rightText.setVisibility(GONE);
                } else {
                    rightText.setVisibility(VISIBLE);
                    rightText.setText(info.getRightText());
                }

                // 标题右边的提示区域
                int flagType = info.getRightFlagType();
                int flagValue = info.getRightFlagValue();
                Logger2.log("DiscoverFragment", "title = " + info.getTitle() + ",flagType = " + flagType + ",flagValue = " + flagValue);

                // A value of 0 or less hides both markers, whatever the flag type.
                if (flagValue <= 0) {
                    flagView.setVisibility(GONE);
                    flagBadge.setVisibility(GONE);
                } else {
                    // Types other than 0 to 3 leave both markers as a previous bind left them.
                    if (flagType == 0) {
                        flagView.setVisibility(GONE);
                        flagBadge.setVisibility(GONE);
                    } else if (flagType == 1) {
                        flagView.setVisibility(VISIBLE);
                        flagBadge.setVisibility(GONE);
                    } else if (flagType == 2) {
                        flagView.setVisibility(GONE);
                        // This works only because rightText and rightImage visibility were already
                        // set above in this same bind; moving this block earlier would read the
                        // previous item's state.
                        if (rightText.getVisibility() == VISIBLE || rightImage.getVisibility() == VISIBLE) {
                            flagBadge.setVisibility(VISIBLE);
                        } else {
                            flagBadge.setVisibility(GONE);
                        }
                    } else if (flagType == 3) {
                        flagView.setVisibility(GONE);
                        String text = null;

                        int value = info.getRightFlagValue();
                        if (value > 0) {
                            // Values 1 to 99 become their digits and larger ones become "99+";
                            // e.g. 150 gives "99+".
                            if (value <= 99) {
                                text = String.valueOf(value);
                            } else {
                                text = "99+";
                            }
                        }

                        if (TextUtils.isEmpty(text)) {
                            flagBadge.setVisibility(GONE);
                        }
                    }
                }
            }

            // 刷新完成后，把传递过来的数据对象赋值给该视图，过后要用到
            this.itemInfo = info;
        }
    }
}
