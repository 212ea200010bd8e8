/*
 * Lists appointment-slot batches. Each row shows a fixed or temporary schedule icon, the start and
 * end time, and a slot count whose digits are tinted blue. It also has a toggle label whose text
 * and a grey overlay both follow the status code. Taps on that label go to ItemClickInterface with
 * the item and its position; the adapter never edits the data itself. The caller reacts to the
 * callback, replaces the list with setDataList and refreshes.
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
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.arrange.SourceNumModel;
import com.evlalor.xkdoctor.widget.AdvancedAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 源管理adapter
 */

public class SourceNumManageAdapter extends AdvancedAdapter<SourceNumManageAdapter.CustomHolder> {
    private Context mContext;
    private List<SourceNumModel> mDataList;
    private ItemClickInterface mListener;

    public SourceNumManageAdapter(Context context, List<SourceNumModel> datalist, ItemClickInterface listener) {
        mContext = context;
        mDataList = datalist;
        mListener = listener;
    }

    /**
     * Only swaps the reference; the list is not copied and no change notification is sent here, so
     * the caller must trigger the redraw.
     */
    public void setDataList(List<SourceNumModel> datalist) {
        mDataList = datalist;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateAdvanceViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_arrangingnum, parent, false);
        CustomHolder mViewHolder = new CustomHolder(view);
        return mViewHolder;
    }

    @Override
    protected void onBindAdvanceViewHolder(CustomHolder holder, final int position) {
        // The position indexes mDataList directly, so the count from getAdvanceCount must describe
        // this same list.
        final SourceNumModel itemData = mDataList.get(position);
        if (itemData != null) {
            //排班类型
            if (1==itemData.getSourceType()){//固定排班
                holder.tv_icon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.i_fuwuguanli_gudingpaiban));
            }else{
                holder.tv_icon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.i_fuwuguanli_linshipaiban));
            }

            //停诊标识
            if (1==itemData.getStatus()){//未停诊
                holder.lay_zhezhao.setVisibility(View.GONE);

                holder.tv_stopFlag.setText("停诊");
                holder.tv_stopFlag.setTextColor(ContextCompat.getColor(mContext, R.color.orange_f759405));
                holder.tv_stopFlag.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_f75940_stoke5));

            }else{
                holder.lay_zhezhao.setVisibility(View.VISIBLE);

                holder.tv_stopFlag.setText("已停诊");
                holder.tv_stopFlag.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_grey3333_stoke5));
                holder.tv_stopFlag.setTextColor(ContextCompat.getColor(mContext, R.color.gray_333333));

            }

            //排班时间
            String sourceTime = itemData.getSourceStartTime()+" - "+itemData.getSourceEndTime();
            holder.tv_sourceTime.setText(sourceTime);

            //排班号源数量
            String sourceNum = "("+itemData.getSourceCount()+"个号）";
            // Each digit's index is collected and tinted one character at a time. For a count of
            // 12, the text "(12个号）" gets spans at indices 1 and 2, and the brackets and unit keep
            // the default color.
            SpannableStringBuilder builder = new SpannableStringBuilder(sourceNum);
            Pattern pattern = Pattern.compile("[0-9]");
            Matcher m = pattern.matcher(sourceNum);
            List<Integer> numberIndexList = new ArrayList<>();//存放数字在字符串中的位置
            while (m.find()){
                numberIndexList.add(m.start());
            }
            // With no digits at all, for example a null count rendered as "null", the plain string
            // is set without spans.
            if (numberIndexList.size() > 0) {
                for (int i = 0; i < numberIndexList.size(); i++) {
                    builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.blue_4785ff)), numberIndexList.get(i), numberIndexList.get(i) + 1, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                holder.tv_sourceNum.setText(builder);
            }else {
                holder.tv_sourceNum.setText(sourceNum);
            }


            //停诊操作
            holder.tv_stopFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mListener && null != mDataList) {
                        mListener.onItemClick(itemData,position);
                    }
                }
            });
        }
    }


    /**
     * Each position is reported as its own view type, while onCreateAdvanceViewHolder ignores
     * viewType and always inflates the same layout.
     */
    @Override
    public int getAdvanceViewType(int position) {
        return position;
    }


    @Override
    public int getAdvanceCount() {
        // A null list yields zero rows instead of a failed size call.
        return null != mDataList ? mDataList.size() : 0;
    }

    /**
     * Caches the row's child views once per inflated layout. lay_zhezhao is cast to TextView, so
     * the layout must declare it as a TextView or subclass.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {

        View lay_itemView;
        TextView tv_icon;
        TextView tv_sourceTime;
        TextView tv_sourceNum;
        TextView tv_stopFlag;
        TextView lay_zhezhao;//停诊蒙布

        CustomHolder(View itemView) {
            super(itemView);

            lay_itemView = itemView.findViewById(R.id.lay_itemView);
            tv_icon = (TextView) itemView.findViewById(R.id.tv_icon);
            tv_sourceTime = (TextView) itemView.findViewById(R.id.tv_sourceTime);
            tv_sourceNum = (TextView) itemView.findViewById(R.id.tv_sourceNum);
            tv_stopFlag = (TextView) itemView.findViewById(R.id.tv_stopFlag);
            lay_zhezhao = (TextView) itemView.findViewById(R.id.lay_zhezhao);

        }
    }

    /**
     * Implemented by the host to handle the stop-flag tap, with the bound model and its bind-time
     * position.
     */
    public interface ItemClickInterface {
        void onItemClick(SourceNumModel dataBean, int position);
    }
}
