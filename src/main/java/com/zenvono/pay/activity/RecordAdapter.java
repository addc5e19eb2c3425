/*
 * Feeds the owner activity's records list to its list view. There is one row per record, showing
 * the order id, goods name, pay time and amount. Row count and content are always read straight
 * from the owner's current list.
 */
package com.zenvono.pay.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvono.pay.entity.PayRecordItem;
import com.zenvono.pay.utils.ResourceUtil;

class RecordAdapter extends BaseAdapter {
    final AFPayRecord owner;

    RecordAdapter(AFPayRecord activity) {
        this.owner = activity;
    }

    @Override
    public int getCount() {
        return this.owner.records.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every element of records must be a PayRecordItem; any other type makes this cast throw.
        PayRecordItem record = (PayRecordItem) this.owner.records.get(position);
        // A given row view is reused. The four text views are still looked up by name on every
        // call.
        if (convertView == null) convertView = LayoutInflater.from(this.owner).inflate(ResourceUtil.getLayoutId(this.owner, "anfan_pay_record_item"), null);
        TextView anfanRecord = (TextView) this.owner.findViewByName(convertView, "anfan_record_anfannum");
        TextView name = (TextView) this.owner.findViewByName(convertView, "anfan_record_name");
        TextView time = (TextView) this.owner.findViewByName(convertView, "anfan_record_time");
        TextView fee = (TextView) this.owner.findViewByName(convertView, "anfan_record_fee");
        anfanRecord.setText("订单编号: " + (record.orderInfo).getOrderId());
        name.setText("商品名称: " + (record.orderInfo).getGoodsName());
        time.setText("时       间: " + record.payTime);
        fee.setText("金       额: " + (record.orderInfo).getPayAmount() + "元");
        return convertView;
    }
}
