package com.valnetec.coco.ui.pull;

import android.content.Context;
import android.util.AttributeSet;

import com.valnetec.common.ui.pull.PullHeaderForPtrAiPai;

/**
 * The coco screens' pull-to-refresh header (arrow, progress and label): the same header as the
 * plug-in screens' PullHeaderForPtrAiPai, under the name the coco layouts use.
 */
public class CocoPullHeaderV1 extends PullHeaderForPtrAiPai {

    public CocoPullHeaderV1(Context context) {
        super(context);
    }

    public CocoPullHeaderV1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CocoPullHeaderV1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
