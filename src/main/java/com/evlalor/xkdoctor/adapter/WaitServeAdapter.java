/*
 * Lists consultations waiting for service. Each row shows the patient's name, gender with a
 * default circular avatar, age, pre-consultation notes and a billing end time, plus four tap
 * targets. Every tap goes to the single ItemClickInterface callback with the item, its position
 * and the tapped view's id. The host uses that id to tell row open, accept, refuse and
 * health-record actions apart. The inquiry id given at construction stays fixed and only decides
 * whether the refuse button shows.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.config.GlideConfig;
import com.evlalor.xkdoctor.model.consult.InquiryBean;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

/**
 * 视频服务待服务界面适配
 */

public class WaitServeAdapter extends RecyclerView.Adapter<WaitServeAdapter.CustomHolder> {
    private Context mContext;
    private List<InquiryBean> mDataList;
    private ItemClickInterface mListener;
    /**
     * Fixed for the adapter's lifetime; the value "8" hides the refuse action on every row.
     */
    private String mInquiryId;

    public WaitServeAdapter(Context context, List<InquiryBean> datalist, ItemClickInterface listener,String inquiryId) {
        mContext = context;
        mDataList = datalist;
        mListener = listener;
        mInquiryId = inquiryId;
    }

    /**
     * Swaps the reference only; no notification is sent, so the caller must refresh the view.
     */
    public void setDataList(List<InquiryBean> datalist) {
        mDataList = datalist;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_serve_waitfor, parent, false);
        CustomHolder mViewHolder = new CustomHolder(view);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, final int position) {
        // A null entry skips all binding below except the refuse-button visibility, which is set
        // first.
        final InquiryBean itemData = mDataList.get(position);

        if ("8".equals(mInquiryId)){
            holder.tv_refuse.setVisibility(View.GONE);
        }else{
            holder.tv_refuse.setVisibility(View.VISIBLE);
        }

        if (itemData != null) {
            //患者姓名
            holder.tv_patientName.setText(StringUtils.isEmpty(itemData.getPatientName()) ? "" : itemData.getPatientName());
            //字段是否为null（null返回true,有值返回false）
            boolean isNull = StringUtils.isEmptyWithNullStr(itemData.getIllState());
            //诊前信息
            if (isNull){//无诊前信息
                // With no illness state, whether empty or a null-string as judged by
                // isEmptyWithNullStr, only the grey label text is shown.
                holder.tv_contentDetail.setText("诊前信息:");
                holder.tv_contentDetail.setTextColor(ContextCompat.getColor(mContext,R.color.c_999999));
            }else{
                holder.tv_contentDetail.setTextColor(ContextCompat.getColor(mContext,R.color.gray_333333));
                String diagnose = "诊前信息:"+itemData.getIllState();
                // The span covers indices 0 to 5 exclusive, exactly the five characters of
                // "诊前信息:". Only the label turns grey, and the illness text keeps the darker base
                // color.
                SpannableStringBuilder builder = new SpannableStringBuilder(diagnose);
                //设置变色
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.c_999999)), 0, 5, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_contentDetail.setText(builder);
            }
            //患者性别
            if (2 == itemData.getPatientGender()) {//女
                // Gender code 2 gets the female label and avatar, and any other code falls back to
                // male.
                holder.tv_patientGender.setText("女");
                // Glide loads a bundled default drawable with GlideConfig's circle transform, so
                // the avatar never depends on patient data beyond gender.
                Glide.with(mContext)
                        .load(R.drawable.defaulthead_girl)
                        .apply(GlideConfig.getOptionsWithCircleTransform(mContext))
                        .into(holder.img_headview);
            } else {
                holder.tv_patientGender.setText("男");
                Glide.with(mContext)
                        .load(R.drawable.defaulthead_boy)
                        .apply(GlideConfig.getOptionsWithCircleTransform(mContext))
                        .into(holder.img_headview);
            }

            //随访标识
            holder.tv_continuation.setVisibility(View.INVISIBLE);
            //患者年龄
            holder.tv_patientAge.setText(StringUtils.isEmpty(itemData.getPatientAge()) ? "" : itemData.getPatientAge());
            //结束收费时间
            String limitStartTime = itemData.getLimitStartTime();
            String limitEndTime = itemData.getLimitEndTime();
            // The end time is preferred when longer than 16 characters. For a value shaped
            // yyyy-MM-dd HH:mm:ss, substring(5, 16) keeps the MM-dd HH:mm part and drops the year
            // and seconds.
            if (!StringUtils.isEmpty(limitEndTime) && limitEndTime.length() > 16) {
                limitEndTime = limitEndTime.substring(5, 16);
                holder.tv_endTime_billing.setText(limitEndTime);
            }else{
                // Otherwise, DateUtils adds one day to the start time and formatDefault3 formats
                // the result. If neither string is longer than 16 characters, the text is not set,
                // and a recycled row keeps its earlier value.
                if (!StringUtils.isEmpty(limitStartTime) && limitStartTime.length() > 16) {
                    String endTime = DateUtils.getAddNDayResult(limitStartTime, 1);
                    endTime = DateUtils.formatDefault3(endTime);
                    holder.tv_endTime_billing.setText(endTime);
                }
            }

            //进入对话界面
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the row tap also checks the data list; the three button taps check just
                    // the listener.
                    if (null != mListener && null != mDataList) {
                        mListener.onItemClick(itemData, position, R.id.lay_itemView);
                    }
                }
            });
            //接诊
            holder.tv_jiezhen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener) {
                        mListener.onItemClick(itemData, position, R.id.tv_jiezhen);
                    }
                }
            });
            //拒绝
            holder.tv_refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener) {
                        mListener.onItemClick(itemData, position, R.id.tv_refuse);
                    }
                }
            });

            //健康档案
            holder.jk_danan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener) {
                        mListener.onItemClick(itemData, position, R.id.jk_danan);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return null != mDataList ? mDataList.size() : 0;
    }

    /**
     * Looks up all child views once per inflated row. Each TextView cast requires the layout to
     * declare that view as a TextView or subclass.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {

        TextView jk_danan;
        View lay_itemView;
        ImageView img_headview;
        TextView tv_patientName;
        TextView tv_patientGender;
        TextView tv_patientAge;
        TextView tv_continuation;
        View lay_contentDetail;
        TextView tv_contentDetail;
        TextView tv_endTime_billing;
        TextView tv_jiezhen;
        TextView tv_refuse;

        CustomHolder(View itemView) {
            super(itemView);

            jk_danan = (TextView) itemView.findViewById(R.id.jk_danan);
            lay_itemView = itemView.findViewById(R.id.lay_itemView);
            img_headview = (ImageView) itemView.findViewById(R.id.img_headview);
            tv_patientName = (TextView) itemView.findViewById(R.id.tv_patientName);
            tv_patientGender = (TextView) itemView.findViewById(R.id.tv_patientGender);
            tv_patientAge = (TextView) itemView.findViewById(R.id.tv_patientAge);
            tv_continuation = (TextView) itemView.findViewById(R.id.tv_continuation);
            lay_contentDetail = itemView.findViewById(R.id.lay_contentDetail);
            tv_contentDetail = (TextView) itemView.findViewById(R.id.tv_contentDetail);
            tv_endTime_billing = (TextView) itemView.findViewById(R.id.tv_endTime_billing);
            tv_jiezhen = (TextView) itemView.findViewById(R.id.tv_jiezhen);
            tv_refuse = (TextView) itemView.findViewById(R.id.tv_refuse);

        }
    }

    /**
     * One callback for all tap targets. The viewId is R.id.lay_itemView, R.id.tv_jiezhen,
     * R.id.tv_refuse or R.id.jk_danan, as passed from onBindViewHolder.
     */
    public interface ItemClickInterface {
        void onItemClick(InquiryBean dataBean, int position, int viewId);
    }
}
