/*
 * Feeds article rows for the home page into an AdvancedAdapter, filling its
 * onCreateAdvanceViewHolder, onBindAdvanceViewHolder, getAdvanceCount and getAdvanceViewType
 * hooks. Each row shows an article subject, a trimmed publish time and a cover image. The cover
 * arrives as a JSON string that FastJsonUtil parses into a HomeCoverBean, and its first image path
 * is loaded with a rounded transform, otherwise a default square picture. The row count can be
 * capped at ten, and a row click reports the bean and position to the ItemClickInterface.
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
import com.evlalor.xkdoctor.model.ImageBean;
import com.evlalor.xkdoctor.model.home.HomeCoverBean;
import com.evlalor.xkdoctor.model.home.HomeDocListBean;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.NetUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.widget.AdvancedAdapter;

import java.util.List;

/**
 * Advanced Recyclerview adapter
 *  处理首页 学术文章列表
 */
public class HomeDocAdapter extends AdvancedAdapter<HomeDocAdapter.CustomHolder> {
    private List<HomeDocListBean> mDataList;
    private Context mContext;
    private ItemClickInterface mListener;
    /**
     * Read only by getAdvanceCount; it limits how many rows are shown, not the size of mDataList.
     */
    private boolean isLimistCount; //如果为true,学术列表只显示10条，反则全部显示


    public HomeDocAdapter(Context context,List<HomeDocListBean> list,ItemClickInterface listener,boolean isLimistCount) {
        mContext=context;
        mDataList=list;
        mListener=listener;
        this.isLimistCount=isLimistCount;
    }

    public void setDataList(List<HomeDocListBean> list){
        mDataList=list;
    }

    public interface ItemClickInterface{
        void onItemClick(HomeDocListBean itemData,int position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateAdvanceViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_homedoc,parent,false);
        return new CustomHolder(view);
    }

    @Override
    protected void onBindAdvanceViewHolder(CustomHolder holder, final int position) {
        final HomeDocListBean itemData=mDataList.get(position);
        if(itemData!=null){
            holder.tv_title.setText(itemData.getDocSubject());
            String publishTime=itemData.getPublishTime();
            // Only a time longer than 10 characters is trimmed to its first 10; shorter values
            // leave the view as it was.
            if(!StringUtils.isEmpty(publishTime) && publishTime.length()>10){
                holder.tv_time.setText(publishTime.substring(0, 10));
            }

            if(!StringUtils.isEmpty(itemData.getCover())){
                HomeCoverBean coverBean=FastJsonUtil.getObject(itemData.getCover(),HomeCoverBean.class);
                // A cover that does not parse or has no image list also gets the default picture;
                // when the first image has an empty path, no load is started at all.
                if(coverBean!=null && coverBean.getImage()!=null && !coverBean.getImage().isEmpty()){
                    // Only the first image is used; an empty image list shows the default picture.
                    ImageBean imageBean=(ImageBean)coverBean.getImage().get(0);
                    if(imageBean!=null && !StringUtils.isEmpty(imageBean.getPath())){
                        Glide.with(mContext).
                                load(NetUtils.Judgeurl(imageBean.getPath(), SConstant.Internet_HOST)).
                                apply(GlideConfig.getOptionsWithRoundTransform(mContext, 5)).
                                into(holder.img_docBg);
                    }
                }else{
                    Glide.with(mContext).
                            load(R.drawable.loadimgefault_zhengfangxing).
                            apply(GlideConfig.getOptionsWithRoundTransform(mContext, 5)).
                            into(holder.img_docBg);
                }
            }else{
                Glide.with(mContext).
                        load(R.drawable.loadimgefault_zhengfangxing).
                        apply(GlideConfig.getOptionsWithRoundTransform(mContext, 5)).
                        into(holder.img_docBg);
            }

            holder.lay_item_homedoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener!=null){
                        mListener.onItemClick(itemData, position);
                    }
                }
            });
        }

        // Compares with the full list size, not the shown count: with the cap on and 25 items, the
        // last visible row is position 9, which is not 24, so its divider stays visible.
        if(position==mDataList.size()-1){
            holder.lay_divideline.setVisibility(View.GONE);
        }

    }

    @Override
    public int getAdvanceCount() {
        if(mDataList!=null && mDataList.size()>0){
            if(isLimistCount){
                // For example, 25 articles give 10 rows and 7 articles give 7.
                return mDataList.size()>10?10:mDataList.size();
            }else{
                return mDataList.size();
            }
        }else{
            return 0;
        }
    }

    @Override
    public int getAdvanceViewType(int position) {
        // Each position is reported as its own view type.
        return position;
    }

    public class CustomHolder extends RecyclerView.ViewHolder{
        View lay_item_homedoc;
        ImageView img_docBg;
        TextView tv_title;
        TextView tv_time;
        View lay_divideline;

        CustomHolder(View parent) {
            super(parent);
            lay_item_homedoc=parent.findViewById(R.id.lay_item_homedoc);
            img_docBg=(ImageView)parent.findViewById(R.id.img_docBg);
            tv_title=(TextView)parent.findViewById(R.id.tv_title);
            tv_time=(TextView)parent.findViewById(R.id.tv_time);
            lay_divideline=(TextView)parent.findViewById(R.id.lay_divideline);
        }
    }
}
