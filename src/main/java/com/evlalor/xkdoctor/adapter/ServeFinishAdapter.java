/*
 * Shows finished consultations as rows. Each InquiryBean is bound to a patient name, a gender
 * label with a matching round default avatar, an age, a diagnosis name, a consultation time cut to
 * the minute, and an optional coloured management-status badge. getItemCount and onBindViewHolder
 * read the list set in the constructor or setDataList directly, so the rows follow whatever list
 * was last assigned. Row taps go to ItemClickInterface with the bean, its position and the tapped
 * view's id.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.config.GlideConfig;
import com.evlalor.xkdoctor.model.consult.InquiryBean;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

public class ServeFinishAdapter extends RecyclerView.Adapter<ServeFinishAdapter.CustomHolder> {

    /**
     * Shared by the constructor, setDataList, binding and counting; null is allowed and gives zero
     * rows.
     */
    private List<InquiryBean> mDataList;
    private Context mContext;
    private ItemClickInterface mListener;

    /**
     * Only swaps the reference; RecyclerView redraws rows from the new list after the caller sends
     * a notify call such as notifyDataSetChanged.
     */
    public void setDataList(List<InquiryBean> listBeanList) {
        mDataList = listBeanList;
    }

    public ServeFinishAdapter(Context context, List<InquiryBean> listBeanList, ItemClickInterface listener) {
        mContext = context;
        mDataList = listBeanList;
        mListener = listener;
    }


    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, because RecyclerView attaches the
        // row itself and needs the parent only for layout params.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_serve_finish, parent, false);
        return new CustomHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final CustomHolder holder, final int position) {
        // RecyclerView passes a position in 0..getItemCount()-1, the range of the list last
        // reported to it.
        final InquiryBean itemData = mDataList.get(position);
        if (itemData != null) {
            // A null or empty name becomes "", so a recycled row never keeps the previous
            // patient's name.
            holder.tv_patientName.setText(StringUtils.isEmpty(itemData.getPatientName())?"":itemData.getPatientName());
            // 2 = 女
            if (2 == itemData.getPatientGender()) {
                holder.tv_patientGender.setText("女");
                // Glide loads the local drawable with the circle options from GlideConfig; a new
                // load into the same ImageView replaces any pending one, so recycled rows show the
                // right avatar.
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
            String patientManageStatus = itemData.getPatientManageStatus();
            // The badge is shown only when the status string passes
            // StringUtils.isEmptyWithNullStr; otherwise it is set to GONE and takes no space.
            if (!StringUtils.isEmptyWithNullStr(patientManageStatus)) {
                // 用户是否管理状态 0=管理 , 1=未管理 ,2 = 邀请 ,3=拒绝管理
                holder.tv_manageStatus.setVisibility(View.VISIBLE);
                // Each known code sets the text, background shape and text colour together; for
                // example, "2" gives the blue background with blue text.
                switch (patientManageStatus) {
                    case "0"://"已管理"
                        holder.tv_manageStatus.setText("已管理");
                        holder.tv_manageStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_greenc_3313d389));
                        holder.tv_manageStatus.setTextColor(ContextCompat.getColor(mContext, R.color.c_ff13d389));
                        break;
                    case "1"://"未管理"
                        holder.tv_manageStatus.setText("未管理");
                        holder.tv_manageStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_grey_33ffbbbbb));
                        holder.tv_manageStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gray_8e8e8e));
                        break;
                    case "2"://"已邀请"
                        holder.tv_manageStatus.setText("已邀请");
                        holder.tv_manageStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_blue_336496ff));
                        holder.tv_manageStatus.setTextColor(ContextCompat.getColor(mContext, R.color.blue_4785ff));
                        break;
                    case "3"://"已拒绝"
                        holder.tv_manageStatus.setText("已拒绝");
                        holder.tv_manageStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_orange_33ff8831));
                        holder.tv_manageStatus.setTextColor(ContextCompat.getColor(mContext, R.color.c_FF8831));
                        break;
                    default:
                        break;
                }
            } else {
                holder.tv_manageStatus.setVisibility(View.GONE);
            }
            holder.tv_patientAge.setText(StringUtils.isEmpty(itemData.getPatientAge())?"":itemData.getPatientAge());
            // 这里的是末次诊疗信息
            holder.tv_contentDetail.setText(StringUtils.isEmpty(itemData.getIcdName())?"":itemData.getIcdName());

            // 问诊时间, 截取到分钟
            String startTime = itemData.getStartTime();
            // Keeps the first 16 characters, e.g. "2020-01-02 08:30:15" shows as "2020-01-02
            // 08:30". A string of 16 characters or fewer is shown as it is, and an empty one as
            // "".
            if (!StringUtils.isEmpty(startTime) && startTime.length() > 16) {
                holder.tv_consultTime.setText(startTime.substring(0, 16));
            } else {
                holder.tv_consultTime.setText(StringUtils.isEmpty(startTime)?"":startTime);
            }
            // A new listener is set on every bind and captures this bind's bean and position, so
            // the callback reports the values the row had when it was last bound.
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is skipped when no listener was passed or the list was set to
                    // null.
                    if(mListener!=null && mDataList!=null){
                        mListener.onItemClick(itemData,position,R.id.lay_itemView);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never calls onBindViewHolder against it.
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Looks up each child view once per inflated row, so rebinding avoids repeated findViewById
     * calls.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {
        TextView tv_patientName;
        TextView tv_patientGender;
        TextView tv_patientAge;
        TextView tv_manageStatus;
        TextView tv_contentDetail; //诊疗信息
        TextView tv_consultTime;  // 问诊时间
        View lay_itemView;
        ImageView img_headview;
        View lay_contentDetail; // 内容 布局

        CustomHolder(View itemView) {
            super(itemView);
            lay_itemView=itemView.findViewById(R.id.lay_itemView);
            img_headview=(ImageView)itemView.findViewById(R.id.img_headview);
            tv_patientName = (TextView) itemView.findViewById(R.id.tv_patientName);
            tv_patientGender = (TextView) itemView.findViewById(R.id.tv_patientGender);
            tv_patientAge = (TextView) itemView.findViewById(R.id.tv_patientAge);
            lay_contentDetail=itemView.findViewById(R.id.lay_contentDetail);
            tv_contentDetail = (TextView) itemView.findViewById(R.id.tv_contentDetail);
            tv_consultTime = (TextView) itemView.findViewById(R.id.tv_consultTime);
            tv_manageStatus = (TextView) itemView.findViewById(R.id.tv_manageStatus);

        }
    }

    /**
     * 接口回调  点击
     */
    public interface ItemClickInterface {
        /**
         * clickId is the id of the tapped view, here always R.id.lay_itemView, so one callback can
         * serve several clickable views.
         */
        void onItemClick(InquiryBean recommendDocBean, int position, int clickId);
    }

}
