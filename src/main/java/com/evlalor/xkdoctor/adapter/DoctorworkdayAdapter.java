/*
 * Shows a row of workday entries, each with a shortened date, a day-of-week label and a highlight
 * when the model says it is selected. Selection state lives only in each ArrangeWorkDayModel's
 * isSelected flag. The adapter only reads it, so the click listener's owner must change the flags
 * and refresh the list to move the highlight. Taps pass the model and its bind-time position to
 * the listener.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.arrange.ArrangeWorkDayModel;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

public class DoctorworkdayAdapter extends RecyclerView.Adapter<DoctorworkdayAdapter.CustomHolder> {
    private Context mContext;
    private List<ArrangeWorkDayModel> mDataList;
    private ItemClickInterface mListener;

    public interface ItemClickInterface {
        void onItemClick(ArrangeWorkDayModel data, int position);
    }

    /**
     * 构造方法
     */
    public DoctorworkdayAdapter(Context context, List<ArrangeWorkDayModel> dataList, ItemClickInterface listener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = listener;
    }

    public void setDataList(List<ArrangeWorkDayModel> dataList) {
        this.mDataList = dataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_daywork, parent, false);
        return new CustomHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, final int position) {
        final ArrangeWorkDayModel itemData = mDataList.get(position);

        if (itemData != null) {

            //显示的日期
            if (!StringUtils.isEmptyWithNullStr(itemData.getDate()) && itemData.getDate().length() > 6) {
                // The first five characters are dropped, so for a value with a four-digit year
                // followed by a separator, only the part after the year is shown. Values of six
                // characters or fewer leave tv_day untouched, so a recycled row can keep its old
                // text.
                holder.tv_day.setText(itemData.getDate().substring(5, itemData.getDate().length()));
            }

            //自定义的星期日期
            if (!StringUtils.isEmptyWithNullStr(itemData.getDayOfWeek())) {
                holder.tv_weekday.setText(itemData.getDayOfWeek());
            }

            // Both branches set both colours and the flag's visibility, so a recycled row never
            // keeps the highlight of a different day. INVISIBLE keeps the flag's space, so rows do
            // not shift when the selection changes.
            if (itemData.isSelected()) {
                holder.tv_weekday.setTextColor(ContextCompat.getColor(mContext, R.color.blue_4785ff));
                holder.tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.blue_4785ff));
                holder.tv_chooseFlag.setVisibility(View.VISIBLE);
            } else {
                holder.tv_weekday.setTextColor(ContextCompat.getColor(mContext, R.color.gray_333333));
                holder.tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.gray_333333));
                holder.tv_chooseFlag.setVisibility(View.INVISIBLE);
            }

            //点击
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener && null != mDataList) {
                        mListener.onItemClick(itemData, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Caches the day, weekday and flag views for reuse across binds.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {
        View lay_itemView;
        TextView tv_chooseFlag;
        TextView tv_weekday;
        TextView tv_day;

        CustomHolder(View view) {
            super(view);
            lay_itemView = view.findViewById(R.id.lay_itemView);
            tv_chooseFlag = (TextView) view.findViewById(R.id.tv_chooseFlag);
            tv_weekday = (TextView) view.findViewById(R.id.tv_weekday);
            tv_day = (TextView) view.findViewById(R.id.tv_day);
        }
    }
}
