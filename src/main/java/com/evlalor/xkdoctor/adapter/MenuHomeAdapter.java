/*
 * Fills a bottom menu from MenuModel items, each with a title, an icon, an unread badge and an
 * update dot. The icon comes from a remote URL when one is set, otherwise from a drawable named by
 * the model. The badge shows the unread count, with a "+" prefix above 99. Taps on the icon go to
 * ItemClickInterface with the item and its position. Counting, view types, holder creation and
 * binding go through AdvancedAdapter's advance hooks rather than RecyclerView's own methods.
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
import com.evlalor.xkdoctor.model.menu.MenuModel;
import com.evlalor.xkdoctor.utils.NetUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.widget.AdvancedAdapter;
import com.evlalor.xkdoctor.widget.BadgeView;

import java.util.List;

/**
 * function:底部菜单适配器
 */
public class MenuHomeAdapter extends AdvancedAdapter<MenuHomeAdapter.CustomHolder> {

    private Context mContext;
    private List<MenuModel> mDataList;
    private ItemClickInterface mListener;

    public MenuHomeAdapter(Context context, List<MenuModel> dataList, ItemClickInterface listClickListener) {
        this.mContext = context;
        this.mDataList = dataList;
        mListener = listClickListener;
    }

    /**
     * Only replaces the reference; the adapter is not notified here.
     */
    public void setDataList(List<MenuModel> dataList) {
        this.mDataList = dataList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateAdvanceViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_menu_item, parent, false);
        CustomHolder holder = new CustomHolder(view);
        return holder;
    }

    @Override
    protected void onBindAdvanceViewHolder(CustomHolder holder, final int position) {
        // A null entry binds nothing, so the recycled holder keeps its old content.
        final MenuModel itemData = mDataList.get(position);
        if (itemData != null) {
            holder.tv_name.setText(itemData.getTitle());
            // A non-empty remote URL wins; it is passed through NetUtils.Judgeurl with
            // SConstant.Internet_HOST before Glide loads it.
            if (!StringUtils.isEmpty(itemData.getRemoteIconUrl())){
                String remoteIconPro = itemData.getRemoteIconUrl();
                remoteIconPro = NetUtils.Judgeurl(remoteIconPro, SConstant.Internet_HOST);
                Glide.with(mContext).load(remoteIconPro).into(holder.img_menu);
            }else{
                String localIconName=itemData.getLocalIconName();
                // Resolves a drawable id at runtime from its name in this app's package;
                // getIdentifier returns 0 when no drawable has that name.
                int tag = mContext.getResources().getIdentifier(localIconName, "drawable",mContext.getPackageName());
                holder.img_menu.setBackgroundResource(tag);
            }

            //消息通知
            holder.badview_imgType.setText("");
            // The badge is fully set in both branches below because holders are reused between
            // items.
            int unReadCount = itemData.getUnReadCount();
            if (unReadCount > 0) {
                holder.badview_imgType.setVisibility(View.VISIBLE);
                // Counts above 99 get the "+" prefix, e.g. 150 is passed on with "+", while 42 is
                // passed on with an empty prefix.
                if (unReadCount > 99) {
                    holder.badview_imgType.setBadgeNumPre("+");
                } else {
                    holder.badview_imgType.setBadgeNumPre("");
                }
                holder.badview_imgType.setShowNum(true);
                holder.badview_imgType.setBadgeNum(unReadCount);
            } else {
                holder.badview_imgType.setVisibility(View.GONE);
                holder.badview_imgType.setBadgeNum(0);
                holder.badview_imgType.setShowNum(false);
            }
            //必须调用刷新
            holder.badview_imgType.redraw();

            //蓝点提醒：有更新0默认 1有更新
            holder.img_tag.setVisibility(itemData.getUnReadTag() == 1 ? View.VISIBLE : View.GONE);

            //item点击
            holder.img_menu.setOnClickListener(new View.OnClickListener() {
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
    public int getAdvanceCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Returns the list reference the adapter holds, not a copy, so changes made through it affect
     * what is bound.
     */
    public List<MenuModel> getMenuList() {
        return mDataList;
    }

    @Override
    public int getAdvanceViewType(int itemPosition) {
        return itemPosition;
    }

    public class CustomHolder extends RecyclerView.ViewHolder {
        ImageView img_menu;
        ImageView img_tag;
        TextView tv_name;
        BadgeView badview_imgType;

        CustomHolder(View itemView) {
            super(itemView);
            img_menu = (ImageView) itemView.findViewById(R.id.img_menu);
            img_tag = (ImageView) itemView.findViewById(R.id.img_tag);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            badview_imgType = (BadgeView) itemView.findViewById(R.id.badview_imgType);
        }
    }

    public interface ItemClickInterface {
        void onItemClick(MenuModel itemData, int position);
    }

}
