/*
 * Builds the message category list: each ClassifyValueBean becomes a row with an icon, title,
 * time, preview text, unread badge and an optional tag. Chat categories, named by four classify
 * codes, preview the message by type, may replace that preview with a saved draft, and pick icon
 * and tag by classify. Inpatient and consultation rows take the icon from a JSON remark, while the
 * other chat rows use a gender-based head and the manage-mode flag. Any other category shows its
 * own content and remote icon with no tag. A tap on the row goes to ItemClickInterface with the
 * item and position.
 */
package com.evlalor.xkdoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.config.CommonMethod;
import com.evlalor.xkdoctor.config.GlideConfig;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.im.ImRemarkModel;
import com.evlalor.xkdoctor.model.message.ClassifyValueBean;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.MySpManger;
import com.evlalor.xkdoctor.utils.NetUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.TimeStampUtils;
import com.evlalor.xkdoctor.widget.BadgeView;

import java.util.Date;
import java.util.List;

/**
 * function:消息分类列表
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.CustomHolder> {

    private Context mContext;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<ClassifyValueBean> mDataList;
    private ItemClickInterface mListener;

    public MessageListAdapter(Context mContext, List<ClassifyValueBean> mDataList, ItemClickInterface listener) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.mListener = listener;
    }

    /**
     * Only replaces the reference; the adapter is not notified here, so the caller has to trigger
     * the rebind.
     */
    public void setDataList(List<ClassifyValueBean> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    public CustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_classifymsglist, parent, false);
        CustomHolder holder = new CustomHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomHolder holder, final int position) {
        // A null entry binds nothing, leaving the recycled holder as it was.
        final ClassifyValueBean itemData = mDataList.get(position);
        if (itemData != null) {

            //消息标题
            holder.tv_msgTitle.setText(StringUtils.isEmpty(itemData.getClassifyName()) ? "" : itemData.getClassifyName());

            //未读数
            int unreatCount = itemData.getUnread();
            // Zero unread hides the badge with INVISIBLE, so it keeps its layout space and the row
            // does not shift.
            holder.badview_unRead.setText("");
            if (unreatCount > 0) {
                holder.badview_unRead.setVisibility(View.VISIBLE);
                // Counts above 99 get the "+" prefix, e.g. 120 is passed on with "+", while 7 gets
                // an empty prefix.
                if (unreatCount > 99) {
                    holder.badview_unRead.setBadgeNumPre("+");
                } else {
                    holder.badview_unRead.setBadgeNumPre("");
                }
                holder.badview_unRead.setShowNum(true);
                holder.badview_unRead.setBadgeNum(unreatCount);
            } else {
                holder.badview_unRead.setVisibility(View.INVISIBLE);
                holder.badview_unRead.setBadgeNum(0);
                holder.badview_unRead.setShowNum(false);
            }
            //必须调用刷新
            holder.badview_unRead.redraw();
            // The badge location is reset to 0, 0 on every bind, after the redraw.
            holder.badview_unRead.setBadgeLocation(0, 0);//坐标

            //消息时间格式化
            String timeStamp = TimeStampUtils.timeStampToStr(itemData.getMsgTime());
            Date msgDate = DateUtils.stringToDate(timeStamp);
            String msgTime = DateUtils.formatDateTime(mContext, msgDate);
            holder.tv_Time.setText(StringUtils.isEmpty(msgTime) ? "" : msgTime);

            //消息内容
            //聊天信息类分类---问诊咨询 IM_INQUIRY、住院服务 IM_INPATIENT、续方申请IM_PATIENT_STAFF_RLAT、协同会诊IM_CONSULTATION
            if ("IM_INQUIRY".equals(itemData.getClassify())
                    || "IM_INPATIENT".equals(itemData.getClassify())
                    || "IM_PATIENT_STAFF_RLAT".equals(itemData.getClassify())
                    || "IM_CONSULTATION".equals(itemData.getClassify())) {
                int msgType = itemData.getType();//消息类型
                // Only type 1 shows the real text; each listed media type maps to a bracketed
                // label, and any unlisted type, e.g. 7, gets the system-message label.
                switch (msgType) {
                    case 1:
                            //普通文本消息
                        holder.tv_msgContent.setText(StringUtils.isEmpty(itemData.getMsgContent()) ? "" : itemData.getMsgContent());
                        break;
                    case 2:
                            //图片消息
                        holder.tv_msgContent.setText("[图片]");
                        break;
                    case 3:
                            //语音消息
                        holder.tv_msgContent.setText("[语音]");
                        break;
                    case 4:
                            //短视频
                        holder.tv_msgContent.setText("[短视频]");
                        break;
                    case 5:
                            //病历消息
                        holder.tv_msgContent.setText("[病历]");
                        break;
                    case 6:
                            //诊前信息
                        holder.tv_msgContent.setText("[诊前信息]");
                        break;
                    case 16:
                            //视频通话
                        holder.tv_msgContent.setText("[视频通话]");
                        break;
                    case 17:
                            //语音通话
                        holder.tv_msgContent.setText("[语音通话]");
                        break;
                    case 22:
                            //住院通知单
                        holder.tv_msgContent.setText("[住院通知单]");
                        break;
                    case 51:
                            //会诊通知
                        holder.tv_msgContent.setText("[会诊通知]");
                        break;
                    case 109:
                            //续方申请
                        holder.tv_msgContent.setText("[续方申请]");
                        break;
                    default:
                        //其他消息类型---系统消息
                        holder.tv_msgContent.setText("[系统消息]");
                        break;
                }
                //判断是否有草稿消息
                if (!StringUtils.isEmptyWithNullStr(itemData.getInquiryRecId())) {
                    String draftMsg = MySpManger.getIMEditTextValue(mContext, itemData.getInquiryRecId());
                    if (!StringUtils.isEmptyWithNullStr(draftMsg)) {
                        holder.tv_msgContent.setText(Html.fromHtml("<font color=\"#fb0404\">[草稿]</font>" + draftMsg));
                    }
                }

                //住院服务、协同会诊
                if ("IM_INPATIENT".equals(itemData.getClassify())
                        || "IM_CONSULTATION".equals(itemData.getClassify())) {
                    // Loads the default doctor head first, so the icon is reset even when the
                    // remark is empty or does not parse.
                    Glide.with(mContext).load(R.drawable.defalut_doctorheadviewcircle)
                            .apply(GlideConfig.getOptionsWithCircleHeadView(R.drawable.defalut_doctorheadviewcircle))
                            .into(holder.img_msgIcon);
                    if (!StringUtils.isEmptyWithNullStr(itemData.getRemark())) {
                        //讨论组--默认图标、其他--对方头像
                        ImRemarkModel imRemarkModel = FastJsonUtil.getObject(itemData.getRemark(), ImRemarkModel.class);
                        if (imRemarkModel != null) {
                            // The group title is built as the group prefix, then an opening
                            // bracket, then the name, gender and age, then a closing bracket.
                            // Missing parts are skipped: with only an age of 5 it becomes the
                            // prefix followed by "( 5)".
                            if (imRemarkModel.isChatGroup()) {
                                StringBuffer nickNameBuf = new StringBuffer();
                                nickNameBuf.append("讨论组");
                                String gPatientName = imRemarkModel.getPatientName();
                                if (!StringUtils.isEmpty(gPatientName)) {
                                    nickNameBuf.append("(" + gPatientName);
                                } else {
                                    nickNameBuf.append("(");
                                }
                                String genderName = imRemarkModel.getPatientGenderName();
                                if (!StringUtils.isEmptyWithNullStr(genderName)) {
                                    nickNameBuf.append(" " + genderName);
                                }
                                String age = imRemarkModel.getPatientAge();
                                if (!StringUtils.isEmpty(age)) {
                                    nickNameBuf.append(" " + age + ")");
                                } else {
                                    nickNameBuf.append(")");
                                }
                                holder.tv_msgTitle.setText(nickNameBuf.toString());
                                //讨论组头像
                                RequestOptions requestOptions = new RequestOptions()
                                        .centerCrop()
                                        .placeholder(R.drawable.defalut_doctorheadviewcircle)
                                        .error(R.drawable.defalut_doctorheadviewcircle)
                                        .skipMemoryCache(false)//使用内存缓存
                                        .dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL);//磁盘缓存策略全部缓存
                                Glide.with(mContext).load(R.drawable.i_xiaoxi_taolunzu).apply(requestOptions).into(holder.img_msgIcon);
                            } else {
                                // Non-group chats show the other side's photo after Judgeurl,
                                // cropped to a circle, with the default head as fallback.
                                Glide.with(mContext).load(NetUtils.Judgeurl(imRemarkModel.getOtherSidePhoto(), SConstant.Internet_HOST))
                                        .apply(GlideConfig.getOptionsWithCircleTransform(mContext,
                                                R.drawable.defalut_doctorheadviewcircle))
                                        .into(holder.img_msgIcon);
                            }
                        }
                    }

                    //会诊管理or住院管理
                    if ("IM_CONSULTATION".equals(itemData.getClassify())) {
                        holder.tv_msgTag.setText("会诊管理");
                    } else {
                        holder.tv_msgTag.setText("住院管理");
                    }
                    holder.tv_msgTag.setVisibility(View.VISIBLE);
                } else {
                    //问诊、续方、关系---健康管理
                    RequestOptions customDrawable = CommonMethod.getCustomDrawable(holder.img_msgIcon.getDrawable(), R.drawable.headview_patient, mContext);
                    int drawableRes = 2 == itemData.getPatientGender() ? R.drawable.defaulthead_girl : R.drawable.defaulthead_boy;
                    Glide.with(mContext).load(drawableRes).apply(customDrawable).into(holder.img_msgIcon);

                    //健康管理标识
                    if (itemData.isManageMode()) {
                        //健康管理
                        holder.tv_msgTag.setText("健康管理");
                        holder.tv_msgTag.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_msgTag.setVisibility(View.GONE);
                    }
                }

            } else {
                //其他消息类分类：消息文本
                holder.tv_msgTag.setVisibility(View.GONE);
                holder.tv_msgContent.setText(
                        StringUtils.isEmpty(itemData.getMsgContent()) ? "" : itemData.getMsgContent());
                String pictUrl = itemData.getIcon();
                pictUrl = NetUtils.Judgeurl(pictUrl, SConstant.Internet_HOST);
                Glide.with(mContext).load(pictUrl)
                        .apply(GlideConfig.getOptionsWithCircleTransform(mContext))
                        .into(holder.img_msgIcon);
            }

            //item点击
            holder.lay_itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && mDataList != null) {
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

    /**
     * Caches the row's views; every bind path sets tv_msgTag visibility explicitly, so it never
     * carries over between items.
     */
    public class CustomHolder extends RecyclerView.ViewHolder {
        View lay_itemView;
        ImageView img_msgIcon;
        TextView tv_Time;
        TextView tv_msgTitle;
        TextView tv_msgContent;
        BadgeView badview_unRead;
        TextView tv_msgTag;//住院管理、会诊管理、健康管理

        CustomHolder(View itemView) {
            super(itemView);
            lay_itemView = itemView.findViewById(R.id.lay_itemView);
            img_msgIcon = (ImageView) itemView.findViewById(R.id.img_msgIcon);//消息头像
            tv_Time = (TextView) itemView.findViewById(R.id.tv_Time);//消息时间
            tv_msgTitle = (TextView) itemView.findViewById(R.id.tv_msgTitle);//消息标题
            badview_unRead = (BadgeView) itemView.findViewById(R.id.badview_unRead);//消息未读数
            tv_msgContent = (TextView) itemView.findViewById(R.id.tv_msgContent);//消息内容
            tv_msgTag = (TextView) itemView.findViewById(R.id.tv_msgTag);//消息标记
        }
    }

    /**
     * Receives the tapped row's bean and the position it was bound at.
     */
    public interface ItemClickInterface {
        void onItemClick(ClassifyValueBean itemData, int position);
    }

}
