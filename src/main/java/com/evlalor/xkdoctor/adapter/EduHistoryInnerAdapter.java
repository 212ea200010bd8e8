/*
 * Lists watched media entries with name, lecturer, watch progress and a cover image, for use as
 * the nested list inside EduHistoryAdapter. A tap first checks the entry's media status: a value
 * of "0" shows a toast instead of calling the listener, and any other value forwards the model and
 * position. Dividers are shown between rows but not after the last one.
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
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.OnlineListModel;
import com.evlalor.xkdoctor.utils.NetUtils;
import com.evlalor.xkdoctor.utils.ToastUtil;

import java.util.List;

public class EduHistoryInnerAdapter extends RecyclerView.Adapter<EduHistoryInnerAdapter.CustomHolder> {
    private Context mContext;
    private List<OnlineListModel> mDataList;
    private ItemClickInterface mListener;

    public interface ItemClickInterface {
        void onItemClick(OnlineListModel data, int position, int parentPosition);
    }

    /**
     * 构造方法
     */
    public EduHistoryInnerAdapter(Context context, List<OnlineListModel> dataList, ItemClickInterface listener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = listener;
    }

    public void setDataList(List<OnlineListModel> dataList) {
        this.mDataList = dataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_edu_history_inner, parent, false);
        return new CustomHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, final int position) {
        final OnlineListModel itemData = mDataList.get(position);

        if (itemData != null) {
            //basic dataList
            holder.tv_eduName.setText(itemData.getMediaName());
            holder.tv_author.setText(itemData.getLecturer());
            // A status of "1" counts as finished. Anything else shows the percent appended as
            // text, e.g. a percent of 40 gives "已观看40%", and a null percent prints as "null".
            if ("1".equals(itemData.getStatus())) {
                holder.tv_lookStatus.setText("已看完");
            } else {
                holder.tv_lookStatus.setText("已观看" + itemData.getPercent() + "%");
            }


            //item click
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener && null != mDataList) {
                        //判断是否已下架
                        if ("0".equals(itemData.getMediaStatus())) {
                            ToastUtil.showMessage("该视频已下架");
                        } else {
                            // The third argument is the layout id, not a real parent position.
                            mListener.onItemClick(itemData, position, R.id.lay_itemView);
                        }

                    }
                }
            });

            // The last-row check reads the list size at bind time. If items are appended later,
            // the old last row keeps its hidden divider until it is rebound.
            if (position == mDataList.size() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }

            // The cover is loaded without placeholder or error options, and the URL is resolved
            // through NetUtils.Judgeurl with the host constant.
            Glide.with(mContext).load(NetUtils.Judgeurl(itemData.getCoverUrl(), SConstant.Internet_HOST)).into(holder.iv_photo);

        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Caches the divider, root, text and cover views for reuse across binds.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {
        View line;
        View lay_itemView;
        TextView tv_lookStatus;
        TextView tv_author;
        TextView tv_eduName;
        ImageView iv_photo;

        CustomHolder(View view) {
            super(view);
            line = view.findViewById(R.id.line);
            lay_itemView = view.findViewById(R.id.lay_itemView);
            tv_lookStatus = (TextView) view.findViewById(R.id.tv_lookStatus);
            tv_author = (TextView) view.findViewById(R.id.tv_author);
            tv_eduName = (TextView) view.findViewById(R.id.tv_eduName);
            iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
        }
    }
}
