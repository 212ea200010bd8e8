/*
 * Fills a RecyclerView with one consultation chat. Each ConsultationModel in the list becomes a
 * row whose layout depends on two things: whether the message is the user's own (right side) or
 * not (left side), and its numeric type. getItemViewType maps that pair to a view-type code,
 * onCreateViewHolder turns the code into a holder, and onBindViewHolder switches on the same pair
 * to cast and fill that holder, so all three switches must stay in step. Taps are forwarded
 * through ItemClickInterface. Voice rows share playback state through each item's selected flag
 * and isFirstClick, and image rows whose load fails fetch a new address through cosTransform.
 */
package com.evlalor.xkdoctor.view.IM.ImgConsult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.evlalor.xkdoctor.MyApplication;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.PreConsultAdapter;
import com.evlalor.xkdoctor.common.BaseApiCallback;
import com.evlalor.xkdoctor.common.localctrl.HomeCtrl;
import com.evlalor.xkdoctor.config.CommonMethod;
import com.evlalor.xkdoctor.config.GlideConfig;
import com.evlalor.xkdoctor.constant.SConstant;
import com.evlalor.xkdoctor.model.ImageBean;
import com.evlalor.xkdoctor.model.SysMsgModel;
import com.evlalor.xkdoctor.model.im.ConsultationModel;
import com.evlalor.xkdoctor.model.im.ImRemarkModel;
import com.evlalor.xkdoctor.model.im.OpenIMBean;
import com.evlalor.xkdoctor.model.im.ParseVideoBean;
import com.evlalor.xkdoctor.model.im.Recorder;
import com.evlalor.xkdoctor.model.im.SendIMdocModel;
import com.evlalor.xkdoctor.model.im.SendPictureContentModel;
import com.evlalor.xkdoctor.model.im.VisitRecModel;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.evlalor.xkdoctor.utils.FastJsonUtil;
import com.evlalor.xkdoctor.utils.GsonUtils;
import com.evlalor.xkdoctor.utils.LogUtil;
import com.evlalor.xkdoctor.utils.MyGlideUrl;
import com.evlalor.xkdoctor.utils.NetUtils;
import com.evlalor.xkdoctor.utils.ScreenUtils;
import com.evlalor.xkdoctor.utils.StringUtils;
import com.evlalor.xkdoctor.utils.URLEncodeUtils;
import com.evlalor.xkdoctor.widget.IM.MediaManager;
import com.evlalor.xkdoctor.widget.ScanImageListActivity;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * IM 交互界面 适配器
 */

