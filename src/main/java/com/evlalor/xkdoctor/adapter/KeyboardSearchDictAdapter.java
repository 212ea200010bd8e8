/*
 * Shows dictionary search results as single-text rows and reports the tapped entry with its
 * position through ItemClickInterface. onCreateViewHolder inflates item_searchdict, CustomHolder
 * caches the row and text views, and onBindViewHolder writes each model's item name and attaches
 * the click handler.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.SearchDictModel;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.List;

public class KeyboardSearchDictAdapter extends RecyclerView.Adapter<KeyboardSearchDictAdapter.CustomHolder>
{
    private Context                 mContext;
    private List<SearchDictModel>   mDataList;

    private ItemClickInterface      mListener;

    public interface ItemClickInterface
    {
        void onItemClick(SearchDictModel model, int position);
    }

    public KeyboardSearchDictAdapter(Context context, List<SearchDictModel> dataList, ItemClickInterface listener)
    {
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = listener;
    }

    /**
     * Only swaps the reference; the caller must notify the RecyclerView before new results appear.
     */
    public void setDataList(List<SearchDictModel> dataList)
    {
        this.mDataList = dataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_searchdict, parent, false);
        CustomHolder holder = new CustomHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CustomHolder holder, final int position)
    {
        // The list is read only when getItemCount is above zero, which needs it non-null; a null
        // entry leaves the row's previous text and listener in place.
        final SearchDictModel itemData = mDataList.get(position);
        if (itemData != null)
        {
            holder.tv_content.setText(StringUtils.processNullStr(itemData.getItemName()));
            // position is final so this handler can capture it; it reports the position as of this
            // bind, not any later one.
            holder.lay_itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (mListener != null)
                    {
                        mListener.onItemClick(itemData, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {
        // A null list yields zero rows rather than an exception.
        return mDataList != null ? mDataList.size() : 0;
    }

    public class CustomHolder extends RecyclerView.ViewHolder
    {
        public View lay_itemView;
        public TextView tv_content;

        CustomHolder(View view_item)
        {
            super(view_item);

            lay_itemView = view_item.findViewById(R.id.lay_itemView);
            tv_content = (TextView) view_item.findViewById(R.id.tv_content);
        }
    }
}
