/*
 * Renders a list of log-off reasons, each with a check mark whose image follows the model's
 * selected flag. onBindViewHolder sets the reason text and picks the check_yes or check_no
 * drawable as the background of tvCheck. It then hands taps on the row to ItemClickInterface with
 * the model and position. Selection state lives only in the models.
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
import com.evlalor.xkdoctor.model.CheckLogoffModel;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

public class LogoffAdapter extends RecyclerView.Adapter<LogoffAdapter.CustomHolder> {
    private Context mContext;
    private List<CheckLogoffModel> mDataList;

    private LogoffAdapter.ItemClickInterface mListener;

    public interface ItemClickInterface {
        void onItemClick(CheckLogoffModel model, int position);
    }

    public LogoffAdapter(Context context, List<CheckLogoffModel> dataList, LogoffAdapter.ItemClickInterface listener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = listener;
    }

    /**
     * Swaps the list without notifying the view, so the caller has to refresh afterwards.
     */
    public void setDataList(List<CheckLogoffModel> dataList) {
        this.mDataList = dataList;
    }

    @Override
    public LogoffAdapter.CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_logoff, parent, false);
        LogoffAdapter.CustomHolder holder = new LogoffAdapter.CustomHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final LogoffAdapter.CustomHolder holder, final int position) {
        final CheckLogoffModel itemData = mDataList.get(position);
        if (itemData != null) {
            holder.content.setText(StringUtils.processNullStr(itemData.getLogOffReason()));


            // The adapter never changes isSelected; a tap only reports the item, so the check
            // image changes only after the flag is updated and the row is bound again.
            if (itemData.isSelected()) {
                holder.tvCheck.setBackground(ContextCompat.getDrawable(mContext,R.drawable.check_yes));
            } else{
                holder.tvCheck.setBackground(ContextCompat.getDrawable(mContext,R.drawable.check_no));

            }
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(itemData, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    public class CustomHolder extends RecyclerView.ViewHolder {
        /**
         * Used for its background image alone, which is set on every bind of a non-null item.
         */
        public TextView tvCheck;
        public View lay_itemView;
        public TextView content;


        CustomHolder(View view_item) {
            super(view_item);

            lay_itemView = view_item.findViewById(R.id.lay_itemView);
            content = (TextView) view_item.findViewById(R.id.content);
            tvCheck = (TextView) view_item.findViewById(R.id.tvCheck);


        }
    }
}