public class ChatRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Pixel value from ScreenUtils.dip2px(200). Together with 60, it is passed to
     * CommonMethod.txfloat to get the width each extra second of audio adds to a voice bubble.
     */
    private int mMaxLength_voice = ScreenUtils.dip2px(200);// 语音内容最长长度
    /**
     * Pixel value from ScreenUtils.dip2px(60) and the width of a one-second bubble. Seconds are
     * clamped to at least 1 and the step term is multiplied by (seconds - 1), so a clip of one
     * second or less gets exactly this width.
     */
    private int mMinLength_voice = ScreenUtils.dip2px(60);// 语音内容最短长度

    /**
     * The list is supplied by the caller and changed in place. Voice taps flip each item's
     * selected flag, setVoiceView writes items back by index, and cosTransform rewrites an item's
     * content. It may be null, in which case getItemCount reports zero rows.
     */
    private List<ConsultationModel> mDataList;
    /**
     * Created once in the constructor and reused by getViewHolderByViewType for every inflation.
     */
    private final LayoutInflater mLayoutInflater;// 填充器
    private Context mContext;
    /**
     * Receives every forwarded tap. It also receives the rewritten item after a successful address
     * refresh, marked by position -1 and view id mUpdateItemResId.
     */
    private ItemClickInterface mItemClickListener;
    /**
     * Stays true until the first voice bubble is tapped in this adapter. While it is true, a row
     * bound with its selected flag set has the flag cleared and its animation stopped rather than
     * started, so a selection that existed before any tap does not animate. Nothing in this class
     * sets it back to true.
     */
    private boolean isFirstClick = true;

    /**
     * The context is later cast to SingleChatActivity in the image-failure handlers and to
     * Activity in cosTransform, so it has to be that activity and not an application context.
     */
    public ChatRoomAdapter(Context mContext, List<ConsultationModel> mDataList, ItemClickInterface itemClickListener) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.mItemClickListener = itemClickListener;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Clears the selected flag on every message and redraws all rows. Each voice row then takes
     * the unselected branch of onBindViewHolder, which stops any running bubble animation and
     * shows the static icon.
     */
    public void resetClickVoice(){
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setSelected(false);
        }
        // Rebinds all visible rows, because any of them may have been showing a selected,
        // animating bubble.
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new list but does not call notifyDataSetChanged. The caller has to notify
     * afterwards before the RecyclerView shows the new rows.
     */
    public void setDataList(List<ConsultationModel> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    public int getItemViewType(int position) {
        // The adapter's default type from super is passed in as the fallback for items whose type
        // has no mapping.
        int viewType = MyGetItemViewType(position, super.getItemViewType(position));
        return viewType;
    }

    /**
     * Maps a message to a view-type code. Own messages take right-side codes: type 1 text becomes
     * 21 and type 4 video becomes 24. Other messages take left-side codes: type 1 becomes 11 and
     * type 6 becomes 16. A type not listed for its side, or a null item, keeps the passed-in
     * default, which getViewHolderByViewType's default branch turns into a left text row.
     */
    private int MyGetItemViewType(int position, int ItemViewType) {
        int viewType = ItemViewType;
        // The empty-list guard keeps get(position) from running when there are no items.
        if (null != mDataList && mDataList.size() > 0) {
            ConsultationModel item = mDataList.get(position);
            if (null != item) {
                // For own messages, types 1 to 5 map to 20 plus the type, for example type 3 voice
                // becomes 23.
                if (item.getIsSelf()) {// 右侧布局
                    switch (item.getType()) {
                        case 1: // 文字
                            viewType = 21;
                            break;
                        case 2: // 图片
                            viewType = 22;
                            break;
                        case 3: // 语音
                            viewType = 23;
                            break;
                        case 4: // 视频
                            viewType = 24;
                            break;
                        case 5: // 宣教处方
                            viewType = 25;
                            break;
                        // Own type 22 maps to 222, the right inhospital layout. Types 100 and 110
                        // keep their own numbers and share the centered end-of-inquiry layout.
                        case 22:
                            viewType = 222;
                            break;
                        case 100: // 居中提示
                            viewType = 100;
                            break;
                        case 110: // 居中提示
                            viewType = 110;
                            break;
                        // Own type 16 becomes 216, which getViewHolderByViewType wraps in
                        // ChatRightTextHolder over the call-video layout.
                        case 16: // 音视频
                            viewType = 216;
                            break;
                        case 51:
                            viewType = 51;
                            break;
                        // Type 31 becomes 131 on both sides, and type 51 stays 51 on both sides.
                        // These rows therefore use one shared centered layout whoever sent the
                        // message.
                        case 31: // 系统消息
                            viewType = 131;
                            break;
                    }
                } else {// 左侧布局
                    // For the other party, types 1 to 4 map to 10 plus the type, for example type
                    // 2 image becomes 12.
                    switch (item.getType()) {
                        case 1: // 文字
                            viewType = 11;
                            break;
                        case 2: // 图片
                            viewType = 12;
                            break;
                        case 3: // 语音
                            viewType = 13;
                            break;
                        case 4: // 视频
                            viewType = 14;
                            break;
                        // Type 6 becomes 16, the left outpatient card. This is not the same as
                        // message type 16, which maps to 116.
                        case 6: // 门诊
                            viewType = 16;
                            break;
                        // Left type 16 becomes 116, a ChatLeftTextHolder on the call-video layout.
                        // Left type 22 becomes 122, the left inhospital card.
                        case 16: // 音视频
                            viewType = 116;
                            break;
                        case 22:
                            viewType = 122;
                            break;
                        case 31: // 系统消息
                            viewType = 131;
                            break;
                        case 51:
                            viewType = 51;
                            break;
                        // Type 109 becomes 19, the left continuation card. It is the only left
                        // mapping that does not follow the side offset.
                        case 109: // 续方提示
                            viewType = 19;
                            break;
                    }

                }
            }
        }

        // Returns either a code chosen above or the unchanged default.
        return viewType;
    }


    // 根据msg_id 创建不同样式的view
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView calls this when it needs a new holder for a view type. The code it passes
        // is one returned by getItemViewType.
        return getViewHolderByViewType(viewType, parent);
    }

    /**
     * Builds the holder for a view-type code. All nineteen layouts are inflated first, each
     * without attaching to parent so that RecyclerView can add the chosen one itself, and the
     * switch then wraps just one of them. Codes 116 and 216 reuse the text holders, so the
     * call-video layouts must contain the ids those holders look up. Codes 100, 110 and 131 all
     * share ChatCenterEndInquiryHolder.
     */
    private RecyclerView.ViewHolder getViewHolderByViewType(int viewType, ViewGroup parent) {
        RecyclerView.ViewHolder viewHolder = null;

        // attachToRoot is false for every inflation, so the parent only supplies layout params and
        // RecyclerView attaches the returned view.
        View itemview_left_text = mLayoutInflater.inflate(R.layout.item_chatmsg_left_text, parent, false);
        View itemview_left_image = mLayoutInflater.inflate(R.layout.item_chatmsg_left_image, parent, false);
        View itemview_left_voice = mLayoutInflater.inflate(R.layout.item_chatmsg_left_voice, parent, false);
        View itemview_left_video = mLayoutInflater.inflate(R.layout.item_chatmsg_left_video, parent, false);
        View itemview_left_menzhen = mLayoutInflater.inflate(R.layout.item_chatmsg_left_menzhen, parent, false);
        View itemview_left_continuation = mLayoutInflater.inflate(R.layout.item_chatmsg_left_continuation, parent, false);
        View itemview_left_callvideo = mLayoutInflater.inflate(R.layout.item_chatmsg_left_call_video, parent, false);
        View itemview_left_inhospital = mLayoutInflater.inflate(R.layout.item_chat_left_inhospitaldoc, parent, false);

        View itemview_right_text = mLayoutInflater.inflate(R.layout.item_chat_msg_right_text, parent, false);
        View itemview_right_image = mLayoutInflater.inflate(R.layout.item_chat_msg_right_image, parent, false);
        View itemview_right_voice = mLayoutInflater.inflate(R.layout.item_chat_msg_right_voice, parent, false);
        View itemview_right_video = mLayoutInflater.inflate(R.layout.item_chat_msg_right_video, parent, false);
        View itemview_right_edudoc = mLayoutInflater.inflate(R.layout.item_chat_msg_right_edudoc, parent, false);
        View itemview_right_askdoc = mLayoutInflater.inflate(R.layout.item_chat_msg_right_askdoc, parent, false);
        View itemview_right_inhospital = mLayoutInflater.inflate(R.layout.item_chat_right_inhospital, parent, false);
        View itemview_right_callvideo = mLayoutInflater.inflate(R.layout.item_chat_msg_right_call_video, parent, false);

        View itemview_center_end = mLayoutInflater.inflate(R.layout.item_chatcenter_endinquiryflag, parent, false);
        View itemview_center_unanswer = mLayoutInflater.inflate(R.layout.item_chatcenter_un_answer, parent, false);
        View itemview_center_consultvideo = mLayoutInflater.inflate(R.layout.item_chatcenter_consultvideo, parent, false);
        // 左侧布局
        switch (viewType) {
            // Left-side codes 11 to 16, 19, 116 and 122 come from MyGetItemViewType's non-self
            // branch.
            case 11:
                viewHolder = new ChatLeftTextHolder(itemview_left_text);
                break;
            case 12:
                viewHolder = new ChatLeftImageHolder(itemview_left_image);
                break;
            case 13:
                viewHolder = new ChatLeftVoiceHolder(itemview_left_voice);
                break;
            case 14:
                viewHolder = new ChatLeftVideoHolder(itemview_left_video);
                break;
            case 16:
                viewHolder = new ChatLeftMenzhenHolder(itemview_left_menzhen);
                break;
            case 19:
                viewHolder = new ChatLeftContinuationHolder(itemview_left_continuation);
                break;
            // 116 reuses the plain left text holder, so the call-video layout has to provide
            // content_left, time_left, imghead_left and tv_otherSideName.
            case 116:
                viewHolder = new ChatLeftTextHolder(itemview_left_callvideo);
                break;
            case 122:
                viewHolder = new ChatLeftInhospitalHolder(itemview_left_inhospital);
                break;
            // 右侧布局
            case 21:
                viewHolder = new ChatRightTextHolder(itemview_right_text);
                break;
            case 22:
                viewHolder = new ChatRightImageHolder(itemview_right_image);
                break;
            case 23:
                viewHolder = new ChatRightVoiceHolder(itemview_right_voice);
                break;
            case 24:
                viewHolder = new ChatRightVideoHolder(itemview_right_video);
                break;
            case 25:
                viewHolder = new ChatRightEdudocHolder(itemview_right_edudoc);
                break;
            case 26:
                viewHolder = new ChatRightASQDdocHolder(itemview_right_askdoc);
                break;
            case 216:
                viewHolder = new ChatRightTextHolder(itemview_right_callvideo);
                break;
            case 222:
                viewHolder = new ChatRightInhospitaldocHolder(itemview_right_inhospital);
                break;
            // 中间布局
            case 100:
                viewHolder = new ChatCenterEndInquiryHolder(itemview_center_end);
                break;
            // 131 wraps the unanswered layout, while 100 and 110 both wrap the end layout. All
            // three use the same holder class.
            case 131:
                viewHolder = new ChatCenterEndInquiryHolder(itemview_center_unanswer);
                break;
            case 110:
                viewHolder = new ChatCenterEndInquiryHolder(itemview_center_end);
                break;
            case 51:
                viewHolder = new ChatCenterConsultVideoHolder(itemview_center_consultvideo);
                break;
            // Any code not listed here, including the adapter default, falls back to a left text
            // row.
            default:// 左侧text
                viewHolder = new ChatLeftTextHolder(itemview_left_text);
                break;
        }

        // The switch always assigns a holder, either a listed case or the default, so this is
        // never null.
        return viewHolder;
    }


    /**
     * Fills one row. It first decides whether to show a timestamp and formats it. It then switches
     * on side and message type exactly as MyGetItemViewType does and casts the holder to the class
     * created for that code, so if the two switches disagree the cast throws ClassCastException.
     * Listeners capture this position and item, so they report the index as it was at bind time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Nothing is bound for an empty or null list. In normal use RecyclerView does not ask for
        // a bind then, because getItemCount reports the same size.
        if (null != mDataList && mDataList.size() > 0) {
            final ConsultationModel itemData = mDataList.get(position);
            // Gender is read here for every branch. In the patient-avatar branches, 2 selects the
            // girl default head and any other value selects the boy head.
            int patientGender = itemData.getPatientGender();
            if (null != itemData) {

                boolean isShowTime = false;

                // Every tenth row (positions 0, 10, 20 and so on) shows a timestamp regardless of
                // the time gap.
                if (position % 10 == 0) {// 每隔10条显示时间戳
                    isShowTime = true;
                }
                // 若两次会话的时间超过4分钟，中间显示 时间戳
                if (position > 0) {
                    // Compares this message with the previous one. Both time strings must be
                    // non-empty and longer than one character, and a gap from
                    // DateUtils.getMinuteDif above 4 forces a timestamp. For example, position 7
                    // shows one with a gap of 5 but not with a gap of exactly 4. If either time is
                    // missing, only the every-tenth rule decides.
                    ConsultationModel lastItemMsg = mDataList.get(position - 1);
                    if (null != lastItemMsg) {
                        String currentMsgTime = lastItemMsg.getMsgTime();// 上一条消息的时间
                        String msgTime = itemData.getMsgTime();// 新来消息的时间

                        if (!StringUtils.isEmptyWithNullStr(currentMsgTime) && currentMsgTime.length() > 1 &&
                                !StringUtils.isEmptyWithNullStr(msgTime) && msgTime.length() > 1) {
                            int minuteSpace = DateUtils.getMinuteDif(msgTime, currentMsgTime);
                            if (minuteSpace > 4) {
                                isShowTime = true;
                            }
                        }
                    }
                } else {// 展示首条信息的时间戳
                    // The first row always shows its time.
                    isShowTime = true;
                }

                // Stays empty when no timestamp is shown; each branch then hides its time view
                // instead of reading this value.
                String showTime = "";
                if (isShowTime) {
                    //  需要显示时间戳
                    String msgTime = itemData.getMsgTime();
                    // If the message time parses, it is shown through DateUtils.formatDateTime. If
                    // stringToDate returns null, the raw time string is shown unchanged.
                    Date msgDate = DateUtils.stringToDate(msgTime);
                    if (null != msgDate) {
                        showTime = DateUtils.formatDateTime(mContext, msgDate);
                    } else {
                        showTime = itemData.getMsgTime();
                    }
                }


                // This must match MyGetItemViewType: an own item here was given a right-side or
                // centered code there, so the casts below match the holders created for those
                // codes.
                if (itemData.getIsSelf()) {// 右侧布局
                    switch (itemData.getType()) {
                        case 1: // 文字
                            // Own text: the EmojiconTextView renders the content, and the send
                            // status drives the spinner and resend icon.
                            ChatRightTextHolder holder_RightText = (ChatRightTextHolder) holder;
                            String msgContent = itemData.getContent();
                            holder_RightText.content_right.setText(msgContent);
                            // 时间戳
                            if (isShowTime) {
                                holder_RightText.time_right.setVisibility(View.VISIBLE);
                                holder_RightText.time_right.setText(showTime);
                            } else {
                                holder_RightText.time_right.setVisibility(View.GONE);
                            }
                            // 发送状态
                            if (1 == itemData.getSendStatus()) {// 发送失败
                                // Send status as read by every own-message branch: 1 means failed
                                // and shows the resend icon, 2 means sending and shows the
                                // progress bar, and any other value is treated as sent and hides
                                // both.
                                holder_RightText.progress_right.setVisibility(View.GONE);
                                holder_RightText.resend_right.setVisibility(View.VISIBLE);
                                // Resending does not happen in the adapter. The tap is reported
                                // with R.id.resend_right so the host can retry this item.
                                holder_RightText.resend_right.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mItemClickListener.onItemClick(itemData, position, R.id.resend_right);
                                    }
                                });
                            } else if (2 == itemData.getSendStatus()) {// 发送中
                                // While sending, the progress bar replaces the resend icon.
                                holder_RightText.progress_right.setVisibility(View.VISIBLE);
                                holder_RightText.resend_right.setVisibility(View.GONE);
                            } else {// 发送成功
                                // Sent messages show neither indicator.
                                holder_RightText.progress_right.setVisibility(View.GONE);
                                holder_RightText.resend_right.setVisibility(View.GONE);
                            }
                            break;
                        case 2: // 图片
                            // Own image: the content is JSON parsed into SendPictureContentModel.
                            // The bubble is sized from that model before loading, and a failed
                            // load falls back to cosTransform.
                            final ChatRightImageHolder holder_RightImage = (ChatRightImageHolder) holder;
                            String msg_content_picture = itemData.getContent();
                            // 时间戳
                            if (isShowTime) {
                                holder_RightImage.time_right.setVisibility(View.VISIBLE);
                                holder_RightImage.time_right.setText(showTime);
                            } else {
                                holder_RightImage.time_right.setVisibility(View.GONE);
                            }
                            // The check below covers both a null parse result and a model without
                            // a URL.
                            final SendPictureContentModel imageData = FastJsonUtil.getObject(msg_content_picture,
                                    SendPictureContentModel.class);

                            // Without a parsed model and a non-empty URL, no size or picture is
                            // set; only the timestamp, status and click listener are updated.
                            if(null!=imageData&& !StringUtils.isEmptyWithNullStr(imageData.getUrl())){

                                // The box size is computed by
                                // CommonMethod.getCalculateLayoutParams from the model, the
                                // current params and 140. Center-crop then fills that box, scaling
                                // the picture uniformly and trimming the overflow.
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder_RightImage.image_content.getLayoutParams();
                                //根据拉伸类型初始化拉伸样式
                                holder_RightImage.image_content.setScaleType(ImageView.ScaleType.CENTER_CROP);//设置缩放类型为居中裁剪
                                RelativeLayout.LayoutParams lp_photo = CommonMethod.
                                        getCalculateLayoutParams(imageData, params, 140);
                                holder_RightImage.image_content.setLayoutParams(lp_photo);
                                LogUtil.e("=== ChatRoomAdapter -- 图片类型 content --- imageData.getUrl() = "+imageData.getUrl());

                                // The address is wrapped in MyGlideUrl for Glide. The attached
                                // listener only acts when loading fails.
                                MyGlideUrl myGlideUrl = new MyGlideUrl(imageData.getUrl());

                                // Loaded with the rounded-corner options from GlideConfig, radius
                                // 10.
                                Glide.with(mContext).load(myGlideUrl).
                                        apply(GlideConfig.getOptionsWithRoundTransform(mContext,10)).
                                        listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        LogUtil.e("===== chatRoomAdapter --- Glide loadFailed =======url =  imageData.getUrl()");
                                        // Stops early when the activity is gone, so no address
                                        // lookup starts for a destroyed screen. The cast requires
                                        // mContext to be a SingleChatActivity.
                                        if(null==mContext||((SingleChatActivity)mContext).isDestroyed()){
                                            return false;
                                        }
                                        // Requests a new address for the value getPreText returns
                                        // for this URL and "?". cosTransform then redraws this
                                        // view and hands the rewritten item to the host.
                                        String cosTransUrl = CommonMethod.getPreText("?", imageData.getUrl());
                                        cosTransform(cosTransUrl, holder_RightImage.image_content, itemData, imageData);
                                        // Returning false lets Glide carry on with its own failure
                                        // handling for the target, such as showing an error
                                        // drawable from the options.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        LogUtil.e("===== chatRoomAdapter --- Glide onResourceReady ======");
                                        // Success needs no extra handling; returning false lets
                                        // Glide set the drawable on the view as usual.
                                        return false;
                                    }
                                }).into(holder_RightImage.image_content);
                            }

                            // 发送状态
                            if (1 == itemData.getSendStatus()) {// 发送失败
                                // A failed image keeps whatever picture the load above produced
                                // and adds the resend icon.
                                holder_RightImage.progress_right.setVisibility(View.GONE);
                                holder_RightImage.resend_right.setVisibility(View.VISIBLE);
                                holder_RightImage.resend_right.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mItemClickListener.onItemClick(itemData, position, R.id.resend_right);
                                    }
                                });
                            } else if (2 == itemData.getSendStatus()) {// 发送中
                                // Sending state shows the spinner.
                                holder_RightImage.progress_right.setVisibility(View.VISIBLE);
                                holder_RightImage.resend_right.setVisibility(View.GONE);

                                // While sending, a placeholder is loaded into the same view. Glide
                                // keeps only the latest request for a target, so the placeholder
                                // replaces the URL request started above.
                                Glide.with(mContext).load(R.drawable.loadimgefault_zhengfangxing).
                                        apply(GlideConfig.getOptionsWithRoundTransform(mContext,10)).
                                        into(holder_RightImage.image_content);
                            } else {// 发送成功
                                holder_RightImage.progress_right.setVisibility(View.GONE);
                                holder_RightImage.resend_right.setVisibility(View.GONE);
                            }

                            // Image taps are reported with R.id.image_content whatever the send
                            // status.
                            holder_RightImage.image_content.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mItemClickListener.onItemClick(itemData, position, R.id.image_content);
                                }
                            });

                            break;
                        case 3: // 语音
                            // Own voice: the content is JSON for a Recorder holding the duration
                            // and the clip URL. The duration sets both the label and the bubble
                            // width.
                            final ChatRightVoiceHolder holder_RightVoice = (ChatRightVoiceHolder) holder;
                            // 时间戳
                            if (isShowTime) {
                                holder_RightVoice.time_right.setVisibility(View.VISIBLE);
                                holder_RightVoice.time_right.setText(showTime);
                            } else {
                                holder_RightVoice.time_right.setVisibility(View.GONE);
                            }

                            // The Recorder is used without a null check, so voice content must
                            // parse.
                            final String msg_content_voice = itemData.getContent();
                            final Recorder recorderContent = FastJsonUtil.getObject(msg_content_voice,
                                    Recorder.class);
                            // Durations below 1, including 0 and negative values, are shown and
                            // sized as 1 second.
                            int voiceTime = recorderContent.getTime();
                            if (voiceTime < 1) {
                                voiceTime = 1;
                            }

                            // The label is the clamped seconds followed by a double quote, for
                            // example 7 seconds shows as 7".
                            holder_RightVoice.tv_voiceTime.setText(voiceTime + "\"");
                            // 根据语音时间计算内容宽度
                            RelativeLayout.LayoutParams params_mMaxLength = (RelativeLayout.LayoutParams) holder_RightVoice.tv_voiceContent.getLayoutParams();
                            // width = mMinLength_voice + step * (seconds - 1), where step is the
                            // string from CommonMethod.txfloat(mMaxLength_voice, 60) parsed as a
                            // float. A 1-second clip gets exactly the minimum width and each
                            // further second adds one step.
                            float width = Float.valueOf(CommonMethod.txfloat(mMaxLength_voice, 60))
                                    * (voiceTime - 1);
                            // The int cast drops the fraction of the step total before it is added
                            // to the minimum width.
                            params_mMaxLength.width = mMinLength_voice + (int) width;// 实际长度
                            holder_RightVoice.tv_voiceContent.setLayoutParams(params_mMaxLength);
                            // 发送状态
                            if (1 == itemData.getSendStatus()) {// 发送失败
                                // On own voice rows the duration label only appears once the
                                // message is sent; the failed and sending states hide it.
                                holder_RightVoice.resend_right.setVisibility(View.VISIBLE);
                                holder_RightVoice.progress_right.setVisibility(View.GONE);
                                holder_RightVoice.tv_voiceTime.setVisibility(View.GONE);
                            } else if (2 == itemData.getSendStatus()) {// 发送中
                                holder_RightVoice.progress_right.setVisibility(View.VISIBLE);
                                holder_RightVoice.resend_right.setVisibility(View.GONE);
                                holder_RightVoice.tv_voiceTime.setVisibility(View.GONE);
                            } else {// 发送成功
                                // Sent state: indicators hidden and duration shown.
                                holder_RightVoice.progress_right.setVisibility(View.GONE);
                                holder_RightVoice.resend_right.setVisibility(View.GONE);
                                holder_RightVoice.tv_voiceTime.setVisibility(View.VISIBLE);
                            }

                            // A selected row swaps in the animated background and stops it first,
                            // so a restart begins from the first frame. The animation starts only
                            // after a voice tap has happened in this adapter; on a bind before any
                            // tap, the selection is dropped instead.
                            if(itemData.isSelected()){
                                holder_RightVoice.view_voiceGif.setBackgroundResource(R.drawable.play_anim_voice_right);
                                // The cast relies on play_anim_voice_right being an animation-list
                                // drawable.
                                AnimationDrawable animationDrawable = (AnimationDrawable) holder_RightVoice.view_voiceGif.getBackground();
                                animationDrawable.stop();
                                // After the first tap, isFirstClick is false, so a selected row
                                // animates. This is how the tapped row's animation starts when it
                                // is redrawn.
                                if(!isFirstClick){
                                    animationDrawable.start();
                                }else{
                                    itemData.setSelected(false);
                                    animationDrawable.stop();
                                }

                            }else{

                                try {
                                    // Stops any animation a recycled view still carries before the
                                    // static icon is set. The try/catch covers a background that
                                    // is not an AnimationDrawable, where the cast throws
                                    // ClassCastException.
                                    AnimationDrawable animationDrawable = (AnimationDrawable) holder_RightVoice.view_voiceGif.getBackground();
                                    if (null != animationDrawable) {
                                        animationDrawable.stop();
                                    }
                                } catch (Exception e) {
                                }

                                // Static right-side icon for a voice bubble at rest.
                                holder_RightVoice.view_voiceGif.setBackgroundResource(R.drawable.playvoice_right_3);
                            }

                            // Tapping a bubble makes this the only selected item, redraws every
                            // row so other animations stop and this one starts, then looks up a
                            // playable address before playing.
                            holder_RightVoice.tv_voiceContent.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Clearing the flag here lets the redraw below start this
                                    // row's animation.
                                    isFirstClick = false;

                                    // Every item is cleared and only the tapped index is set, so
                                    // at most one voice row is selected after the tap.
                                    for(int i=0;i<mDataList.size();i++){
                                        mDataList.get(i).setSelected(false);
                                        if(position==i){
                                            mDataList.get(position).setSelected(true);
                                        }
                                    }
                                    // The full redraw rebinds this row with its flag set, which
                                    // starts its animation.
                                    notifyDataSetChanged();
                                    String voicePath = recorderContent.getUrl();
                                    String cosUrl = CommonMethod.getPreText("?",voicePath);
                                    // The lookup runs asynchronously, and playback is attempted
                                    // either way. On success the returned URL goes through the
                                    // app's proxy before playing. On failure the stored URL is
                                    // proxied and played. isRight 1 tells setVoiceView to restore
                                    // the right-side icon.
                                    HomeCtrl.cosTransform(cosUrl, new BaseApiCallback() {
                                        @Override
                                        protected void onAPISuccess(String data, String code, String message) {

                                            LogUtil.e("ChatRoomAdapter--获取cos对应的有效地址（半小时内）--成功,data = "+data);
                                            SendPictureContentModel cosUrlData =
                                                    FastJsonUtil.getObject(data, SendPictureContentModel.class);
                                            if(null!=cosUrlData&&!StringUtils.isEmptyWithNullStr(cosUrlData.getUrl())){

                                                // Playback starts only if the lookup returns a
                                                // non-empty URL.
                                                String url = cosUrlData.getUrl();
                                                // 代理转换cos地址
                                                String localVoicePath = MyApplication.getProxy(mContext).
                                                        getProxyUrl(url);
                                                setPlayVoice(localVoicePath, holder_RightVoice.view_voiceGif, itemData, position, 1);
                                            }


                                        }

                                        @Override
                                        protected void onAPIFailure(String data, String message, String code) {
                                            LogUtil.e("ChatRoomAdapter--获取cos对应的有效地址（半小时内）-----失败！"+message);
                                            // The fallback uses the full stored URL rather than
                                            // the getPreText result.
                                            String voicePath = recorderContent.getUrl();
                                            // 代理转换cos地址
                                            String localVoicePath = MyApplication.getProxy(mContext).
                                                    getProxyUrl(voicePath);
                                            setPlayVoice(localVoicePath, holder_RightVoice.view_voiceGif, itemData, position, 1);

                                        }
                                    });
                                }
                            });
                            // The resend tap is wired on own voice rows in every state, but the
                            // icon is visible only when sending failed.
                            holder_RightVoice.resend_right.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mItemClickListener.onItemClick(itemData, position, R.id.resend_right);
                                }
                            });
                            break;
                        case 4: // 视频
                            // Own video: the content parses into ParseVideoBean, whose cover model
                            // sizes the bubble and supplies the still image.
                            ChatRightVideoHolder holder_RightVideo = (ChatRightVideoHolder) holder;
                            String videoContent = itemData.getContent();
                            // 时间戳
                            if (isShowTime) {
                                holder_RightVideo.time_right.setVisibility(View.VISIBLE);
                                holder_RightVideo.time_right.setText(showTime);
                            } else {
                                holder_RightVideo.time_right.setVisibility(View.GONE);
                            }

                            // Nothing about the cover is drawn unless the content parses and has a
                            // cover model.
                            ParseVideoBean videoBean = FastJsonUtil.getObject(videoContent, ParseVideoBean.class);

                            if(null!=videoBean&&null!=videoBean.getCover()){
                                SendPictureContentModel videoImgBean = videoBean.getCover();
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder_RightVideo.image_content.getLayoutParams();
                                //根据拉伸类型初始化拉伸样式
                                holder_RightVideo.image_content.setScaleType(ImageView.ScaleType.CENTER_CROP);//设置缩放类型为居中裁剪
                                RelativeLayout.LayoutParams lp_photo = CommonMethod.
                                        getCalculateLayoutParams(videoImgBean, params, 140);
                                holder_RightVideo.image_content.setLayoutParams(lp_photo);
                                // An empty cover URL shows the square placeholder. Otherwise the
                                // cover loads with the same failure fallback used for images.
                                if(StringUtils.isEmpty(videoImgBean.getUrl())){
                                    Glide.with(mContext).load(R.drawable.loadimgefault_zhengfangxing).
                                            apply(GlideConfig.getOptionsWithRoundTransform(mContext,10)).
                                            into(holder_RightVideo.image_content);
                                }else{
                                    // The cover URL is wrapped the same way as a picture URL.
                                    MyGlideUrl myGlideUrl = new MyGlideUrl(videoImgBean.getUrl());

                                    Glide.with(mContext).load(myGlideUrl).
                                            apply(GlideConfig.getOptionsWithRoundTransform(mContext,10)).
                                            listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    LogUtil.e("===== chatRoomAdapter --- Glide loadFailed =======url =  imageData.getUrl()");
                                                    // Same destroyed-activity guard and
                                                    // SingleChatActivity cast as in the image branch.
                                                    if(null==mContext||((SingleChatActivity)mContext).isDestroyed()){
                                                        return false;
                                                    }
                                                    String cosTransUrl = CommonMethod.getPreText("?", videoImgBean.getUrl());
                                                    // The cover model is passed as the model to rewrite,
                                                    // so the address refresh updates the cover's URL.
                                                    cosTransform(cosTransUrl, holder_RightVideo.image_content, itemData, videoImgBean);
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).into(holder_RightVideo.image_content);
                                }

                            }


                            // 发送状态
                            if (1 == itemData.getSendStatus()) {// 发送失败
                                holder_RightVideo.progress_right.setVisibility(View.GONE);
                                holder_RightVideo.resend_right.setVisibility(View.VISIBLE);
                                holder_RightVideo.resend_right.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mItemClickListener.onItemClick(itemData, position, R.id.resend_right);
                                    }
                                });
                            } else if (2 == itemData.getSendStatus()) {// 发送中
                                holder_RightVideo.progress_right.setVisibility(View.VISIBLE);
                                holder_RightVideo.resend_right.setVisibility(View.GONE);
                            } else {// 发送成功
                                holder_RightVideo.progress_right.setVisibility(View.GONE);
                                holder_RightVideo.resend_right.setVisibility(View.GONE);
                            }

                            // Video taps use the same id as image taps; the item passed along
                            // carries the type that tells them apart.
                            holder_RightVideo.image_content.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mItemClickListener.onItemClick(itemData, position, R.id.image_content);
                                }
                            });
                            break;
                        case 5: // 宣教处方
                            // Education prescription: the content is JSON for SendIMdocModel, and
                            // its summary is URL-decoded with URLEncodeUtils.toDecode before
                            // display.
                            ChatRightEdudocHolder holder_RightEdudoc = (ChatRightEdudocHolder) holder;
                            // 时间戳
                            if (isShowTime) {
                                holder_RightEdudoc.time_right.setVisibility(View.VISIBLE);
                                holder_RightEdudoc.time_right.setText(showTime);
                            } else {
                                holder_RightEdudoc.time_right.setVisibility(View.GONE);
                            }

                            String msgEdudocContent = itemData.getContent();

                            // The model is parsed only from non-empty content, and once parsed it
                            // is used without a null check.
                            if (!StringUtils.isEmptyWithNullStr(msgEdudocContent)) {

                                SendIMdocModel eduModel = FastJsonUtil.getObject(itemData.getContent(),
                                        SendIMdocModel.class);
                                // The summary is decoded because it is stored URL-encoded in the
                                // message content.
                                String edusumary = URLEncodeUtils.toDecode(eduModel.getSumary());
                                holder_RightEdudoc.tv_content.setText(edusumary);

                            }

                            // 发送状态
                            if (1 == itemData.getSendStatus()) {// 发送失败
                                holder_RightEdudoc.progress_right.setVisibility(View.GONE);
                                holder_RightEdudoc.resend_right.setVisibility(View.VISIBLE);
                                holder_RightEdudoc.resend_right.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mItemClickListener.onItemClick(itemData, position, R.id.resend_right);
                                    }
                                });
                            } else if (2 == itemData.getSendStatus()) {// 发送中
                                holder_RightEdudoc.progress_right.setVisibility(View.VISIBLE);
                                holder_RightEdudoc.resend_right.setVisibility(View.GONE);
                            } else {// 发送成功
                                holder_RightEdudoc.progress_right.setVisibility(View.GONE);
                                holder_RightEdudoc.resend_right.setVisibility(View.GONE);
                            }

                            // Taps on the whole card are reported with R.id.lay_xuanjiaoContent.
                            holder_RightEdudoc.lay_xuanjiaoContent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mItemClickListener.onItemClick(itemData, position, R.id.lay_xuanjiaoContent);
                                }
                            });
                            break;
                        case 22:
                            // Own inhospital document: bound like the education card, with a
                            // decoded summary, send status and card taps.
                            ChatRightInhospitaldocHolder holder_Rightinhospitaldoc = (ChatRightInhospitaldocHolder) holder;

                            // 时间戳
                            if (isShowTime) {
                                holder_Rightinhospitaldoc.time_right.setVisibility(View.VISIBLE);
                                holder_Rightinhospitaldoc.time_right.setText(showTime);
                            } else {
                                holder_Rightinhospitaldoc.time_right.setVisibility(View.GONE);
                            }

                            String msgInHospContent = itemData.getContent();

                            // Empty content leaves tv_content untouched.
                            if (!StringUtils.isEmptyWithNullStr(msgInHospContent)) {

                                SendIMdocModel eduModel = FastJsonUtil.getObject(itemData.getContent(),
                                        SendIMdocModel.class);
                                String edusumary = URLEncodeUtils.toDecode(eduModel.getSumary());
                                holder_Rightinhospitaldoc.tv_content.setText(edusumary);
                            }

                            // 发送状态
                            if (1 == itemData.getSendStatus()) {// 发送失败
                                holder_Rightinhospitaldoc.progress_right.setVisibility(View.GONE);
                                holder_Rightinhospitaldoc.resend_right.setVisibility(View.VISIBLE);
                                holder_Rightinhospitaldoc.resend_right.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mItemClickListener.onItemClick(itemData, position, R.id.resend_right);
                                    }
                                });
                            } else if (2 == itemData.getSendStatus()) {// 发送中
                                holder_Rightinhospitaldoc.progress_right.setVisibility(View.VISIBLE);
                                holder_Rightinhospitaldoc.resend_right.setVisibility(View.GONE);
                            } else {// 发送成功
                                holder_Rightinhospitaldoc.progress_right.setVisibility(View.GONE);
                                holder_Rightinhospitaldoc.resend_right.setVisibility(View.GONE);
                            }

                            // Card taps are reported with R.id.lay_inhospitalView.
                            holder_Rightinhospitaldoc.lay_inhospitalView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mItemClickListener.onItemClick(itemData, position, R.id.lay_inhospitalView);
                                }
                            });
                            break;
                        case 100: // 居中提示
                        case 110:
                            // Types 100 and 110 share the centered end-of-inquiry holder and show
                            // the raw content as plain text. Centered rows have no send status.
                            ChatCenterEndInquiryHolder holder_center_end = (ChatCenterEndInquiryHolder) holder;
                            holder_center_end.tv_content.setText(itemData.getContent());
                            // 时间戳
                            if (isShowTime) {
                                holder_center_end.tv_time.setVisibility(View.VISIBLE);
                                holder_center_end.tv_time.setText(showTime);
                            } else {
                                holder_center_end.tv_time.setVisibility(View.GONE);
                            }
                            break;
                        case 16: // 音视频
                            // Own call record (type 16): uses the right text holder on the
                            // call-video layout, so content_right and the status views come from
                            // that layout.
                            ChatRightTextHolder holder_center_callvideo = (ChatRightTextHolder) holder;

                            // Call records show the stored content directly, with no JSON parsing.
                            holder_center_callvideo.content_right.setText(itemData.getContent());
                            // 时间戳
                            if (isShowTime) {
                                holder_center_callvideo.time_right.setVisibility(View.VISIBLE);
                                holder_center_callvideo.time_right.setText(showTime);
                            } else {
                                holder_center_callvideo.time_right.setVisibility(View.GONE);
                            }
                            // 发送状态
                            if (1 == itemData.getSendStatus()) {// 发送失败
                                holder_center_callvideo.progress_right.setVisibility(View.GONE);
                                holder_center_callvideo.resend_right.setVisibility(View.VISIBLE);
                                holder_center_callvideo.resend_right.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mItemClickListener.onItemClick(itemData, position, R.id.resend_right);
                                    }
                                });
                            } else if (2 == itemData.getSendStatus()) {// 发送中
                                holder_center_callvideo.progress_right.setVisibility(View.VISIBLE);
                                holder_center_callvideo.resend_right.setVisibility(View.GONE);
                            } else {// 发送成功
                                holder_center_callvideo.progress_right.setVisibility(View.GONE);
                                holder_center_callvideo.resend_right.setVisibility(View.GONE);
                            }

                            break;
                        case 51:

                            // Consultation video card, shared by both sides. Subject and summary
                            // are each URL-decoded and set only when present.
                            ChatCenterConsultVideoHolder holder_center_consultvideo = (ChatCenterConsultVideoHolder) holder;
                            String consultVideoContent = itemData.getContent();
                            // Empty content skips parsing. Non-empty content must parse, because
                            // docConsultVideo is used without a null check.
                            if (!StringUtils.isEmptyWithNullStr(consultVideoContent)) {
                                SendIMdocModel docConsultVideo = FastJsonUtil.getObject(consultVideoContent,
                                        SendIMdocModel.class);
                                // The subject and summary are checked separately, so a card can
                                // show one without the other.
                                if (!StringUtils.isEmptyWithNullStr(docConsultVideo.getSubject())) {

                                    String subject = URLEncodeUtils.toDecode(docConsultVideo.getSubject());
                                    holder_center_consultvideo.tv_subject.setText(subject);
                                }
                                if (!StringUtils.isEmptyWithNullStr(docConsultVideo.getSumary())) {
                                    String sumary = URLEncodeUtils.toDecode(docConsultVideo.getSumary());
                                    holder_center_consultvideo.tv_content.setText(sumary);
                                }
                            }

                            // 时间戳
                            if (isShowTime) {
                                holder_center_consultvideo.tv_time.setVisibility(View.VISIBLE);
                                holder_center_consultvideo.tv_time.setText(showTime);
                            } else {
                                holder_center_consultvideo.tv_time.setVisibility(View.GONE);
                            }
                            // Card taps are reported with R.id.lay_consultView.
                            holder_center_consultvideo.lay_consultView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mItemClickListener.onItemClick(itemData, position, R.id.lay_consultView);
                                }
                            });

                            break;
                        case 31: // 系统消息
                            // Own system message: the content is JSON for SysMsgModel, and its
                            // text is shown. A numeric code from 100 to 200 inclusive adds a video
                            // icon to the left of the text, so code "150" adds it while "99" or
                            // "201" do not.
                            ChatCenterEndInquiryHolder holder_center_unanswer = (ChatCenterEndInquiryHolder) holder;
                            SysMsgModel unanswerContent = FastJsonUtil.getObject(itemData.getContent(),
                                    SysMsgModel.class);
                            // If the content does not parse, the text is not set and only the
                            // timestamp is bound.
                            if (null != unanswerContent) {
                                holder_center_unanswer.tv_content.setText(unanswerContent.getContent());

                                if(!StringUtils.isEmptyWithNullStr(unanswerContent.getCode())){
                                    // The code must be numeric text; Integer.parseInt throws
                                    // NumberFormatException otherwise, and nothing here catches
                                    // it.
                                    int code = Integer.parseInt(unanswerContent.getCode());
                                    if (code >= 100 && code <= 200) {
                                        // The icon is fetched from the context's resources each
                                        // time a matching row is bound.
                                        Drawable drawable = mContext.getResources().
                                                getDrawable(R.drawable.avchat_right_type_video);
                                        // setCompoundDrawables uses the bounds already on the
                                        // drawable, so the icon is first sized to its own minimum
                                        // width and height.
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        holder_center_unanswer.tv_content.setCompoundDrawables(drawable, null, null, null);
                                        holder_center_unanswer.tv_content.setText(unanswerContent.getContent());
                                    }
                                }


                            }
                            // 时间戳
                            if (isShowTime) {
                                holder_center_unanswer.tv_time.setVisibility(View.VISIBLE);
                                holder_center_unanswer.tv_time.setText(showTime);
                            } else {
                                holder_center_unanswer.tv_time.setVisibility(View.GONE);
                            }

                            break;

                    }
                } else {// 左侧布局
                    // Other party's messages: this switch must cover the same left-side types that
                    // MyGetItemViewType maps.
                    switch (itemData.getType()) {
                        case 1: // 文字

                            // Other party's text: besides content and time, the avatar and an
                            // optional sender name depend on the item's classify value and its
                            // remark JSON.
                            ChatLeftTextHolder holder_LeftText = (ChatLeftTextHolder) holder;
                            holder_LeftText.content_left.setText(itemData.getContent());
                            // 时间戳
                            if (isShowTime) {
                                holder_LeftText.time_left.setVisibility(View.VISIBLE);
                                holder_LeftText.time_left.setText(showTime);
                            } else {
                                holder_LeftText.time_left.setVisibility(View.GONE);
                            }

                            // Classify decides whose avatar this is. Any value other than
                            // IM_INPATIENT and IM_CONSULTATION is treated as a patient and gets
                            // the gender default head. Those two values get a doctor avatar, which
                            // a photo from the remark may replace.
                            if (!"IM_INPATIENT".equals(itemData.getClassify()) &&
                                    !"IM_CONSULTATION".equals(itemData.getClassify())) {// 患者头像

                                // The options come from CommonMethod.getCustomDrawable, given the
                                // view's current drawable and the patient head resource.
                                RequestOptions options = CommonMethod.getCustomDrawable(holder_LeftText.imghead_left.getDrawable(),
                                        R.drawable.headview_patient, mContext);
                                int defaultheadid;
                                // 2 selects the girl head; every other gender value, including 0
                                // for unset, selects the boy head.
                                if (2 == patientGender) {
                                    defaultheadid = R.drawable.defaulthead_girl;
                                } else {
                                    defaultheadid = R.drawable.defaulthead_boy;
                                }
                                // Only a local default resource is loaded for patients; no patient
                                // photo URL is used.
                                Glide.with(mContext).load(defaultheadid).
                                        apply(options).
                                        into(holder_LeftText.imghead_left);

                            } else {

                                // The doctor default head is loaded first, so a row without a
                                // usable remark still shows a doctor image. A remark photo loaded
                                // below replaces it on the same view, because Glide keeps only the
                                // latest request for a target.
                                Glide.with(mContext).load(R.drawable.defalut_doctorheadviewcircle).
                                        apply(GlideConfig.getOptionsWithCircleHeadView(R.drawable.defalut_doctorheadviewcircle)).
                                        into(holder_LeftText.imghead_left);

                                // 若是多个医生会话，显示对方身份信息
                                String remarkContent = itemData.getRemark();
                                // The remark is JSON for ImRemarkModel. In a group chat the other
                                // side's name is shown when present and hidden when empty, and a
                                // missing photo falls back to the default head. Outside a group
                                // only the photo is used, and only if present.
                                if (!StringUtils.isEmptyWithNullStr(remarkContent)) {
                                    ImRemarkModel imRemarkModel = FastJsonUtil.getObject(remarkContent, ImRemarkModel.class);
                                    if (null != imRemarkModel) {
                                        // Only in group chats is a sender name needed, since more
                                        // than one doctor can write.
                                        if (imRemarkModel.isChatGroup()) {// 是多人会话时
                                            String otherSideNameContent = imRemarkModel.getOtherSideName();
                                            String otherSidePhotoContent = imRemarkModel.getOtherSidePhoto();
                                            // An empty name hides the label so that no blank line
                                            // takes space.
                                            if (!StringUtils.isEmptyWithNullStr(otherSideNameContent)) {// 展示名称
                                                holder_LeftText.tv_otherSideName.setVisibility(View.VISIBLE);
                                                holder_LeftText.tv_otherSideName.setText(otherSideNameContent);
                                            } else {
                                                holder_LeftText.tv_otherSideName.setVisibility(View.GONE);
                                            }
                                            // The photo path is passed to NetUtils.Judgeurl with
                                            // SConstant.Internet_HOST before loading, with a
                                            // circle transform and the doctor head as fallback
                                            // drawable.
                                            if(!StringUtils.isEmptyWithNullStr(otherSidePhotoContent)){
                                                Glide.with(mContext).load(NetUtils.Judgeurl(otherSidePhotoContent, SConstant.Internet_HOST)).
                                                        apply(GlideConfig.getOptionsWithCircleTransform(mContext, R.drawable.defalut_doctorheadviewcircle)).
                                                        into(holder_LeftText.imghead_left);
                                            }else{// 若无头像图片 给出默认图
                                                // This request loads the local doctor head with the
                                                // same resource as placeholder and error image, so
                                                // the view shows it whether or not loading succeeds.
                                                RequestOptions options = new RequestOptions().centerCrop().
                                                        placeholder(R.drawable.defalut_doctorheadviewcircle).
                                                        error(R.drawable.defalut_doctorheadviewcircle).
                                                        skipMemoryCache(false)
                                                        .dontAnimate().
                                                        diskCacheStrategy(DiskCacheStrategy.ALL);

                                                Glide.with(mContext).load(R.drawable.defalut_doctorheadviewcircle).apply(options).
                                                        into(holder_LeftText.imghead_left);
                                            }


                                        } else {
                                            // Outside group chats no name is shown; a photo, if
                                            // present, replaces the default doctor head.
                                            if (!StringUtils.isEmptyWithNullStr(imRemarkModel.getOtherSidePhoto())) {
                                                Glide.with(mContext).load(NetUtils.Judgeurl(imRemarkModel.getOtherSidePhoto(), SConstant.Internet_HOST)).
                                                        apply(GlideConfig.getOptionsWithCircleTransform(mContext, R.drawable.defalut_doctorheadviewcircle)).
                                                        into(holder_LeftText.imghead_left);
                                            }
                                        }
                                    }
                                }

                            }

                            // Avatar taps are reported with R.id.imghead_left on every left-side
                            // row that shows an avatar.
                            holder_LeftText.imghead_left.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mItemClickListener.onItemClick(itemData, position, R.id.imghead_left);
                                }
                            });

                            break;
                        case 2:// 图片
                            // Other party's image: the avatar logic matches the text branch, and
                            // the picture uses the same failure fallback as own images.
                            final ChatLeftImageHolder holder_LeftImage = (ChatLeftImageHolder) holder;
                            String msg_content_leftpicture = itemData.getContent();
                            // 时间戳
                            if (isShowTime) {
                                holder_LeftImage.time_left.setVisibility(View.VISIBLE);
                                holder_LeftImage.time_left.setText(showTime);
                            } else {
                                holder_LeftImage.time_left.setVisibility(View.GONE);
                            }

                            // The model comes from the message content. All avatar, picture and
                            // click work below depends on it having a URL.
                            final SendPictureContentModel imageData = FastJsonUtil.getObject(msg_content_leftpicture,
                                    SendPictureContentModel.class);
                            // A left image without a URL gets no avatar, picture or listeners;
                            // only the timestamp is bound.
                            if(null!=imageData&& !StringUtils.isEmptyWithNullStr(imageData.getUrl())){

                                float imgWidth_predefined = imageData.getWidth();
                                float imgHeight_predefined = imageData.getHeight();

                               // The bubble is resized only when the model has positive width and
                               // height. Otherwise the view keeps its current layout params.
                               if(imgWidth_predefined>0&&imgHeight_predefined>0){
                                   RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder_LeftImage.image_content.getLayoutParams();
                                   //根据拉伸类型初始化拉伸样式
                                   holder_LeftImage.image_content.setScaleType(ImageView.ScaleType.CENTER_CROP);//设置缩放类型为居中裁剪
                                   RelativeLayout.LayoutParams lp_photo = CommonMethod.
                                           getCalculateLayoutParams(imageData, params, 140);
                                   holder_LeftImage.image_content.setLayoutParams(lp_photo);
                               }

                                // Same classify rule as the text branch: patient default head, or
                                // doctor head with an optional remark photo and group name.
                                if (!"IM_INPATIENT".equals(itemData.getClassify()) &&
                                        !"IM_CONSULTATION".equals(itemData.getClassify())) {// 患者头像

                                    RequestOptions options = CommonMethod.getCustomDrawable(holder_LeftImage.imghead_left.getDrawable(),
                                            R.drawable.headview_patient, mContext);
                                    int defaultheadid;
                                    if (2 == patientGender) {
                                        defaultheadid = R.drawable.defaulthead_girl;
                                    } else {
                                        defaultheadid = R.drawable.defaulthead_boy;
                                    }

                                    Glide.with(mContext).load(defaultheadid).
                                            apply(options).
                                            into(holder_LeftImage.imghead_left);

                                } else {

                                    Glide.with(mContext).load(R.drawable.defalut_doctorheadviewcircle).
                                            apply(GlideConfig.getOptionsWithCircleHeadView(R.drawable.defalut_doctorheadviewcircle)).
                                            into(holder_LeftImage.imghead_left);

                                    // 若是多个医生会话，显示对方身份信息
                                    String remarkContent = itemData.getRemark();
                                    if (!StringUtils.isEmptyWithNullStr(remarkContent)) {
                                        ImRemarkModel imRemarkModel = FastJsonUtil.getObject(remarkContent, ImRemarkModel.class);
                                        if (null != imRemarkModel) {
                                            if (imRemarkModel.isChatGroup()) {// 是多人会话时
                                                String otherSideNameContent = imRemarkModel.getOtherSideName();
                                                String otherSidePhotoContent = imRemarkModel.getOtherSidePhoto();
                                                if (!StringUtils.isEmptyWithNullStr(otherSideNameContent)) {// 展示名称
                                                    holder_LeftImage.tv_otherSideName.setVisibility(View.VISIBLE);
                                                    holder_LeftImage.tv_otherSideName.setText(otherSideNameContent);
                                                } else {
                                                    holder_LeftImage.tv_otherSideName.setVisibility(View.GONE);
                                                }
                                                if(!StringUtils.isEmptyWithNullStr(otherSidePhotoContent)){
                                                    Glide.with(mContext).load(NetUtils.Judgeurl(otherSidePhotoContent, SConstant.Internet_HOST)).
                                                            apply(GlideConfig.getOptionsWithCircleTransform(mContext, R.drawable.defalut_doctorheadviewcircle)).
                                                            into(holder_LeftImage.imghead_left);
                                                }else{// 若无头像图片 给出默认图
                                                    RequestOptions options = new RequestOptions().centerCrop().
                                                            placeholder(R.drawable.defalut_doctorheadviewcircle).
                                                            error(R.drawable.defalut_doctorheadviewcircle).
                                                            skipMemoryCache(false)
                                                            .dontAnimate().
                                                            diskCacheStrategy(DiskCacheStrategy.ALL);

                                                    Glide.with(mContext).load(R.drawable.defalut_doctorheadviewcircle).apply(options).
                                                            into(holder_LeftImage.imghead_left);
                                                }

                                            } else {
                                                if (!StringUtils.isEmptyWithNullStr(imRemarkModel.getOtherSidePhoto())) {
                                                    Glide.with(mContext).load(NetUtils.Judgeurl(imRemarkModel.getOtherSidePhoto(), SConstant.Internet_HOST)).
                                                            apply(GlideConfig.getOptionsWithCircleTransform(mContext, R.drawable.defalut_doctorheadviewcircle)).
                                                            into(holder_LeftImage.imghead_left);
                                                }
                                            }
                                        }
                                    }

                                }

                                // Glide keeps only the latest request for a target, so the
                                // MyGlideUrl request below, with its failure fallback, decides
                                // what this view finally shows.
                                Glide.with(mContext).load(NetUtils.Judgeurl(imageData.getUrl(),SConstant.Internet_HOST)).
                                        apply(GlideConfig.getOptionsWithRoundTransform(mContext,10)).
                                        into(holder_LeftImage.image_content);

                                MyGlideUrl myGlideUrl = new MyGlideUrl(imageData.getUrl());

                                // If the load fails, a new address is fetched and the rewritten
                                // item is handed to the host.
                                Glide.with(mContext).load(myGlideUrl).
                                        apply(GlideConfig.getOptionsWithRoundTransform(mContext,10)).
                                        listener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                LogUtil.e("===== chatRoomAdapter --- Glide loadFailed =======url =  imageData.getUrl()");
                                                // The guard and the SingleChatActivity cast are the
                                                // same as in the own-image branch.
                                                if(null==mContext||((SingleChatActivity)mContext).isDestroyed()){
                                                    return false;
                                                }
                                                String cosTransUrl = CommonMethod.getPreText("?", imageData.getUrl());
                                                cosTransform(cosTransUrl, holder_LeftImage.image_content, itemData, imageData);
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                LogUtil.e("===== chatRoomAdapter --- Glide onResourceReady ======");
                                                return false;
                                            }
                                        }).into(holder_LeftImage.image_content);

                                // Both listeners are set inside the URL check.
                                holder_LeftImage.image_content.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mItemClickListener.onItemClick(itemData, position, R.id.image_content);
                                    }
                                });
                                holder_LeftImage.imghead_left.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mItemClickListener.onItemClick(itemData, position, R.id.imghead_left);
                                    }
                                });
                            }
                            break;
                        case 3:// 语音
                            // Other party's voice: the duration, width and animation rules are the
                            // same as in the own voice branch, plus the avatar logic; there is no
                            // send status.
                            final ChatLeftVoiceHolder holder_LeftVoice = (ChatLeftVoiceHolder) holder;
                            // 时间戳
                            if (isShowTime) {
                                holder_LeftVoice.time_left.setVisibility(View.VISIBLE);
                                holder_LeftVoice.time_left.setText(showTime);
                            } else {
                                holder_LeftVoice.time_left.setVisibility(View.GONE);
                            }

                            // Same avatar decision as the other left rows, applied before the
                            // voice content is parsed.
                            if (!"IM_INPATIENT".equals(itemData.getClassify()) &&
                                    !"IM_CONSULTATION".equals(itemData.getClassify())) {// 患者头像

                                RequestOptions options = CommonMethod.getCustomDrawable(holder_LeftVoice.imghead_left.getDrawable(),
                                        R.drawable.headview_patient, mContext);
                                int defaultheadid;
                                if (2 == patientGender) {
                                    defaultheadid = R.drawable.defaulthead_girl;
                                } else {
                                    defaultheadid = R.drawable.defaulthead_boy;
                                }

                                Glide.with(mContext).load(defaultheadid).
                                        apply(options).
                                        into(holder_LeftVoice.imghead_left);

                            } else {

                                Glide.with(mContext).load(R.drawable.defalut_doctorheadviewcircle).
                                        apply(GlideConfig.getOptionsWithCircleHeadView(R.drawable.defalut_doctorheadviewcircle)).
                                        into(holder_LeftVoice.imghead_left);

                                // 若是多个医生会话，显示对方身份信息
                                String remarkContent = itemData.getRemark();
                                if (!StringUtils.isEmptyWithNullStr(remarkContent)) {
                                    ImRemarkModel imRemarkModel = FastJsonUtil.getObject(remarkContent, ImRemarkModel.class);
                                    if (null != imRemarkModel) {
                                        if (imRemarkModel.isChatGroup()) {// 是多人会话时
                                            String otherSideNameContent = imRemarkModel.getOtherSideName();
                                            String otherSidePhotoContent = imRemarkModel.getOtherSidePhoto();
                                            if (!StringUtils.isEmptyWithNullStr(otherSideNameContent)) {// 展示名称
                                                holder_LeftVoice.tv_otherSideName.setVisibility(View.VISIBLE);
                                                holder_LeftVoice.tv_otherSideName.setText(otherSideNameContent);
                                            } else {
                                                holder_LeftVoice.tv_otherSideName.setVisibility(View.GONE);
                                            }
                                            if(!StringUtils.isEmptyWithNullStr(otherSidePhotoContent)){
                                                Glide.with(mContext).load(NetUtils.Judgeurl(otherSidePhotoContent, SConstant.Internet_HOST)).
                                                        apply(GlideConfig.getOptionsWithCircleTransform(mContext, R.drawable.defalut_doctorheadviewcircle)).
                                                        into(holder_LeftVoice.imghead_left);
                                            }else{// 若无头像图片 给出默认图
                                                RequestOptions options = new RequestOptions().centerCrop().
                                                        placeholder(R.drawable.defalut_doctorheadviewcircle).
                                                        error(R.drawable.defalut_doctorheadviewcircle).
                                                        skipMemoryCache(false)
                                                        .dontAnimate().
                                                        diskCacheStrategy(DiskCacheStrategy.ALL);

                                                Glide.with(mContext).load(R.drawable.defalut_doctorheadviewcircle).apply(options).
                                                        into(holder_LeftVoice.imghead_left);
                                            }


                                        } else {
                                            if (!StringUtils.isEmptyWithNullStr(imRemarkModel.getOtherSidePhoto())) {
                                                Glide.with(mContext).load(NetUtils.Judgeurl(imRemarkModel.getOtherSidePhoto(), SConstant.Internet_HOST)).
                                                        apply(GlideConfig.getOptionsWithCircleTransform(mContext, R.drawable.defalut_doctorheadviewcircle)).
                                                        into(holder_LeftVoice.imghead_left);
                                            }
                                        }
                                    }
                                }

                            }


                            // The content must parse into a Recorder, since recorderContentLeft is
                            // used without a null check.
                            String msg_content_leftvoice = itemData.getContent();
                            final Recorder recorderContentLeft = FastJsonUtil.getObject(msg_content_leftvoice, Recorder.class);
                            // As on the right, durations below 1 are shown and sized as 1 second.
                            int leftVoiceTime = recorderContentLeft.getTime();
                            if (leftVoiceTime < 1) {
                                leftVoiceTime = 1;
                            }
                            // Label format matches the right side, seconds followed by a double
                            // quote.
                            holder_LeftVoice.tv_voiceTime.setText(leftVoiceTime + "\"");
                            // 根据语音时间计算内容宽度
                            RelativeLayout.LayoutParams params_mMaxLength = (RelativeLayout.LayoutParams) holder_LeftVoice.tv_voiceContent.getLayoutParams();
                            // Same width formula as the own voice row: the minimum width plus one
                            // txfloat step per second beyond the first.
                            float width = Float.valueOf(CommonMethod.txfloat(mMaxLength_voice, 60))
                                    * (leftVoiceTime - 1);
                            params_mMaxLength.width = mMinLength_voice + (int) width;// 实际长度
                            holder_LeftVoice.tv_voiceContent.setLayoutParams(params_mMaxLength);

                            // Uses the left-side animation and static icon. The first-tap rule is
                            // the same as on the right voice row.
                            if(itemData.isSelected()){
                                holder_LeftVoice.view_voiceGif.setBackgroundResource(R.drawable.play_anim_voice_left);
                                AnimationDrawable animationDrawable = (AnimationDrawable) holder_LeftVoice.view_voiceGif.getBackground();
                                animationDrawable.stop();
                                // Animation starts only after a voice tap has cleared
                                // isFirstClick.
                                if(!isFirstClick){
                                    animationDrawable.start();
                                }else{
                                    itemData.setSelected(false);
                                    animationDrawable.stop();
                                }

                            }else{
                                try {
                                    AnimationDrawable animationDrawable = (AnimationDrawable) holder_LeftVoice.view_voiceGif.getBackground();
                                    if (null != animationDrawable) {
                                        animationDrawable.stop();
                                    }
                                } catch (Exception e) {
                                }
                                holder_LeftVoice.view_voiceGif.setBackgroundResource(R.drawable.playvoice_left_3);
                            }

                            // A tap selects only this row, redraws, then looks up a playable
                            // address.
                            holder_LeftVoice.tv_voiceContent.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Clearing the flag lets the redraw start this row's
                                    // animation.
                                    isFirstClick = false;
                                    for(int i=0;i<mDataList.size();i++){
                                        mDataList.get(i).setSelected(false);
                                        if(position==i){
                                            mDataList.get(position).setSelected(true);
                                        }
                                    }
                                    notifyDataSetChanged();
                                    String voicePathUrl = recorderContentLeft.getUrl();
                                    // The value getPreText returns for "?" is used both for the
                                    // lookup and for the proxied fallback below.
                                    String cosUrl = CommonMethod.getPreText("?",voicePathUrl);
                                    // 转换失败时使用的代理地址
                                    String localVoicePath = MyApplication.getProxy(mContext).
                                            getProxyUrl(cosUrl);

                                    // On success the returned address is played directly, without
                                    // the proxy. On failure the proxied address computed above is
                                    // played. isRight 0 makes setVoiceView restore the left icon.
                                    HomeCtrl.cosTransform(cosUrl, new BaseApiCallback() {
                                        @Override
                                        protected void onAPISuccess(String data, String code, String message) {
                                            LogUtil.e("ChatRoomAdapter--获取cos对应的有效地址（半小时内）--成功,data = "+data);
                                            SendPictureContentModel cosUrlData =
                                                    FastJsonUtil.getObject(data, SendPictureContentModel.class);
                                            // Playback starts only when the returned URL is
                                            // non-empty.
                                            if(null!=cosUrlData&&!StringUtils.isEmptyWithNullStr(cosUrlData.getUrl())){

                                                String url = cosUrlData.getUrl();
                                                // Unlike the right side, the looked-up URL is not
                                                // passed through the proxy.
                                                setPlayVoice(url, holder_LeftVoice.view_voiceGif, itemData, position, 0);
                                            }

                                        }

                                        @Override
                                        protected void onAPIFailure(String data, String message, String code) {
                                            LogUtil.e("ChatRoomAdapter--获取cos对应的有效地址（半小时内）-----失败！"+message);
                                            // The fallback was computed before the request, from
                                            // the result of getPreText.
                                            setPlayVoice(localVoicePath, holder_LeftVoice.view_voiceGif, itemData, position, 0);
                                        }
                                    });
                                }
                            });

                            // Avatar taps are reported with R.id.imghead_left.
                            holder_LeftVoice.imghead_left.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mItemClickListener.onItemClick(itemData, position, R.id.imghead_left);
                                }
                            });
                            break;
                        case 4: // 视频
                            // Other party's video: when the cover has positive dimensions, it
                            // sizes the bubble. An empty video URL shows the placeholder;
                            // otherwise the cover URL loads with the cosTransform fallback.
                            final ChatLeftVideoHolder holder_LeftVideo = (ChatLeftVideoHolder) holder;

                            String video_content = itemData.getContent();
                            // 时间戳
                            if (isShowTime) {
                                holder_LeftVideo.time_left.setVisibility(View.VISIBLE);
                                holder_LeftVideo.time_left.setText(showTime);
                            } else {
                                holder_LeftVideo.time_left.setVisibility(View.GONE);
                            }

                            // All cover, avatar and click work below runs only when the content
                            // parses and carries a cover.
                            ParseVideoBean videoBean = FastJsonUtil.getObject(video_content, ParseVideoBean.class);

                            // Content without a cover leaves the row with only its timestamp
                            // bound.
                            if(null!=videoBean&&null!=videoBean.getCover()){
                                SendPictureContentModel coverBean = videoBean.getCover();

                                if(null!=coverBean){
                                    float imgWidth_predefined = coverBean.getWidth();
                                    float imgHeight_predefined = coverBean.getHeight();
                                    // Only positive cover dimensions resize the bubble; zero or
                                    // missing sizes keep the current params.
                                    if(imgWidth_predefined>0&&imgHeight_predefined>0){

                                        // Sized from the cover model with the same helper and 140
                                        // as the other picture rows.
                                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder_LeftVideo.image_content.getLayoutParams();
                                        //根据拉伸类型初始化拉伸样式
                                        RelativeLayout.LayoutParams lp_photo = CommonMethod.
                                                getCalculateLayoutParams(coverBean, params, 140);
                                        holder_LeftVideo.image_content.setScaleType(ImageView.ScaleType.CENTER_CROP);//设置缩放类型为居中裁剪
                                        holder_LeftVideo.image_content.setLayoutParams(lp_photo);

                                    }
                                }

                                // Same classify-based avatar choice as in the other left branches.
                                if (!"IM_INPATIENT".equals(itemData.getClassify()) &&
                                        !"IM_CONSULTATION".equals(itemData.getClassify())) {// 患者头像

                                    RequestOptions options = CommonMethod.getCustomDrawable(holder_LeftVideo.imghead_left.getDrawable(),
                                            R.drawable.headview_patient, mContext);
                                    int defaultheadid;
                                    if (2 == patientGender) {
                                        defaultheadid = R.drawable.defaulthead_girl;
                                    } else {
                                        defaultheadid = R.drawable.defaulthead_boy;
                                    }

                                    Glide.with(mContext).load(defaultheadid).
                                            apply(options).
                                            into(holder_LeftVideo.imghead_left);

                                } else {

                                    Glide.with(mContext).load(R.drawable.defalut_doctorheadviewcircle).
                                            apply(GlideConfig.getOptionsWithCircleHeadView(R.drawable.defalut_doctorheadviewcircle)).
                                            into(holder_LeftVideo.imghead_left);

                                    // 若是多个医生会话，显示对方身份信息
                                    String remarkContent = itemData.getRemark();
                                    if (!StringUtils.isEmptyWithNullStr(remarkContent)) {
                                        ImRemarkModel imRemarkModel = FastJsonUtil.getObject(remarkContent, ImRemarkModel.class);
                                        if (null != imRemarkModel) {
                                            if (imRemarkModel.isChatGroup()) {// 是多人会话时
                                                String otherSideNameContent = imRemarkModel.getOtherSideName();
                                                String otherSidePhotoContent = imRemarkModel.getOtherSidePhoto();
                                                if (!StringUtils.isEmptyWithNullStr(otherSideNameContent)) {// 展示名称
                                                    holder_LeftVideo.tv_otherSideName.setVisibility(View.VISIBLE);
                                                    holder_LeftVideo.tv_otherSideName.setText(otherSideNameContent);
                                                } else {
                                                    holder_LeftVideo.tv_otherSideName.setVisibility(View.GONE);
                                                }
                                                if(!StringUtils.isEmptyWithNullStr(otherSidePhotoContent)){
                                                    Glide.with(mContext).load(NetUtils.Judgeurl(otherSidePhotoContent, SConstant.Internet_HOST)).
                                                            apply(GlideConfig.getOptionsWithCircleTransform(mContext, R.drawable.defalut_doctorheadviewcircle)).
                                                            into(holder_LeftVideo.imghead_left);
                                                }else{// 若无头像图片 给出默认图
                                                    RequestOptions options = new RequestOptions().centerCrop().
                                                            placeholder(R.drawable.defalut_doctorheadviewcircle).
                                                            error(R.drawable.defalut_doctorheadviewcircle).
                                                            skipMemoryCache(false)
                                                            .dontAnimate().
                                                            diskCacheStrategy(DiskCacheStrategy.ALL);

                                                    Glide.with(mContext).load(R.drawable.defalut_doctorheadviewcircle).apply(options).
                                                            into(holder_LeftVideo.imghead_left);
                                                }


                                            } else {
                                                if (!StringUtils.isEmptyWithNullStr(imRemarkModel.getOtherSidePhoto())) {
                                                    Glide.with(mContext).load(NetUtils.Judgeurl(imRemarkModel.getOtherSidePhoto(), SConstant.Internet_HOST)).
                                                            apply(GlideConfig.getOptionsWithCircleTransform(mContext, R.drawable.defalut_doctorheadviewcircle)).
                                                            into(holder_LeftVideo.imghead_left);
                                                }
                                            }
                                        }
                                    }

                                }

                                // This checks the video bean's own URL, not the cover's; an empty
                                // one shows the square placeholder.
                                if(StringUtils.isEmpty(videoBean.getUrl())){
                                    Glide.with(mContext).load(R.drawable.loadimgefault_zhengfangxing).
                                            apply(GlideConfig.getOptionsWithRoundTransform(mContext,10)).
                                            into(holder_LeftVideo.image_content);
                                }else{
                                    // Even with a video URL, the cover is loaded only if it has
                                    // its own URL.
                                    if(null!=coverBean&&!StringUtils.isEmptyWithNullStr(coverBean.getUrl())){
                                        MyGlideUrl myGlideUrl = new MyGlideUrl(coverBean.getUrl());

                                        Glide.with(mContext).load(myGlideUrl).
                                                apply(GlideConfig.getOptionsWithRoundTransform(mContext,10)).
                                                listener(new RequestListener<Drawable>() {
                                                    @Override
                                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                        LogUtil.e("===== chatRoomAdapter --- Glide loadFailed =======url =  imageData.getUrl()");
                                                        if(null==mContext||((SingleChatActivity)mContext).isDestroyed()){
                                                            return false;
                                                        }
                                                        // The cover model is passed so that its URL is the
                                                        // one rewritten after a refresh.
                                                        String cosTransUrl = CommonMethod.getPreText("?", coverBean.getUrl());
                                                        cosTransform(cosTransUrl, holder_LeftVideo.image_content, itemData, coverBean);
                                                        return false;
                                                    }

                                                    @Override
                                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                        return false;
                                                    }
                                                }).into(holder_LeftVideo.image_content);
                                    }

                                }

                                // Picture and avatar taps are wired only when a cover exists,
                                // since they sit inside the cover check.
                                holder_LeftVideo.image_content.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mItemClickListener.onItemClick(itemData, position, R.id.image_content);
                                    }
                                });
                                holder_LeftVideo.imghead_left.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mItemClickListener.onItemClick(itemData, position, R.id.imghead_left);
                                    }
                                });
                            }


                            break;

                        case 6: // 开通门诊消息

                            // Outpatient opening card (type 6): builds a one-line patient summary,
                            // shows the first ten characters of the start time, and lays out the
                            // illness photos in a three-column grid.
                            ChatLeftMenzhenHolder holder_Menzhen = (ChatLeftMenzhenHolder) holder;

                            // Holds the gender fragment that is appended to the summary.
                            String patientSex = "";
                            String msg_content_menzhen = itemData.getContent();
                            // The summary and grid are built only from non-empty content that
                            // parses; the avatar below is bound either way.
                            if (!StringUtils.isEmptyWithNullStr(msg_content_menzhen)) {

                                OpenIMBean openMsgContent = FastJsonUtil.getObject(msg_content_menzhen,
                                        OpenIMBean.class);

                                // A null parse result skips the whole card body.
                                if (null != openMsgContent) {
                                    String patientName = "";

                                    if (!StringUtils.isEmptyWithNullStr(openMsgContent.getPatientName())) {
                                        // The summary grows step by step. With name A, gender 2,
                                        // age 30 and illness X the result is "A, 女, 30  X".
                                        // Without a name it starts at the gender part.
                                        patientName = openMsgContent.getPatientName() + ",";
                                    }
                                    // 2 gives 女 and any other value gives 男; the gender fragment
                                    // is always added.
                                    if (2 == openMsgContent.getPatientGender()) {// 性别 2：女 其他：男
                                        patientSex = " 女,";
                                    } else {
                                        patientSex = " 男,";
                                    }
                                    patientName += patientSex;

                                    // The age is appended after one space, and only when present.
                                    String patientAge = openMsgContent.getPatientAge();
                                    if (!StringUtils.isEmptyWithNullStr(patientAge)) {
                                        patientName += " " + patientAge;
                                    }

                                    // The illness name is appended after two spaces, and only when
                                    // present.
                                    String illName = openMsgContent.getIllState();// 疾病名称
                                    if (!StringUtils.isEmptyWithNullStr(illName)) {
                                        patientName += "  " + illName;
                                    }

                                    // The summary is set even when only the gender part exists.
                                    holder_Menzhen.tv_Content.setText(patientName);

                                    String startTime = openMsgContent.getStartTime();// 开始时间
                                    // Only a start time longer than ten characters is shown, cut
                                    // to its first ten. Shorter values leave tv_time unchanged.
                                    if (!StringUtils.isEmpty(startTime) && startTime.length() > 10) {
                                        holder_Menzhen.tv_time.setText(startTime.substring(0, 10));
                                    }

                                    // 病情描述图片
                                    String illDataContent = openMsgContent.getIllData();
                                    // An empty photo field leaves the nested grid as it was.
                                    if (!StringUtils.isEmpty(illDataContent)) {
                                        // illData is a comma-separated list of photo paths, so
                                        // "a,b,c" gives three grid cells.
                                        final List<String> casePhotoList = Arrays.asList(illDataContent.split(","));

                                        if (null != casePhotoList && casePhotoList.size() > 0) {
                                            // The grid gets a new GridLayoutManager with 3 columns
                                            // and a new PreConsultAdapter on each bind that has
                                            // photos.
                                            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                                            holder_Menzhen.recyclerview_img.setLayoutManager(gridLayoutManager);
                                            // 设置Rv
                                            PreConsultAdapter dsAdapter = new PreConsultAdapter(mContext, casePhotoList,
                                                    3, new PreConsultAdapter.ItemClickInterface() {
                                                // The position here is the photo's index within the
                                                // grid, which shadows the row position of the outer
                                                // method.
                                                @Override
                                                public void onItemClick(String viewTag, int position) {
                                                    // A photo tap converts every path into an ImageBean,
                                                    // so the viewer gets the full list and can page
                                                    // through it.
                                                    if (null != casePhotoList && casePhotoList.size() > 0) {
                                                        ArrayList<ImageBean> imgList = new ArrayList<>();
                                                        for (int i = 0; i < casePhotoList.size(); i++) {
                                                            ImageBean bean = new ImageBean();
                                                            bean.setPath(casePhotoList.get(i));
                                                            imgList.add(bean);
                                                        }
                                                        Intent intent = new Intent();
                                                        // The viewer opens at the tapped photo under the key
                                                        // LookPos, with the whole list under ScanImageList.
                                                        intent.putExtra("LookPos", position);
                                                        intent.putExtra("ScanImageList", imgList);
                                                        intent.setClass(mContext, ScanImageListActivity.class);
                                                        // FLAG_ACTIVITY_NO_ANIMATION opens the viewer
                                                        // without a transition.
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                                        mContext.startActivity(intent);
                                                    }
                                                }
                                            }, true, 220);
                                            // The nested adapter is bound right after its layout
                                            // manager is set.
                                            holder_Menzhen.recyclerview_img.setAdapter(dsAdapter);
                                        }
                                    }
                                }
                            }
                            // Outpatient and continuation cards always hide the row timestamp;
                            // their own tv_time shows the start time instead.
                            holder_Menzhen.time_left.setVisibility(View.GONE);
                            // Same classify rule for the avatar.
                            if (!"IM_INPATIENT".equals(itemData.getClassify()) &&
                                    !"IM_CONSULTATION".equals(itemData.getClassify())) {// 患者头像

                                RequestOptions options = CommonMethod.getCustomDrawable(holder_Menzhen.imghead_left.getDrawable(),
                                        R.drawable.headview_patient, mContext);
                                int defaultheadid;
                                if (2 == patientGender) {
                                    defaultheadid = R.drawable.defaulthead_girl;
                                } else {
                                    defaultheadid = R.drawable.defaulthead_boy;
                                }

                                Glide.with(mContext).load(defaultheadid).
                                        apply(options).
                                        into(holder_Menzhen.imghead_left);

                            } else {

                                Glide.with(mContext).load(R.drawable.defalut_doctorheadviewcircle).
                                        apply(GlideConfig.getOptionsWithCircleHeadView(R.drawable.defalut_doctorheadviewcircle)).
                                        into(holder_Menzhen.imghead_left);

                                // 若是多个医生会话，显示对方身份信息
                                String remarkContent = itemData.getRemark();
                                if (!StringUtils.isEmptyWithNullStr(remarkContent)) {
                                    // Here the remark supplies only a photo; this card shows no
                                    // group name.
                                    ImRemarkModel imRemarkModel = FastJsonUtil.getObject(remarkContent, ImRemarkModel.class);
                                    if (null != imRemarkModel) {
                                            if (!StringUtils.isEmptyWithNullStr(imRemarkModel.getOtherSidePhoto())) {
                                                Glide.with(mContext).load(NetUtils.Judgeurl(imRemarkModel.getOtherSidePhoto(), SConstant.Internet_HOST)).
                                                        apply(GlideConfig.getOptionsWithCircleTransform(mContext, R.drawable.defalut_doctorheadviewcircle)).
                                                        into(holder_Menzhen.imghead_left);
                                            }
                                    }
                                }

                            }

                            // Avatar taps are reported with R.id.imghead_left.
                            holder_Menzhen.imghead_left.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mItemClickListener.onItemClick(itemData, position, R.id.imghead_left);
                                }
                            });

                            break;
                        case 109: // 续方消息提示

                            // Continuation card (type 109): the content is OpenIMBean JSON, and it
                            // carries a nested JSON string that is parsed into VisitRecModel for
                            // the diagnosis name.
                            ChatLeftContinuationHolder holder_Continuation = (ChatLeftContinuationHolder) holder;

                            String msg_content_Conti = itemData.getContent();
                            // Empty content binds only the hidden timestamp and the avatar.
                            if (!StringUtils.isEmptyWithNullStr(msg_content_Conti)) {

                                OpenIMBean openMsgContent = FastJsonUtil.getObject(msg_content_Conti,
                                        OpenIMBean.class);

                                if (null != openMsgContent) {

                                    // The value of getVisitRecModel is parsed a second time as
                                    // JSON. A null result skips the diagnosis line.
                                    VisitRecModel visitRecModel = (VisitRecModel) FastJsonUtil.
                                            getObject(openMsgContent.getVisitRecModel(), VisitRecModel.class);
                                    if (null != visitRecModel) {
                                        holder_Continuation.tv_diagnose.setText(visitRecModel.getIcdName());
                                    }

                                    String patientName = "";

                                    // The content line shows itemName, or an empty string when
                                    // there is none.
                                    if (!StringUtils.isEmptyWithNullStr(openMsgContent.getItemName())) {
                                        patientName = openMsgContent.getItemName();
                                    }

                                    holder_Continuation.tv_Content.setText(patientName);

                                    // Same ten-character start-time rule as the outpatient card.
                                    String startTime = openMsgContent.getStartTime();// 开始时间
                                    if (!StringUtils.isEmpty(startTime) && startTime.length() > 10) {
                                        holder_Continuation.tv_time.setText(startTime.substring(0, 10));
                                    }
                                    // Card taps are reported with R.id.lay_continuation, but only
                                    // when the content parsed, since the listener is set inside
                                    // that branch.
                                    holder_Continuation.lay_continuation.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mItemClickListener.onItemClick(itemData, position, R.id.lay_continuation);
                                        }
                                    });
                                }
                            }
                            // The row timestamp is hidden, as on the outpatient card.
                            holder_Continuation.time_left.setVisibility(View.GONE);
                            if (!"IM_INPATIENT".equals(itemData.getClassify()) &&
                                    !"IM_CONSULTATION".equals(itemData.getClassify())) {// 患者头像

                                RequestOptions options = CommonMethod.getCustomDrawable(holder_Continuation.imghead_left.getDrawable(),
                                        R.drawable.headview_patient, mContext);

                                int defaultheadid;
                                if (2 == patientGender) {
                                    defaultheadid = R.drawable.defaulthead_girl;
                                } else {
                                    defaultheadid = R.drawable.defaulthead_boy;
                                }
                                Glide.with(mContext).load(defaultheadid).
                                        apply(options).
                                        into(holder_Continuation.imghead_left);

                            } else {

                                Glide.with(mContext).load(R.drawable.defalut_doctorheadviewcircle).
                                        apply(GlideConfig.getOptionsWithCircleHeadView(R.drawable.defalut_doctorheadviewcircle)).
                                        into(holder_Continuation.imghead_left);

                                // 若是多个医生会话，显示对方身份信息
                                String remarkContent = itemData.getRemark();
                                if (!StringUtils.isEmptyWithNullStr(remarkContent)) {
                                    ImRemarkModel imRemarkModel = FastJsonUtil.getObject(remarkContent, ImRemarkModel.class);
                                    if (null != imRemarkModel) {
                                        if (!StringUtils.isEmptyWithNullStr(imRemarkModel.getOtherSidePhoto())) {
                                            Glide.with(mContext).load(NetUtils.Judgeurl(imRemarkModel.getOtherSidePhoto(), SConstant.Internet_HOST)).
                                                    apply(GlideConfig.getOptionsWithCircleTransform(mContext, R.drawable.defalut_doctorheadviewcircle)).
                                                    into(holder_Continuation.imghead_left);
                                        }
                                    }
                                }

                            }

                            holder_Continuation.imghead_left.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mItemClickListener.onItemClick(itemData, position, R.id.imghead_left);
                                }
                            });

                            break;
                        case 22:

                            // Other party's inhospital card: shows the row time, the patient
                            // default avatar and the card tap. No content fields are filled.
                            ChatLeftInhospitalHolder holder_leftInhospital = (ChatLeftInhospitalHolder) holder;
                            // 时间戳
                            if (isShowTime) {
                                holder_leftInhospital.time_left.setVisibility(View.VISIBLE);
                                holder_leftInhospital.time_left.setText(showTime);
                            } else {
                                holder_leftInhospital.time_left.setVisibility(View.GONE);
                            }


                            // This branch does not check classify, so it always shows the gender
                            // default patient head.
                            RequestOptions options = CommonMethod.getCustomDrawable(holder_leftInhospital.imghead_left.getDrawable(),
                                    R.drawable.headview_patient, mContext);
                            int defaultheadid;
                            if (2 == patientGender) {
                                defaultheadid = R.drawable.defaulthead_girl;
                            } else {
                                defaultheadid = R.drawable.defaulthead_boy;
                            }

                            Glide.with(mContext).load(defaultheadid).
                                    apply(options).
                                    into(holder_leftInhospital.imghead_left);


                            // Card taps are reported with R.id.lay_inhospitalView.
                            holder_leftInhospital.lay_inhospitalView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mItemClickListener.onItemClick(itemData, position, R.id.lay_inhospitalView);
                                }
                            });

                            break;
                        case 16: // 音视频

                            // Other party's call record: uses the left text holder on the
                            // call-video layout, with the same avatar and group-name logic as left
                            // text.
                            ChatLeftTextHolder holder_LeftCallVideo = (ChatLeftTextHolder) holder;
                            holder_LeftCallVideo.content_left.setText(itemData.getContent());
                            // 时间戳
                            if (isShowTime) {
                                holder_LeftCallVideo.time_left.setVisibility(View.VISIBLE);
                                holder_LeftCallVideo.time_left.setText(showTime);
                            } else {
                                holder_LeftCallVideo.time_left.setVisibility(View.GONE);
                            }

                            // Same classify-based avatar rule; the local names carry a suffix so
                            // they do not clash with variables declared in other cases of this
                            // switch.
                            if (!"IM_INPATIENT".equals(itemData.getClassify()) &&
                                    !"IM_CONSULTATION".equals(itemData.getClassify())) {// 患者头像

                                RequestOptions options_mic = CommonMethod.getCustomDrawable(holder_LeftCallVideo.imghead_left.getDrawable(),
                                        R.drawable.headview_patient, mContext);
                                int defaultheadid_mic;
                                if (2 == patientGender) {
                                    defaultheadid_mic = R.drawable.defaulthead_girl;
                                } else {
                                    defaultheadid_mic = R.drawable.defaulthead_boy;
                                }

                                Glide.with(mContext).load(defaultheadid_mic).
                                        apply(options_mic).
                                        into(holder_LeftCallVideo.imghead_left);

                            } else {
                                Glide.with(mContext).load(R.drawable.defalut_doctorheadviewcircle).
                                        apply(GlideConfig.getOptionsWithCircleHeadView(R.drawable.defalut_doctorheadviewcircle)).
                                        into(holder_LeftCallVideo.imghead_left);

                                // 若是多个医生会话，显示对方身份信息
                                String remarkContent = itemData.getRemark();
                                // The remark handling matches the text branch: group chats show
                                // the name and a photo or default head, other chats show only a
                                // photo.
                                if (!StringUtils.isEmptyWithNullStr(remarkContent)) {
                                    ImRemarkModel imRemarkModel = FastJsonUtil.getObject(remarkContent, ImRemarkModel.class);
                                    if (null != imRemarkModel) {
                                        if (imRemarkModel.isChatGroup()) {// 是多人会话时
                                            String otherSideNameContent = imRemarkModel.getOtherSideName();
                                            String otherSidePhotoContent = imRemarkModel.getOtherSidePhoto();
                                            if (!StringUtils.isEmptyWithNullStr(otherSideNameContent)) {// 展示名称
                                                holder_LeftCallVideo.tv_otherSideName.setVisibility(View.VISIBLE);
                                                holder_LeftCallVideo.tv_otherSideName.setText(otherSideNameContent);
                                            } else {
                                                holder_LeftCallVideo.tv_otherSideName.setVisibility(View.GONE);
                                            }
                                            if(!StringUtils.isEmptyWithNullStr(otherSidePhotoContent)){
                                                Glide.with(mContext).load(NetUtils.Judgeurl(otherSidePhotoContent, SConstant.Internet_HOST)).
                                                        apply(GlideConfig.getOptionsWithCircleTransform(mContext, R.drawable.defalut_doctorheadviewcircle)).
                                                        into(holder_LeftCallVideo.imghead_left);
                                            }else{// 若无头像图片 给出默认图
                                                RequestOptions optionsresource = new RequestOptions().centerCrop().
                                                        placeholder(R.drawable.defalut_doctorheadviewcircle).
                                                        error(R.drawable.defalut_doctorheadviewcircle).
                                                        skipMemoryCache(false)
                                                        .dontAnimate().
                                                        diskCacheStrategy(DiskCacheStrategy.ALL);
                                                Glide.with(mContext).load(R.drawable.defalut_doctorheadviewcircle).apply(optionsresource).
                                                        into(holder_LeftCallVideo.imghead_left);
                                            }


                                        } else {
                                            if (!StringUtils.isEmptyWithNullStr(imRemarkModel.getOtherSidePhoto())) {
                                                Glide.with(mContext).load(NetUtils.Judgeurl(imRemarkModel.getOtherSidePhoto(), SConstant.Internet_HOST)).
                                                        apply(GlideConfig.getOptionsWithCircleTransform(mContext, R.drawable.defalut_doctorheadviewcircle)).
                                                        into(holder_LeftCallVideo.imghead_left);
                                            }
                                        }
                                    }
                                }

                            }


                            holder_LeftCallVideo.imghead_left.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mItemClickListener.onItemClick(itemData, position, R.id.imghead_left);
                                }
                            });

                            break;
                        case 51:

                            // Same consultation video card as the own-side branch; the holder and
                            // layout are shared.
                            ChatCenterConsultVideoHolder holder_left_consultvideo = (ChatCenterConsultVideoHolder) holder;
                            String leftConsultVideoContent = itemData.getContent();
                            if (!StringUtils.isEmptyWithNullStr(leftConsultVideoContent)) {
                                SendIMdocModel docConsultVideo = FastJsonUtil.getObject(leftConsultVideoContent,
                                        SendIMdocModel.class);
                                // Subject and summary are decoded independently and set only when
                                // present.
                                if (!StringUtils.isEmptyWithNullStr(docConsultVideo.getSubject())) {

                                    String subject = URLEncodeUtils.toDecode(docConsultVideo.getSubject());
                                    holder_left_consultvideo.tv_subject.setText(subject);
                                }
                                if (!StringUtils.isEmptyWithNullStr(docConsultVideo.getSumary())) {
                                    String sumary = URLEncodeUtils.toDecode(docConsultVideo.getSumary());
                                    holder_left_consultvideo.tv_content.setText(sumary);
                                }
                            }

                            // 时间戳
                            if (isShowTime) {
                                holder_left_consultvideo.tv_time.setVisibility(View.VISIBLE);
                                holder_left_consultvideo.tv_time.setText(showTime);
                            } else {
                                holder_left_consultvideo.tv_time.setVisibility(View.GONE);
                            }
                            holder_left_consultvideo.lay_consultView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mItemClickListener.onItemClick(itemData, position, R.id.lay_consultView);
                                }
                            });

                            break;
                        case 31: // 系统消息

                            // Left system message: the text is shown only when non-empty, and no
                            // video icon is added for any code.
                            ChatCenterEndInquiryHolder holder_center_endinquiryflag = (ChatCenterEndInquiryHolder) holder;
                            SysMsgModel unanswerAskInquiryContent = FastJsonUtil.getObject(itemData.getContent(),
                                    SysMsgModel.class);
                            // Both a parsed model and non-empty text are required before the text
                            // is set.
                            if (null != unanswerAskInquiryContent &&
                                    !StringUtils.isEmptyWithNullStr(unanswerAskInquiryContent.getContent())) {
                                holder_center_endinquiryflag.tv_content.setText(unanswerAskInquiryContent.getContent());
                            }
                            // 时间戳
                            if (isShowTime) {
                                holder_center_endinquiryflag.tv_time.setVisibility(View.VISIBLE);
                                holder_center_endinquiryflag.tv_time.setText(showTime);
                            } else {
                                holder_center_endinquiryflag.tv_time.setVisibility(View.GONE);
                            }

                            break;
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        int itemCount = 0;
        if (null != mDataList) {
            itemCount = mDataList.size();
        }
        return itemCount;
    }

    // 右侧语音控件
    public class ChatRightVoiceHolder extends RecyclerView.ViewHolder {
        /**
         * Views of an own voice row, found once when the holder is created.
         */
        TextView time_right;
        TextView tv_voiceContent;
        TextView tv_voiceTime;
        ImageView resend_right;
        ProgressBar progress_right;
        View view_voiceGif;

        /**
         * view_voiceGif is kept as a plain View because only its background is used, for the
         * animation and the static icon.
         */
        ChatRightVoiceHolder(View view) {
            super(view);
            time_right = (TextView) view.findViewById(R.id.time_right);
            view_voiceGif = view.findViewById(R.id.view_voiceGif);
            tv_voiceContent = (TextView) view.findViewById(R.id.tv_voiceContent);
            tv_voiceTime = (TextView) view.findViewById(R.id.tv_voiceTime);
            resend_right = (ImageView) view.findViewById(R.id.resend_right);
            progress_right = (ProgressBar) view.findViewById(R.id.progress_right);
        }
    }

    // 左侧语音控件
    public class ChatLeftVoiceHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the other party's voice row. It has no status views but adds the avatar and
         * group sender name.
         */
        TextView time_left;
        TextView tv_voiceContent;
        TextView tv_voiceTime;
        TextView tv_otherSideName;
        ImageView imghead_left;
        View view_voiceGif;

        /**
         * tv_otherSideName is shown only for group chats in the left-side branches that handle
         * remarks.
         */
        ChatLeftVoiceHolder(View view) {
            super(view);
            time_left = (TextView) view.findViewById(R.id.time_left);
            tv_voiceContent = (TextView) view.findViewById(R.id.tv_voiceContent);
            tv_voiceTime = (TextView) view.findViewById(R.id.tv_voiceTime);
            tv_otherSideName = (TextView) view.findViewById(R.id.tv_otherSideName);
            imghead_left = (ImageView) view.findViewById(R.id.imghead_left);
            view_voiceGif = view.findViewById(R.id.view_voiceGif);
        }
    }

    // 左侧图片控件
    public class ChatLeftImageHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the other party's image row.
         */
        View lay_chatleft;
        TextView time_left, tv_otherSideName;
        ImageView imghead_left, image_content;

        /**
         * The left image layout names its picture view img_content, unlike the right layouts,
         * which use image_content. Taps are still reported with R.id.image_content.
         */
        ChatLeftImageHolder(View view) {
            super(view);
            lay_chatleft = (View) view.findViewById(R.id.lay_chatleft);
            image_content = (ImageView) view.findViewById(R.id.img_content);
            time_left = (TextView) view.findViewById(R.id.time_left);
            tv_otherSideName = (TextView) view.findViewById(R.id.tv_otherSideName);
            imghead_left = (ImageView) view.findViewById(R.id.imghead_left);
        }
    }

    // 右侧 宣教文档控件
    public class ChatRightEdudocHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the own education prescription card.
         */
        View lay_xuanjiaoContent;
        TextView time_right, tv_eduContent, tv_content;
        ImageView resend_right;
        ProgressBar progress_right;

        /**
         * Bind fills tv_content and the status views and listens on lay_xuanjiaoContent.
         */
        ChatRightEdudocHolder(View view) {
            super(view);
            lay_xuanjiaoContent = (View) view.findViewById(R.id.lay_xuanjiaoContent);
            time_right = (TextView) view.findViewById(R.id.time_right);
            tv_eduContent = (TextView) view.findViewById(R.id.tv_eduContent);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            resend_right = (ImageView) view.findViewById(R.id.resend_right);
            progress_right = (ProgressBar) view.findViewById(R.id.progress_right);
        }
    }

    // 右侧 住院文档控件
    public class ChatRightInhospitaldocHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the own inhospital document card.
         */
        View lay_inhospitalView;
        TextView time_right, tv_eduContent, tv_content;
        ImageView resend_right;
        ProgressBar progress_right;

        /**
         * Same view set as the education card, with lay_inhospitalView as the area that takes
         * taps.
         */
        ChatRightInhospitaldocHolder(View view) {
            super(view);
            lay_inhospitalView = (View) view.findViewById(R.id.lay_inhospitalView);
            time_right = (TextView) view.findViewById(R.id.time_right);
            tv_eduContent = (TextView) view.findViewById(R.id.tv_eduContent);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            resend_right = (ImageView) view.findViewById(R.id.resend_right);
            progress_right = (ProgressBar) view.findViewById(R.id.progress_right);
        }
    }


    // 右侧 问诊文档控件
    public class ChatRightASQDdocHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the askdoc layout, created for view type 26.
         */
        View lay_xuanjiaoContent;
        TextView time_right, tv_eduContent, tv_content;
        ImageView resend_right;
        ProgressBar progress_right;

        /**
         * Same ids as the education card holder, including lay_xuanjiaoContent.
         */
        ChatRightASQDdocHolder(View view) {
            super(view);
            lay_xuanjiaoContent = (View) view.findViewById(R.id.lay_xuanjiaoContent);
            time_right = (TextView) view.findViewById(R.id.time_right);
            tv_eduContent = (TextView) view.findViewById(R.id.tv_eduContent);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            resend_right = (ImageView) view.findViewById(R.id.resend_right);
            progress_right = (ProgressBar) view.findViewById(R.id.progress_right);
        }
    }

    // 右侧 视频控件
    public class ChatRightVideoHolder extends RecyclerView.ViewHolder {
        /**
         * Views of an own video row.
         */
        View lay_chatRight;
        TextView time_right;
        ImageView image_content, resend_right;
        ProgressBar progress_right;

        /**
         * It shares its ids with the right image holder, so both use image_content for the picture
         * and the same status views.
         */
        ChatRightVideoHolder(View view) {
            super(view);
            lay_chatRight = (View) view.findViewById(R.id.lay_chatRight);
            time_right = (TextView) view.findViewById(R.id.time_right);
            image_content = (ImageView) view.findViewById(R.id.image_content);
            resend_right = (ImageView) view.findViewById(R.id.resend_right);
            progress_right = (ProgressBar) view.findViewById(R.id.progress_right);
        }
    }

    // 右侧 图片控件
    public class ChatRightImageHolder extends RecyclerView.ViewHolder {
        /**
         * Views of an own image row.
         */
        View lay_chatRight;
        TextView time_right;
        ImageView image_content, resend_right;
        ProgressBar progress_right;

        ChatRightImageHolder(View view) {
            super(view);
            lay_chatRight = (View) view.findViewById(R.id.lay_chatRight);
            time_right = (TextView) view.findViewById(R.id.time_right);
            image_content = (ImageView) view.findViewById(R.id.image_content);
            resend_right = (ImageView) view.findViewById(R.id.resend_right);
            progress_right = (ProgressBar) view.findViewById(R.id.progress_right);
        }
    }

    // 右侧 文字控件
    public class ChatRightTextHolder extends RecyclerView.ViewHolder {
        /**
         * Views of an own text row.
         */
        View lay_chatRight;
        TextView time_right;
        EmojiconTextView content_right;
        ImageView resend_right;
        ProgressBar progress_right;

        /**
         * Used for both own text (21) and own call records (216), so both layouts must provide
         * these ids.
         */
        ChatRightTextHolder(View view) {
            super(view);
            lay_chatRight = (View) view.findViewById(R.id.lay_chatRight);
            time_right = (TextView) view.findViewById(R.id.time_right);
            content_right = (EmojiconTextView) view.findViewById(R.id.content_right);
            resend_right = (ImageView) view.findViewById(R.id.resend_right);
            progress_right = (ProgressBar) view.findViewById(R.id.progress_right);
        }
    }

    // 左侧住院 布局
    public class ChatLeftInhospitalHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the other party's inhospital card.
         */
        View lay_inhospitalView;
        TextView time_left;
        TextView tv_subject;
        TextView sumary;
        ImageView imghead_left;

        /**
         * onBindViewHolder binds time_left, imghead_left and lay_inhospitalView.
         */
        ChatLeftInhospitalHolder(View view) {
            super(view);
            lay_inhospitalView = (View) view.findViewById(R.id.lay_inhospitalView);
            time_left = (TextView) view.findViewById(R.id.time_left);
            tv_subject = (TextView) view.findViewById(R.id.tv_subject);
            sumary = (TextView) view.findViewById(R.id.sumary);
            imghead_left = (ImageView) view.findViewById(R.id.imghead_left);
        }
    }

    // 居中 会诊视频布局
    public class ChatCenterConsultVideoHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the consultation video card.
         */
        View lay_consultView;
        TextView tv_time;
        TextView tv_subject;
        TextView tv_content;

        /**
         * Shared by both sides for type 51, and bound with subject, summary, time and a card tap.
         */
        ChatCenterConsultVideoHolder(View view) {
            super(view);
            lay_consultView = (View) view.findViewById(R.id.lay_consultView);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_subject = (TextView) view.findViewById(R.id.tv_subject);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
        }
    }


    // 左侧续方布局
    public class ChatLeftContinuationHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the continuation card.
         */
        View lay_continuation;
        TextView tv_diagnose;
        TextView time_left;
        ImageView imghead_left;
        TextView tv_time;
        TextView tv_Content;

        /**
         * tv_time shows the first ten characters of the start time, while time_left is the row
         * timestamp that bind hides.
         */
        ChatLeftContinuationHolder(View view) {
            super(view);
            lay_continuation = (View) view.findViewById(R.id.lay_continuation);
            tv_diagnose = (TextView) view.findViewById(R.id.tv_diagnose);
            time_left = (TextView) view.findViewById(R.id.time_left);
            imghead_left = (ImageView) view.findViewById(R.id.imghead_left);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_Content = (TextView) view.findViewById(R.id.tv_Content);
        }
    }

    // 左侧门诊布局
    public class ChatLeftMenzhenHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the outpatient opening card.
         */
        View lay_menzhenContent;
        TextView time_left;
        ImageView imghead_left;
        TextView tv_title;
        TextView tv_time;
        TextView tv_Content;
        RecyclerView recyclerview_img;

        /**
         * recyclerview_img hosts the nested photo grid that bind sets up with three columns.
         */
        ChatLeftMenzhenHolder(View view) {
            super(view);
            lay_menzhenContent = (View) view.findViewById(R.id.lay_menzhenContent);
            time_left = (TextView) view.findViewById(R.id.time_left);
            imghead_left = (ImageView) view.findViewById(R.id.imghead_left);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_Content = (TextView) view.findViewById(R.id.tv_Content);
            recyclerview_img = (RecyclerView) view.findViewById(R.id.recyclerview_img);
        }
    }

    // 左侧视频控件
    public class ChatLeftVideoHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the other party's video row.
         */
        View lay_chatleft;
        ImageView image_content;
        TextView time_left, tv_otherSideName;
        ImageView imghead_left;

        /**
         * Like the left image holder, it finds the picture under img_content.
         */
        ChatLeftVideoHolder(View view) {
            super(view);
            lay_chatleft = (View) view.findViewById(R.id.lay_chatleft);
            image_content = (ImageView) view.findViewById(R.id.img_content);
            time_left = (TextView) view.findViewById(R.id.time_left);
            tv_otherSideName = (TextView) view.findViewById(R.id.tv_otherSideName);
            imghead_left = (ImageView) view.findViewById(R.id.imghead_left);
        }
    }

    // 左侧文字控件
    public class ChatLeftTextHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the other party's text row.
         */
        View lay_chatleft;
        TextView time_left;
        EmojiconTextView content_left;
        ImageView imghead_left;
        TextView tv_otherSideName;

        /**
         * Used for left text (11), left call records (116) and the default fallback, so all of
         * those layouts must provide these ids.
         */
        ChatLeftTextHolder(View view) {
            super(view);
            lay_chatleft = view.findViewById(R.id.lay_chatleft);
            time_left = (TextView) view.findViewById(R.id.time_left);
            content_left = (EmojiconTextView) view.findViewById(R.id.content_left);
            imghead_left = (ImageView) view.findViewById(R.id.imghead_left);
            tv_otherSideName = (TextView) view.findViewById(R.id.tv_otherSideName);
        }
    }

    // 「未应答」 「音视频记录」 「结束会话」 显示控件  只需要绑定文字内容 即可
    public class ChatCenterEndInquiryHolder extends RecyclerView.ViewHolder {
        /**
         * Views shared by the centered end-of-inquiry and unanswered rows.
         */
        View lay_chatCenter;
        TextView tv_time;
        TextView tv_content;

        /**
         * Shared by codes 100, 110 and 131; only tv_time and tv_content are bound.
         */
        ChatCenterEndInquiryHolder(View view) {
            super(view);
            lay_chatCenter = view.findViewById(R.id.lay_chatCenter);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
        }
    }

    /**
     * One callback for all row events. ViewId is the id of the tapped view: resend_right,
     * image_content, imghead_left, lay_xuanjiaoContent, lay_inhospitalView, lay_consultView or
     * lay_continuation. It can also be mUpdateItemResId with position -1, when cosTransform hands
     * back an item with a refreshed address.
     */
    public interface ItemClickInterface{
        void onItemClick(ConsultationModel itemData, int position, int ViewId);
    }

    /**
     * Plays a clip through MediaManager.playSound and resets the bubble when playback ends. If
     * playSound returns false, the reset runs at once, so the bubble stops animating even when
     * playback cannot start. isRight picks which static icon setVoiceView restores.
     */
    private void setPlayVoice(String localVoicePath, final View view_voiceGif, final ConsultationModel itemData, final int position, final int isRight) {
        // The completion listener is handed to playSound, and the boolean result tells whether
        // playback started.
        if (!MediaManager.playSound( localVoicePath, new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                LogUtil.e("-- 音乐播放完毕 --");
                setVoiceView(view_voiceGif, itemData, position, isRight);
            }
        })) {// 未正常播放 完毕
            // Failed start: the bubble is reset right away, as if playback had finished.
            LogUtil.e("-- 音乐播放错误，完毕 --");
            setVoiceView(view_voiceGif, itemData, position, isRight);
        }

    }

    /**
     * Returns a voice bubble to rest: it stops the animation, sets the static icon for its side,
     * clears the item's selected flag, stores the item back at its bound position and redraws
     * every row.
     */
    private void setVoiceView(View view, ConsultationModel itemData, int position, int isRight) {
        try {
            // The cast is wrapped because the background may already be a static drawable; a
            // failing cast is ignored.
            AnimationDrawable animationDrawable = (AnimationDrawable) view.getBackground();
            if (null != animationDrawable) {
                animationDrawable.stop();
            }
        } catch (Exception e) {
        }

        // isRight 1 restores the right static icon; any other value restores the left one.
        if (1 == isRight) {// 右侧
            view.setBackgroundResource(R.drawable.playvoice_right_3);
        } else {
            view.setBackgroundResource(R.drawable.playvoice_left_3);
        }
        // Clearing the flag means the next bind shows this row at rest.
        itemData.setSelected(false);
        // Writes by index, using the position captured when playback was started from this row.
        mDataList.set(position, itemData);
        ChatRoomAdapter.this.notifyDataSetChanged();

    }

    /**
     * Marker view id sent with position -1 from cosTransform, so the host can tell an address
     * refresh from a tap. It has to differ from every layout id passed to onItemClick.
     */
    private int mUpdateItemResId = 9999;

    /**
     * Fetches a fresh address through HomeCtrl.cosTransform and redraws photoView with it. The
     * returned data is JSON for SendPictureContentModel. When the activity is still alive and a
     * listener exists, the new URL is written into originalImageData, serialized with GsonUtils
     * and stored as the content of itemData, and then the host is notified. Failures are only
     * logged.
     */
    public void cosTransform(final String cosTransUrl, final ImageView photoView, final ConsultationModel itemData, final SendPictureContentModel originalImageData) {
        HomeCtrl.cosTransform(cosTransUrl, new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data, String code, String message) {
                LogUtil.e("ChatRoomAdapter--获取cos对应的有效地址（半小时内）--成功,data = "+data);
                // A null parse result or an empty URL ends the success path with no change.
                SendPictureContentModel cosUrlData =
                        FastJsonUtil.getObject(data, SendPictureContentModel.class);
                // Without a usable URL, the view keeps whatever the failed request left in it.
                if(null!=cosUrlData&&!StringUtils.isEmptyWithNullStr(cosUrlData.getUrl())){

                    String netUrl = cosUrlData.getUrl();
                    // The Activity cast lets a result that arrives after the screen is destroyed
                    // be dropped before any Glide call.
                    if(null!=mContext&&null!=photoView&&!((Activity)mContext).isDestroyed()){
                        Glide.with((Context)mContext).load(netUrl)
                                .apply(GlideConfig.getOptionsWithRoundTransform(mContext,10))
                                .into(photoView);
                        MyGlideUrl myGlideUrl = new MyGlideUrl(netUrl);

                        Glide.with((Context)mContext).load(myGlideUrl).
                                apply(GlideConfig.getOptionsWithRoundTransform(mContext,10));

                        // The model and item are rewritten only when a listener exists to receive
                        // them.
                        if(null!=mItemClickListener){

                            // 将新地址写回数据源
                            originalImageData.setUrl(netUrl);
                            String netUrlContent = GsonUtils.toJsonStringUnHtmlEscape(originalImageData);
                            // newItemData is the same object as itemData, so the list entry
                            // already holds the new content before the host is told.
                            ConsultationModel newItemData = itemData;
                            newItemData.setContent(netUrlContent);
                            // Position -1 marks this as a data update rather than a tap on a row.
                            mItemClickListener.onItemClick(newItemData, -1, mUpdateItemResId);
                        }
                    }

                }
            }

            @Override
            protected void onAPIFailure(String data, String message, String code) {
                // On failure the item is left unchanged and nothing is redrawn.
                LogUtil.e("ChatRoomAdapter--获取cos对应的有效地址（半小时内）-----失败！"+message);
            }
        });
    }

}
