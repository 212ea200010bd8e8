/*
 * Lists reply templates in a SwipeRecycler whose rows are wider than the screen, so swiping a row
 * uncovers its edit and delete actions. Every bind first calls closeEx on the recycler. It then
 * clamps long template text to three lines ending in a clickable link, and wires four click
 * targets. All of them report through one ItemClickInterface and are told apart by view ID. The
 * same recycler is the inflation parent and supplies the screen width and the dp conversion used
 * to size each row.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.model.im.ReplytemplateListBean;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.SwipeRecycler;
import com.evlalor.xkdoctor.utils.TestSpannableUtils;

import java.util.List;

/**
 * 快捷回复列表适配器
 */
public class QuikeReplyListAdapter extends RecyclerView.Adapter<QuikeReplyListAdapter.CustomHolder> {
    private Context mContext;
    private List<ReplytemplateListBean> mDataList;
    private ItemClickInterface mListener;
    /**
     * The recycler that shows this adapter. It is used to collapse swiped rows, to measure row
     * widths and as the parent for inflation.
     */
    private SwipeRecycler mRecyclerview;

    public interface ItemClickInterface {
        /**
         * viewId is R.id.lay_itemView, R.id.tv_templateContent, R.id.tv_edit or R.id.tv_delete.
         * The trailing "详情" link also reports R.id.tv_edit.
         */
        void onItemClick(ReplytemplateListBean itemModel, int position, int viewId);
    }

    public QuikeReplyListAdapter(Context context, List<ReplytemplateListBean> mOriginList, ItemClickInterface changeListener, SwipeRecycler recyclerView) {
        this.mContext = context;
        this.mDataList = mOriginList;
        this.mListener = changeListener;
        mRecyclerview = recyclerView;

    }

    public void setDataList(List<ReplytemplateListBean> mOriginList) {
        this.mDataList = mOriginList;
    }

    //定义Holder类
    public class CustomHolder extends RecyclerView.ViewHolder {

        View lay_itemView;
        TextView tv_templateContent;
        View lay_divideline;
        TextView tv_edit;
        TextView tv_delete;

        CustomHolder(View view) {
            super(view);
            lay_itemView = view.findViewById(R.id.lay_itemView);
            tv_templateContent = (TextView) view.findViewById(R.id.tv_templateContent);
            lay_divideline = view.findViewById(R.id.lay_divideline);
            tv_edit = (TextView) view.findViewById(R.id.tv_edit);
            tv_delete = (TextView) view.findViewById(R.id.tv_delete);

        }
    }

    //加载Item布局
    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the recycler with attachToRoot false, so it gets layout
        // params of the recycler's type without being attached. The width edits below read those
        // params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_replytemplate_list, mRecyclerview, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The row spans the screen width plus 150 dp. For example, on a 1080 px screen where
        // dp2px(150) returns 450, the row is 1530 px wide.
        layoutParams.width = mRecyclerview.getScreenWidth() + mRecyclerview.dp2px(150);
        view.setLayoutParams(layoutParams);

        // The main area is fixed to exactly the screen width, so the extra 150 dp of the row lie
        // past the visible width until the row is swiped.
        View mMainLayout = view.findViewById(R.id.lay_itemView);
        ViewGroup.LayoutParams mainLayoutParams = mMainLayout.getLayoutParams();
        mainLayoutParams.width = mRecyclerview.getScreenWidth();//设置主布局的宽度为屏幕宽度
        mMainLayout.setLayoutParams(mainLayoutParams);

        CustomHolder customHolder = new CustomHolder(view);
        return customHolder;
    }


    //绑定数据
    @Override
    public void onBindViewHolder(final CustomHolder holder, final int position) {

        final ReplytemplateListBean itemData = mDataList.get(position);

        if (itemData != null) {

            //收起已滑动展开的条目
            mRecyclerview.closeEx();

            final String templateContent = itemData.getTemplateContent();

            //快速回复内容
            holder.tv_templateContent.setText(StringUtils.isEmptyWithNullStr(templateContent) ? "" : templateContent);//快速回复内容

            // This listener is added on every bind and removes itself after its first callback.
            holder.tv_templateContent.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener is removed before the text is changed, because
                            // setEllipsize and setMaxLines cause another layout pass that would
                            // otherwise call it again.
                            holder.tv_templateContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            // getLineCount is only known after layout, so the check waits for
                            // onGlobalLayout. Text of three lines or fewer is left untouched.
                            if (holder.tv_templateContent.getLineCount() > 3) {
                                //param1:需要设置的TextView
                                //param2:需要设置的文本
                                //param3:需要设置的末尾省略内容
                                //param4:省略内容字体颜色
                                //param5:省略内容字体的点击事件
                                TestSpannableUtils.setEllipsize(holder.tv_templateContent,
                                        templateContent,
                                        "  详情 >",
                                        ContextCompat.getColor(mContext, R.color.blue_4785ff),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // The trailing link sends the same view ID as the
                                                // edit button, so the listener treats both taps
                                                // alike.
                                                mListener.onItemClick(itemData, position, R.id.tv_edit);
                                            }
                                        });

                                // Caps the text at three lines and ends it with an ellipsis once
                                // the spannable text is in place.
                                holder.tv_templateContent.setMaxLines(3);
                                holder.tv_templateContent.setEllipsize(TextUtils.TruncateAt.END);//以省略号结束
                            }
                        }
                    });


            //快速回复内容的点击事件
            holder.tv_templateContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        // Collapses any swiped-open row before the tap is reported.
                        mRecyclerview.closeEx();
                        mListener.onItemClick(itemData, position, R.id.tv_templateContent);
                    }
                }
            });
            //整条的点击事件
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mRecyclerview.closeEx();
                        mListener.onItemClick(itemData, position, R.id.lay_itemView);
                    }
                }
            });

            //编辑的点击事件
            holder.tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Unlike the two taps above, the edit and delete taps call mListener without
                    // checking it for null.
                    mRecyclerview.closeEx();
                    mListener.onItemClick(itemData, position, R.id.tv_edit);


                }
            });

            //删除的点击事件
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mRecyclerview.closeEx();
                    mListener.onItemClick(itemData, position, R.id.tv_delete);
                }
            });

        }

        // This runs even for a null entry. The last row hides its divider, and every other row
        // shows it again, because holders are recycled and may still carry the hidden state.
        if (position == mDataList.size() - 1)//最后一条
        {
            holder.lay_divideline.setVisibility(View.GONE);
        } else {
            holder.lay_divideline.setVisibility(View.VISIBLE);
        }

    }

    //获取Item数量
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataList != null ? mDataList.size() : 0;
    }
}
