package com.valnetec.coco.family;

import com.valnetec.common.base.BaseFragment;

/**
 * 家族预览界面
 */
public class FamilyPreviewFragment extends BaseFragment  {
}
