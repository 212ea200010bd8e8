/*
 * Binds chat messages to RecyclerView rows through a multi-type quick adapter, choosing a layout
 * by item type and then dressing each row by the message's style code. convert first parses the
 * message content as JSON to pull out the display text and an image path. It then toggles the card
 * sections so only the one matching the style code shows, decides per message whether its
 * timestamp is shown, and fills the chosen section. Sent and received rows also get avatars from
 * the two head-icon fields, send-state icons and a recall notice, while the other row types get
 * their time, notice text or click targets. The two getPreviewImg methods turn image messages into
 * the paths used for previewing.
 */
package com.example.mylibraryslow.main.chat;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.myim.http.httpBean.SendContentBody;
import com.example.mylibraryslow.R;
import com.example.mylibraryslow.base.FileUrlUtil;
import com.example.mylibraryslow.base.GlideUtils;
import com.example.mylibraryslow.cos.DateUtils;
import com.example.mylibraryslow.greendaobean.NewChatbean;
import com.example.mylibraryslow.main.chat.emojiutils.EmojiConversionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class ChatAdapter extends BaseMultiItemQuickAdapter<NewChatbean, BaseViewHolder> {
    /**
     * Avatar path for sent rows; it stays empty until setSendHeadIcon is called, and convertRight
     * passes it through FileUrlUtil.getUrl before loading.
     */
    private String sendHeadIcon = "";//我的图标
    /**
     * Avatar path for received rows, loaded the same way by convertLeft.
     */
    private String receiveHeadIcon = "";//要说话的人

    /**
     * Item types for rows that are not chat bubbles; types 1 and 2, registered in the constructor,
     * are the bubbles whose avatars come from receiveHeadIcon and sendHeadIcon respectively.
     */
    public static final int TYPE_Tishi = 7;
    public static final int TYPE_No = 8;
    public static final int TYPE_Over = 100;
    public static final int TYPE_Pingjia = 101;
    public static final int TYPE_Zhenqian = 120;

    public String getSendHeadIcon() {
        return sendHeadIcon;
    }

    public void setSendHeadIcon(String sendHeadIcon) {
        this.sendHeadIcon = sendHeadIcon;
    }

    public String getReceiveHeadIcon() {
        return receiveHeadIcon;
    }

    public void setReceiveHeadIcon(String receiveHeadIcon) {
        this.receiveHeadIcon = receiveHeadIcon;
    }

    public ChatAdapter(List<NewChatbean> data) {
        super(data);
        // Each item type must be registered with a layout here before rows of that type can be
        // bound; TYPE_Over and TYPE_Tishi share one layout and are filled identically in convert.
        addItemType(TYPE_Pingjia, R.layout.activity_chat_item_gopingjia_slow);
        addItemType(TYPE_No, R.layout.activity_chat_item_noxiaoxi_slow);
        addItemType(TYPE_Over, R.layout.activity_chat_item_xiaoxitishi_slow);
        addItemType(TYPE_Tishi, R.layout.activity_chat_item_xiaoxitishi_slow);
        addItemType(TYPE_Zhenqian, R.layout.activity_chat_item_zhenqianxinxi_slow);
        addItemType(1, R.layout.activity_chat_item_left_slow);
        addItemType(2, R.layout.activity_chat_item_right_slow);
        mydata = data;
    }

    List<NewChatbean> mydata;

    @Override
    protected void convert(BaseViewHolder helper, NewChatbean item) {
        // Both values default to the raw content, so a message whose content is not JSON still
        // displays its text and image path.
        String bnr = item.getContent();
        String remotePath = item.getContent();
        JSONObject heqiJo = null;
        try {
            // Content that is not a JSON object throws here and leaves heqiJo null; the style 24,
            // 19 and 22 branches read heqiJo, so they depend on this parse having succeeded.
            heqiJo = new JSONObject(item.getContent());
            if (heqiJo.has("text")) {
                bnr = heqiJo.getString("text");//键是text的情况
            }
            if (heqiJo.has("remotePath")) {
                remotePath = heqiJo.getString("remotePath");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The username is filled but then hidden, and the content text is forced visible
            // before the style rules below may hide it again.
            helper.setText(R.id.tv_username, item.userName);
            helper.getView(R.id.tv_username).setVisibility(View.GONE);
            helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The voice icon and duration are reset on every bind because rows are recycled; only
            // the voice branch shows the icon again.
            helper.setGone(R.id.leftyuyin, false);
            helper.getView(R.id.mVoiceRecodeTime).setVisibility(View.GONE);
            // setGone(id, true) shows a view and false makes it gone, so each card section is
            // visible only for its own style code, and the text bubble is hidden exactly when the
            // style is an image ("2").
            helper
                    .setGone(R.id.rl_img, TextUtils.equals(item.styleJo.styleCode, "2"))//图片
                    .setGone(R.id.tv_content, !TextUtils.equals(item.styleJo.styleCode, "2"))
                    .setGone(R.id.jiuzhencardly, TextUtils.equals(item.styleJo.styleCode, "10"))//就诊卡
                    .setGone(R.id.yongyaojianyily, TextUtils.equals(item.styleJo.styleCode, "11"))//用药建议
                    .setGone(R.id.hulianwangyiyuanly, TextUtils.equals(item.styleJo.styleCode, "24"))//医院介绍
                    .setGone(R.id.xufangfasongly, TextUtils.equals(item.styleJo.styleCode, "19"))//随访卡
                    .setGone(R.id.gouyaoshenqingly, TextUtils.equals(item.styleJo.styleCode, "22"))//购药卡
                    .setGone(R.id.xinkaiyaopinly, TextUtils.equals(item.styleJo.styleCode, "23"))//新开药品卡
                    .setText(R.id.tv_time, item.replyTime)//时间
                    .addOnLongClickListener(R.id.tv_content)
                    .addOnLongClickListener(R.id.iv_content)
                    .addOnClickListener(R.id.tv_content)
                    .addOnClickListener(R.id.iv_content)
            ;
            //针对时间的处理
            if (helper.getPosition() == 0) {
                //第一条消息显示时间
                getData().get(helper.getPosition()).showtime = true;
            } else {
                // showtime is stored on the message, so once it is true it is never recomputed; a
                // false value is re-evaluated on each bind against the previous message's
                // replyTime.
                if (!getData().get(helper.getPosition()).showtime) {
                    Date date1, date2;
                    date1 = DateUtils.stringToDate(getData().get(helper.getPosition()).replyTime);
                    date2 = DateUtils.stringToDate(getData().get(helper.getPosition() - 1).replyTime);   //前一条消息的时间
                    // Example: replies at 10:00:00 and 10:00:45 give a diff of 45000 ms, which is
                    // above 30000, so the later message shows its time; a 20-second gap keeps it
                    // hidden.
                    long diff = date1.getTime() - date2.getTime();
                    //当前消息与其前一个消息相差时间超过30秒显示时间
                    if (diff > 30000) {
                        getData().get(helper.getPosition()).showtime = true;
                    } else {
                        getData().get(helper.getPosition()).showtime = false;
                    }
                }
            }
            //提示时间的显隐
            helper.setGone(R.id.tv_time, getData().get(helper.getPosition()).showtime);

            // The style branches below are exclusive. Any exception inside the enclosing try
            // silently ends this block, but the item-type handling after it still runs.
            if (TextUtils.equals(item.styleJo.styleCode, "24")) {
                helper.addOnClickListener(R.id.hulianwangyiyuanly);
                // INVISIBLE rather than GONE keeps the empty text bubble's space in the row.
                helper.getView(R.id.tv_content).setVisibility(View.INVISIBLE);
                //设置数据到页面  医院名称和图片
                if (heqiJo.has("title")) {
                    String str = heqiJo.getString("title");
                    helper.setText(R.id.item_hostial_name, str);
                }
                if (heqiJo.has("img")) {
                    String str = heqiJo.getString("img");
                    GlideUtils.loadRoundCircleImage(mContext, FileUrlUtil.getUrl(str), (ImageView) helper.getView(R.id.item_hostial_iv));
                }

            } else if (TextUtils.equals(item.styleJo.styleCode, "2")) {
                // Local images load straight from the content path; remote ones use the remotePath
                // parsed above, which falls back to the raw content.
                if (item.isLocalImage()) {
                    String imgPath = item.getContent();
                    GlideUtils.loadlocalImage(mContext, imgPath,
                            (ImageView) helper.getView(R.id.iv_content));
                } else {
                    //使用解析后的remotePath
                    String url = FileUrlUtil.getUrl(remotePath);
                    String ss = "" + url;
                    GlideUtils.loadImage(mContext, FileUrlUtil.getUrl(ss),
                            (ImageView) helper.getView(R.id.iv_content));
                }
            } else if (TextUtils.equals(item.styleJo.styleCode, "3")) {//语音
                //单独的icon显示
                helper.setText(R.id.tv_content, "        ");//空白区域点击生效
                helper.setGone(R.id.leftyuyin, true);
                // Item type 1 gets left-facing backgrounds and icons and every other type gets
                // right-facing ones; while playing, the frame animation is started from the
                // drawable just set.
                if (1 == item.getItemType()) {
                    TextView tview = helper.getView(R.id.tv_content);
                    tview.setBackgroundResource(R.drawable.z_voicedialogue_left);
                    tview.setBackgroundResource(R.drawable.dialogue_left);
                    if (item.playing) {
                        ((ImageView) helper.getView(R.id.leftyuyin)).setImageResource(R.drawable.frame_anim2);
                        AnimationDrawable anim = (AnimationDrawable) ((ImageView) helper.getView(R.id.leftyuyin)).getDrawable();
                        anim.start();
                    } else {
                        ((ImageView) helper.getView(R.id.leftyuyin)).setImageResource(R.drawable.playback_left_icon_01);
                    }
                } else {
                    TextView tview = helper.getView(R.id.tv_content);
                    tview.setBackgroundResource(R.drawable.z_voicedialogue_right);
                    tview.setBackgroundResource(R.drawable.dialogue_right);
                    if (item.playing) {
                        ((ImageView) helper.getView(R.id.leftyuyin)).setImageResource(R.drawable.frame_anim);
                        AnimationDrawable anim = (AnimationDrawable) ((ImageView) helper.getView(R.id.leftyuyin)).getDrawable();
                        anim.start();
                    } else {
                        ((ImageView) helper.getView(R.id.leftyuyin)).setImageResource(R.drawable.playback_right_icon_01);
                    }
                }

            } else if (TextUtils.equals(item.styleJo.styleCode, "19")) {//随访
                helper.getView(R.id.tv_content).setVisibility(View.GONE);
                helper.addOnClickListener(R.id.xufangfasongly);
                //设置数据到页面  医院医生
                String yiyuanyisheng = heqiJo.getString("doctorName");
                String zhicheng = heqiJo.getString("doctorIdentity");
                helper.setText(R.id.xufangfasongcontent, "让医生及时了解您的健康状况！");
                helper.setText(R.id.xufangfasongxiangqing, yiyuanyisheng + "    " + zhicheng);
                helper.setText(R.id.xufangfasongtitle, "健康问卷填写");
                //设置图片
                TextView tv = helper.getView(R.id.xufangfasongcontent);
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.im_tishi);
                // Compound drawables are drawn only once they have bounds, so the bounds are set
                // to the drawable's minimum size before it is attached to the left of the text.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv.setCompoundDrawables(drawable, null, null, null);
            } else if (TextUtils.equals(item.styleJo.styleCode, "22")) {//购药
                // This has its own try so that a malformed prescription still lets the click
                // listener and the bubble hiding below run.
                try {
                    String zhenduan = heqiJo.getString("diagnosisName");
                    helper.setText(R.id.gouyaoshenqing_shuzhenduan, zhenduan);
                    String kaidanshijain = heqiJo.getString("recipeTime");
                    helper.setText(R.id.gouyaoshenqing_kaidanshijian, kaidanshijain);
                    String yaopin = heqiJo.getString("recipeInfo");
                    Gson gson = new Gson();
                    // recipeInfo holds a JSON array string, which Gson turns into the list of
                    // drugs.
                    List<SendContentBody.RecipeInfo> lc = gson.fromJson(yaopin, new TypeToken<List<SendContentBody.RecipeInfo>>() {
                    }.getType());
                    AutoLinearLayout yaopinly = helper.getView(R.id.gouyaoshenqing_yaopinly);
                    // Clearing first matters because the row view is recycled; without it, drug
                    // lines from an earlier bind would remain.
                    yaopinly.removeAllViews();
                    for (int i = 0; i < lc.size(); i++) {
                        View yaopinitem = View.inflate(mContext, R.layout.item_slow_gouyao_yaopin, null);
                        TextView yaopinname = yaopinitem.findViewById(R.id.yaopinname);
                        TextView yaopinxijie = yaopinitem.findViewById(R.id.yaopinxijie);
                        yaopinname.setText(lc.get(i).physicName);
                        // Example: dosage 2, unit mg and dayCount 7 give "2mg  <frequency>  7天".
                        yaopinxijie.setText(lc.get(i).dosage + lc.get(i).dosageUnit + "  " + lc.get(i).frequency + "  " + lc.get(i).dayCount + "天");
                        yaopinly.addView(yaopinitem);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "convert: " + e.getMessage());
                }
                helper.addOnClickListener(R.id.gouyaoshenqingly);
                helper.getView(R.id.tv_content).setVisibility(View.GONE);
            } else if (TextUtils.equals(item.styleJo.styleCode, "23")) {//新开药品
                helper.addOnClickListener(R.id.xinkaiyaopinly);
                helper.getView(R.id.tv_content).setVisibility(View.GONE);
            } else {
                // Plain text and any unlisted style codes fall through to here; bnr is converted
                // so emoji codes become images.
                SpannableString spannableString = EmojiConversionUtils.INSTANCE.getExpressionString(mContext, bnr);
                helper.setText(R.id.tv_content, spannableString);
                if (1 == item.getItemType()) {
                    TextView tView= helper.getView(R.id.tv_content);
                    tView.setBackgroundResource(R.drawable.dialogue_left);
                } else {
                    TextView tView= helper.getView(R.id.tv_content);
                    tView.setBackgroundResource(R.drawable.dialogue_right);
                }
            }

            // Bubble rows get their avatar and send-state setup here; other item types get
            // nothing.
            switch (item.getItemType()) {
                case 2:
                    convertRight(helper, item);
                    break;
                case 1:
                    convertLeft(helper, item);
                    break;
            }
        } catch (Exception e) {
        }
        // Non-bubble item types are handled outside the try, so they are filled even if the
        // styling above failed.
        if (item.getItemType() == TYPE_Zhenqian) {
            helper.setText(R.id.tv_time, item.replyTime);
            helper.addOnClickListener(R.id.chakanzhenqianxinxi);
            helper.addOnLongClickListener(R.id.chakanzhenqianxinxi);
        } else if (item.getItemType() == TYPE_Tishi) {
            helper.setText(R.id.tv_time, item.replyTime);
            helper.setText(R.id.tishixinxi, bnr);
        } else if (item.getItemType() == TYPE_Over) {
            helper.setText(R.id.tv_time, item.replyTime);
            helper.setText(R.id.tishixinxi, bnr);
        } else if (item.getItemType() == TYPE_Pingjia) {
            helper.addOnClickListener(R.id.fuwupingjia);
        }
        // dStatus 1 marks a recalled message: the bubble is hidden and the recall notice is shown,
        // and the notice text differs for own and received messages.
        switch (item.getItemType()) {
            case 2:
                convertRight(helper, item);
                if (item.dStatus == 1) {
                    helper.setGone(R.id.rl_content, false);
                    helper.setGone(R.id.chakantishi, true);
                } else {
                    helper.setGone(R.id.rl_content, true);
                    helper.setGone(R.id.chakantishi, false);
                }
                helper.setText(R.id.liaotiantishixinxi, "您撤回了一条消息");
                break;
            case 1:
                convertLeft(helper, item);
                if (item.dStatus == 1) {
                    helper.setGone(R.id.rl_content, false);
                    helper.setGone(R.id.chakantishi, true);
                } else {
                    helper.setGone(R.id.rl_content, true);
                    helper.setGone(R.id.chakantishi, false);
                }
                helper.setText(R.id.liaotiantishixinxi, "对方撤回了一条消息");
                break;
        }
    }

    /**
     * Received rows show the other party's avatar and pass avatar clicks and long clicks to the
     * adapter's child listeners.
     */
    private void convertLeft(BaseViewHolder helper, NewChatbean item) {
        GlideUtils.loadChatUserCircleImage(mContext, FileUrlUtil.getUrl(getReceiveHeadIcon()),
                (ImageView) helper.getView(R.id.iv_photo));
        helper.addOnClickListener(R.id.iv_photo);
        helper.addOnLongClickListener(R.id.iv_photo);//收到消息人的头像设置点击和长按事件
    }

    /**
     * The failure icon shows whenever the send has not succeeded, while the loading view appears
     * only for unsent images. Both views get the same drawable: the loading image while isSending
     * is true, otherwise the failure icon.
     */
    private void convertRight(BaseViewHolder helper, NewChatbean item) {
        helper.setGone(R.id.iv_send_fail, !item.isSendSuccess());
        helper.setGone(R.id.iv_loading, !item.isSendSuccess() && TextUtils.equals(item.styleJo.styleCode, "2"));
        helper.addOnClickListener(R.id.iv_send_fail);
        helper.addOnClickListener(R.id.iv_loading);


        //加载自己的头像
        GlideUtils.loadChatUserCircleImage(mContext, FileUrlUtil.getUrl(getSendHeadIcon()),
                (ImageView) helper.getView(R.id.iv_photo));

        //正在发送时显示加载图标，否则显示发送失败图标
        if (item.isSending()) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.zhanwei_gray_slow)
                    .error(R.color.zhanwei_gray_slow)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext).load(R.drawable.icon_loading).apply(options).into((ImageView) helper.getView(R.id.iv_loading));
            Glide.with(mContext).load(R.drawable.icon_loading).apply(options).into((ImageView) helper.getView(R.id.iv_send_fail));
        } else {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.zhanwei_gray_slow)
                    .error(R.color.zhanwei_gray_slow)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext).load(R.drawable.icon_message_fail).apply(options).into((ImageView) helper.getView(R.id.iv_send_fail));
            Glide.with(mContext).load(R.drawable.icon_message_fail).apply(options).into((ImageView) helper.getView(R.id.iv_loading));
        }
    }

    /**
     * 获取所要预览图片的url地址
     */
    public ArrayList<String> getPreviewImg() {
        // Walks all messages in order and collects one path per image message, so an index into
        // the result counts image messages, not adapter positions. Remote images are resolved
        // through getPreviewImg(int), and local ones are kept as raw content.
        ArrayList<String> previewImgList = new ArrayList<>();

        for (int i = 0; i < getData().size(); i++) {
            if (TextUtils.equals(getData().get(i).styleJo.styleCode, "2")) {
                if (!getData().get(i).isLocalImage()) {
                    previewImgList.addAll(getPreviewImg(i));
                } else {
                    previewImgList.add(getData().get(i).getContent());
                }
            }
        }
        return previewImgList;
    }

    /**
     * 判断是否是网络图片，并对网络图片进行处理
     */
    public ArrayList<String> getPreviewImg(int position) {
        // Returns an empty list when the message at position is not an image, otherwise a single
        // path; position must be a valid index into getData().
        ArrayList<String> previewImgList = new ArrayList<>();
        if (TextUtils.equals(getData().get(position).styleJo.styleCode, "2")) {
            if (!getData().get(position).isLocalImage()) {
                //解析url
                String bnr = getData().get(position).getContent();
                try {
                    JSONObject heqiJo = new JSONObject(getData().get(position).getContent());
                    if (heqiJo.has("remotePath")) {
                        bnr = heqiJo.getString("remotePath");//json中键是remotePath
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                previewImgList.add(FileUrlUtil.getUrl(bnr));
            } else {
                previewImgList.add(getData().get(position).getContent());
            }
        }

        return previewImgList;
    }

    @Override
    public int getItemCount() {
        // Counts only the messages, replacing the base adapter's own item count.
        return getData().size();
    }
}
