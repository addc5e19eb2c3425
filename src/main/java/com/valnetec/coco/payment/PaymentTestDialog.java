package com.valnetec.coco.payment;

import com.valnetec.common.ui.dialog.FixedDialogFragment;

/**
 * 支付测试
 */
@Deprecated
public class PaymentTestDialog extends FixedDialogFragment {
}
