/*
 * Fills a list of fan rows from MyFansListModel items, showing name, gender text, age and a round
 * avatar. Each bind first loads a default avatar chosen by gender. When the user has a portrait, a
 * second Glide load then goes into the same ImageView. Glide keeps only the latest request for a
 * target, so the portrait replaces the default, and the default stays only when there is no
 * portrait.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.config.GlideConfig;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.QuestionResultModel;
import com.evlalor.xkdoctor.model.me.MyFansListModel;
import com.evlalor.xkdoctor.utils.NetUtils;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

/**
 * 描述:粉丝列表适配器
 */
public class FansListAdapter extends RecyclerView.Adapter<FansListAdapter.CustomHolder> {

    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 数据源
     */
    private List<MyFansListModel> mDataList;
    /**
     * 监听器
     */
    private ItemClickInterface mListener;

    public FansListAdapter(Context mContext, List<MyFansListModel> mDataList, ItemClickInterface listener) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        mListener = listener;
    }

    /**
     * 设置新的数据源
     *
     * @param newDataList 新的数据源
     */
    public void setDataList(List<MyFansListModel> newDataList) {
        // Only the reference is swapped, so the caller notifies the adapter to redraw.
        mDataList = newDataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.item_fans_list, parent, false);
        return new CustomHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, int position) {
        MyFansListModel model = mDataList.get(position);
        // A null entry is skipped, which leaves the row as it was.
        if (null != model) {
            holder.tv_patientName.setText(StringUtils.processNullStr(model.getUserName()));
            // Gender 2 shows the girl default avatar and 1 the patient default; any other value
            // clears the gender text.
            if (2 == model.getUserGender()) {//女
                holder.tv_patientGender.setText("女");
                // All three branches apply the same circle-crop options from GlideConfig, so
                // default and real avatars are shaped alike.
                Glide.with(mContext).load(R.drawable.defaulthead_girl)
                        .apply(GlideConfig.getOptionsWithCircleTransform(mContext))
                        .into(holder.iv_photo);
            } else if (1 == model.getUserGender()) {//男
                holder.tv_patientGender.setText("男");
                Glide.with(mContext).load(R.drawable.headview_patient)
                        .apply(GlideConfig.getOptionsWithCircleTransform(mContext))
                        .into(holder.iv_photo);
            } else {
                holder.tv_patientGender.setText("");
                Glide.with(mContext).load(R.drawable.headview_patient)
                        .apply(GlideConfig.getOptionsWithCircleTransform(mContext))
                        .into(holder.iv_photo);
            }

            // This must stay after the gender block, because reversing the order would let the
            // default image cover the portrait. It loads only when StringUtils.isEmptyWithNullStr
            // reports a portrait, using the URL that NetUtils.Judgeurl returns for the portrait
            // and SConstant.Internet_HOST.
            if (!StringUtils.isEmptyWithNullStr(model.getUserPortrait())) {
                Glide.with(mContext).load(NetUtils.Judgeurl(model.getUserPortrait(),
                        SConstant.Internet_HOST))
                        .apply(GlideConfig.getOptionsWithCircleTransform(mContext))
                        .into(holder.iv_photo);
            }

            holder.tv_patientAge.setText(model.getUserAge());
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return mDataList != null ? mDataList.size() : 0;
    }

    public class CustomHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo;//患者头像
        /**
         * 当前项的视图
         */
        View lay_itemView;
        TextView tv_patientName;//患者姓名
        TextView tv_patientGender;//患者性别
        TextView tv_patientAge;//年龄
        TextView tv_address;//地址

        /**
         * Each view is found once here and then reused on every bind of this holder.
         */
        CustomHolder(View itemView) {
            super(itemView);
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            lay_itemView = itemView.findViewById(R.id.lay_itemView);
            tv_patientName = (TextView) itemView.findViewById(R.id.tv_patientName);
            tv_patientGender = (TextView) itemView.findViewById(R.id.tv_patientGender);
            tv_patientAge = (TextView) itemView.findViewById(R.id.tv_patientAge);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
        }
    }

    /**
     * 点击事件监听器
     */
    public interface ItemClickInterface {
        /**
         * 监听器
         *  @param itemData         当前项数据
         * @param position         当前项所在索引
         */
        void onItemClick(QuestionResultModel itemData, int position);
    }
}
