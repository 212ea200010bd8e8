/*
 * Binds a ServeManageBean's service entries through BaseQuickAdapter's convert, one row each with
 * name, price, buy count, service count and an on/off switch. Entries with id "1", "6" or "8" show
 * only the switch; all others also show management actions and a cover that follows isActive. A
 * fresh switch listener is attached last and reports the new state, together with this row's
 * views, to ItemClickInterface.
 */
package com.evlalor.xkdoctor.adapter;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.setting.ServeManageBean;
import com.kyleduo.switchbutton.SwitchButton;

import java.text.DecimalFormat;
import java.util.List;

public class ServiceManageChildAdapter extends BaseQuickAdapter<ServeManageBean.InquiryListBean, BaseViewHolder> {

    private ItemClickInterface mItemClickInterface;

    public ServiceManageChildAdapter(List<ServeManageBean.InquiryListBean> data, ItemClickInterface itemClickInterface) {
        super(R.layout.service_manage_inner_item, data);
        mItemClickInterface = itemClickInterface;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServeManageBean.InquiryListBean item) {
        if (item != null) {
            SwitchButton sb_service = helper.getView(R.id.sb_service);
            // A zero animation duration makes the state change below snap to the bean's value
            // instead of animating on recycled rows.
            sb_service.setAnimationDuration(0);
            // Detached before the setChecked further down, so restoring the stored state does not
            // fire the previous binding's listener.
            sb_service.setOnCheckedChangeListener(null);

            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            // The price is divided by 1000 and shown with two decimals; for example, 12340 becomes
            // 12.34 and displays as "￥12.34", and 5000 displays as "￥5.00".
            double v = item.getPrice() / 1000.0;


            if (!item.getId().equals("1") && !item.getId().equals("6") && !item.getId().equals("8")) {
                // BaseViewHolder.setGone(id, true) makes a view visible, and addOnClickListener
                // routes taps on these child views to the adapter's item-child click listener.
                helper.setText(R.id.tv_serviceType, item.getInquiryName())
                        .setText(R.id.tv_price, "￥" + df.format(v))
                        .setText(R.id.tv_buy, item.getBuyCount() + "")
                        .setText(R.id.tv_times, item.getServiceCount() + "")
                        .setChecked(R.id.sb_service, item.isActive())
                        .setGone(R.id.view2, true)
                        .setGone(R.id.tv_manage_source, true)
                        .setGone(R.id.tv_manage_arrange, true)
                        .addOnClickListener(R.id.sb_service)
                        .addOnClickListener(R.id.tv_manage_source)
                        .addOnClickListener(R.id.tv_manage_arrange);

                // Active rows enable the source action and hide lay_cover; inactive rows disable
                // it and show lay_cover.
                if (item.isActive()) {
                    (helper.getView(R.id.tv_manage_source)).setEnabled(true);
                    helper.setGone(R.id.lay_cover, false);
                } else {
                    (helper.getView(R.id.tv_manage_source)).setEnabled(false);
                    helper.setGone(R.id.lay_cover, true);
                }
            } else {
                // Here the same setGone calls pass false, which hides view2 and both management
                // actions; only the switch gets a child click listener.
                helper.setText(R.id.tv_serviceType, item.getInquiryName())
                        .setText(R.id.tv_price, "￥" + df.format(v))
                        .setText(R.id.tv_buy, item.getBuyCount() + "")
                        .setText(R.id.tv_times, item.getServiceCount() + "")
                        .setChecked(R.id.sb_service, item.isActive())
                        .setGone(R.id.view2, false)
                        .setGone(R.id.tv_manage_source, false)
                        .setGone(R.id.tv_manage_arrange, false)
                        .addOnClickListener(R.id.sb_service);
            }

            TextView tv_cover = helper.getView(R.id.lay_cover);
            TextView tv_manage_source = helper.getView(R.id.tv_manage_source);
            SwitchButton switchButton = helper.getView(R.id.sb_service);
            // Captures this row's bean and views; passing itself as the last argument gives the
            // receiver the exact listener instance set on this switch.
            CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mItemClickInterface.onItemClick(item, isChecked, switchButton, tv_cover, tv_manage_source, this);
                }
            };

            ((SwitchButton) helper.getView(R.id.sb_service)).setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    public interface ItemClickInterface {
        void onItemClick(ServeManageBean.InquiryListBean childBean, boolean isChecked, SwitchButton switchButton,
                         TextView tv_cover, TextView tv_manage_source, CompoundButton.OnCheckedChangeListener onCheckedChangeListener);
    }
}
