/*
 * Renders LocalVideo items as square thumbnail tiles, each with a minutes:seconds duration label,
 * and reports taps through ItemClickInterface. It fills the AdvancedAdapter hooks for creating
 * holders, binding them and counting items. The tile edge length comes from the constructor and is
 * applied to both width and height on every bind. setDataList only swaps the list that counting
 * and binding read from and makes no notify call itself.
 */
package com.evlalor.xkdoctor.widget.album;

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
import com.evlalor.xkdoctor.model.im.LocalVideo;
import com.evlalor.xkdoctor.widget.AdvancedAdapter;

import java.util.ArrayList;

public class AllVideoAdapter extends AdvancedAdapter<AllVideoAdapter.CusomViewHolder> {

    private ArrayList<LocalVideo> mDataList;
    private Context mContext;
    private int mImageItemWidth = 0;
    private ItemClickInterface mListener;

    public AllVideoAdapter(Context mContext, ArrayList<LocalVideo> mDataList, ItemClickInterface listener, int mImageItemWidth) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.mListener = listener;
        this.mImageItemWidth = mImageItemWidth;
    }

    public void setDataList(ArrayList<LocalVideo> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateAdvanceViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_localvideo, parent, false);
        return new CusomViewHolder(view);
    }

    @Override
    protected void onBindAdvanceViewHolder(CusomViewHolder holder, int position) {
        // Final so the click listener created below captures the video bound to this row.
        final LocalVideo itemData = mDataList.get(position);

        ViewGroup.LayoutParams lp = holder.imgCover_video.getLayoutParams();
        lp.width = mImageItemWidth;
        lp.height = mImageItemWidth;
        holder.imgCover_video.setLayoutParams(lp);

        Glide.with(mContext).load(itemData.getThumbnail()).apply( GlideConfig.getDefautOptions()).into(holder.imgCover_video);

        // The duration is divided by 1000, so it is treated as milliseconds. For example, 125000
        // gives 125 s, which is 2 min 5 s and shows as "2:05", while 45000 gives "0:45". Minutes
        // are never folded into hours, so 3725 s shows as "62:05".
        long totalSec = itemData.getDuration() / 1000;
        long min = 0;
        long sec = 0;
        if (totalSec > 59) {
            min = totalSec / 60;
            sec = totalSec % 60;
        } else {
            min = 0;
            sec = totalSec % 60;
        }

        // Seconds under 10 get a leading zero so the label always has two digits after the colon.
        holder.tv_duration.setText("" + min + ":" + (sec < 10 ? "0" + sec : sec));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(itemData);
                }
            }
        });

    }

    @Override
    public int getAdvanceCount() {
        // A null list counts as empty, so nothing is bound.
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public int getAdvanceViewType(int position) {
        // Each position reports its own type; onCreateAdvanceViewHolder inflates the same layout
        // whatever type it receives.
        return position;
    }


    public class CusomViewHolder extends RecyclerView.ViewHolder {

        ImageView imgCover_video;
        TextView tv_duration;

        CusomViewHolder(View itemView) {
            super(itemView);

            imgCover_video = (ImageView) itemView.findViewById(R.id.imgCover_video);
            tv_duration = (TextView) itemView.findViewById(R.id.tv_duration);
        }
    }

    public interface ItemClickInterface {
        void onItemClick(LocalVideo itemData);
    }
}
