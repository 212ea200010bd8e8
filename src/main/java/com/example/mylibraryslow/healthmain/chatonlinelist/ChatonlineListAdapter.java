/*
 * Draws each FindDoctorByArchiveIdBean as one row in the item layout given to BaseQuickAdapter,
 * showing the doctor's name, type name and organisation, plus a round avatar.
 */
package com.example.mylibraryslow.healthmain.chatonlinelist;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.GlideUtils;
import com.example.mylibraryslow.modlebean.FindDoctorByArchiveIdBean;

import java.util.List;

public class ChatonlineListAdapter extends BaseQuickAdapter<FindDoctorByArchiveIdBean, BaseViewHolder> {

    public ChatonlineListAdapter(List<FindDoctorByArchiveIdBean> data) {
        super(R.layout.activity_chatonlinelist_item_slow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindDoctorByArchiveIdBean item) {
        // Prefixing with "" turns each value into text, so a null field shows as "null".
        helper.setText(R.id.nametv,""+item.getDoctorName());
        helper.setText(R.id.zhiweitv,""+item.getTypeName());
        helper.setText(R.id.orgtv,""+item.getOrgName());
        ImageView iv_icon=helper.getView(R.id.iv_icon);
        // The avatar is requested with two empty strings and none of the item's fields.
        GlideUtils.loadChatUserCircleImagewithsex(mContext, "","",iv_icon);
    }
}
