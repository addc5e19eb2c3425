package unnamed;

import android.view.View;

 /**
  * Asks the user to confirm an exchange of option[0] beans for option[1] diamonds.
  */
 class ExchangeConfirmClickListener implements View.OnClickListener {
	 final DiamondExchangeAdapter  adapter;
	 final int[] option;
	 ExchangeConfirmClickListener(DiamondExchangeAdapter  adapter,int[] option) {
		   this.adapter = adapter;
		   this.option = option;
	   }
@Override
public void onClick(View v) {

    ToastDialogUtil.showActionDialog(adapter.getContext(), "确认兑换信息", String
            .format("此次将消耗%d金豆来兑换%d钻石", option[0], option[1]),new ExchangeRequestListener(this));
}
}
