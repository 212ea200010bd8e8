/*
 * Shows a dialog listing the package's weekly time slots and a grid of eight selectable dates,
 * today plus the next seven days, above an optional message. On first creation, init() fills both
 * lists and wires the buttons. Tapping a date makes it the only selected one, and confirm reports
 * the selected date's yyyyMMdd-style key through the ClickListenerInterface. The message can be
 * HTML, plain text, or plain text with every digit drawn in blue, and setContentStr can replace it
 * later. The window is sized to 80% of the screen width and 55% of its height.
 */
package com.evlalor.xkdoctor.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.adapter.ShowArrangeAdapter;
import com.evlalor.xkdoctor.adapter.ShowArrangeDateAdapter;
import com.evlalor.xkdoctor.model.arrange.ArrangeDateModel;
import com.evlalor.xkdoctor.model.setting.ServeManageBean;
import com.evlalor.xkdoctor.utils.DateUtils;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description:选择日期
 */

public class ShowArrangeDialog extends Dialog {
    protected Context mContext;
    /**
     * Chooses HTML rendering for the message; it takes priority over mHasFuText when both are set.
     */
    protected boolean mHasHtmlContent = false;

    protected String content;
    protected String confirmButtonText;
    /**
     * An empty value hides the cancel button in init().
     */
    protected String cacelButtonText;
    /**
     * Stays true in this class, so the extra margins below are applied whenever HTML content is
     * shown.
     */
    private boolean hasNoTitle = true;
    private boolean mHasFuText = false;//内容中的数字是否标为蓝色

    protected TextView tvContent;
    protected TextView tvCancel;
    protected View vMiddle;

    private List<ServeManageBean.InquiryListBean.TemplateWeekListBean> templateWeekList;//套餐时间段集合
    private ShowArrangeAdapter mAdapter;
    private ShowArrangeDateAdapter arrangeDateAdapter;

    protected ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm(String date);

        void doCancel();
    }

    /**
     * Empty message and cancel texts become the empty string, and an empty confirm text becomes
     * 确认. The slot list is passed to the adapter unchanged.
     */
    public ShowArrangeDialog(Context context,List<ServeManageBean.InquiryListBean.TemplateWeekListBean> templateWeekList, String content,String confirmButtonText, String cacelButtonText,boolean hasHtmlContent,boolean hasFuText) {
        super(context, R.style.translucent_dialog);
        this.mContext = context;
        this.templateWeekList = templateWeekList;
        this.content = StringUtils.isEmptyWithNullStr(content) ? "" : content;
        this.confirmButtonText = StringUtils.isEmptyWithNullStr(confirmButtonText) ? "确认" : confirmButtonText;
        this.cacelButtonText = StringUtils.isEmptyWithNullStr(cacelButtonText) ? "" : cacelButtonText;
        this.mHasHtmlContent = hasHtmlContent;
        this.mHasFuText = hasFuText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.show_arrange_dialog, null);
        setContentView(view);

        tvContent = (TextView) view.findViewById(R.id.content);
        TextView tvConfirm = (TextView) view.findViewById(R.id.confirm);
        tvCancel = (TextView) view.findViewById(R.id.cancel);
        vMiddle = (View) view.findViewById(R.id.divideline);


        RecyclerView rvList = (RecyclerView) view.findViewById(R.id.rv_source);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty and gets the slot list through setNewData, followed by an
        // explicit refresh.
        mAdapter = new ShowArrangeAdapter(null);
        rvList.setAdapter(mAdapter);
        mAdapter.setNewData(templateWeekList);
        mAdapter.notifyDataSetChanged();


        //日期----------------------------------------------------------------------
        List<ArrangeDateModel> dates = new ArrayList<>();
        // Builds eight entries for offsets 0 to 7 days from today. Each key comes from DateUtils
        // as a full date, while the label is 今天 for offset 0 and a month/day text for the others.
        // Offset 7 starts selected, so confirm has a date even if the user never taps one.
        for (int i = 0; i < 8; i++) {
            ArrangeDateModel arrangeDate = new ArrangeDateModel();
            String yyyyMMdd = DateUtils.getAddDateyyyyMMDD(i);
            String MMdd = DateUtils.getAddDateMMDD_CHN(i);
            if (i == 0) {
                arrangeDate.setDateKey(yyyyMMdd);
                arrangeDate.setDateValue("今天");
                dates.add(arrangeDate);
            } else if (i == 7) {
                arrangeDate.setDateKey(yyyyMMdd);
                arrangeDate.setDateValue(MMdd);
                arrangeDate.setSelected(true);
                dates.add(arrangeDate);
            } else {
                arrangeDate.setDateKey(yyyyMMdd);
                arrangeDate.setDateValue(MMdd);
                dates.add(arrangeDate);
            }
        }
        // Looked up through the dialog rather than the inflated view; this works because
        // setContentView has already run.
        RecyclerView rv_date = (RecyclerView) findViewById(R.id.rv_date);
        // With three columns, the eight dates fill rows of 3, 3 and 2.
        rv_date.setLayoutManager(new GridLayoutManager(mContext, 3));
        arrangeDateAdapter = new ShowArrangeDateAdapter(null);
        rv_date.setAdapter(arrangeDateAdapter);
        arrangeDateAdapter.setNewData(dates);
        arrangeDateAdapter.notifyDataSetChanged();
        //----------------------------------------------------------------------

        if (content != null && !StringUtils.isEmptyWithNullStr(content)) {
            tvContent.setVisibility(View.VISIBLE);

            if (mHasHtmlContent) {
                if (Build.VERSION.SDK_INT >= 24) {
                    tvContent.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvContent.setText(Html.fromHtml(content));
                }
                // Adds 0.2 pixels of extra space per line with a multiplier of 1, and sets the
                // text size to 15sp.
                tvContent.setLineSpacing(0.2f, 1f); // 每行间距
                tvContent.setTextSize(15);
                if (hasNoTitle) {
                    LinearLayout.LayoutParams textLp = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
                    // Margins are in pixels: 15 left, 80 top, 15 right, 5 bottom. The large top
                    // margin leaves room in place of a title.
                    textLp.setMargins(15, 80, 15, 5);
                    tvContent.setLayoutParams(textLp);
                }
            } else if (mHasFuText) {
                SpannableStringBuilder style = new SpannableStringBuilder(content);
                // Matches single digits, so each digit gets its own one-character span. For
                // example, 共12天 records indices 1 and 2, and both digits turn blue.
                Pattern pattern = Pattern.compile("[0-9]");    //数字
                Matcher matcher = pattern.matcher(content);
                List<Integer> indexList = new ArrayList<>();;    //需要添加色值的起始下标
                while (matcher.find()){
                    int index = matcher.start();
                    indexList.add(index);
                }
                // When no digit is found, the plain string is set instead of an unstyled
                // SpannableStringBuilder.
                if (indexList.size() > 0) {
                    for (int j = 0; j < indexList.size(); j++) {
                        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.blue_4785ff)), indexList.get(j), indexList.get(j) + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    tvContent.setText(style);
                } else {
                    tvContent.setText(content);
                }
            } else {
                tvContent.setText(content);
            }
        } else {
            tvContent.setVisibility(View.GONE);
            tvContent.setText("");
        }

        tvConfirm.setText(confirmButtonText);
        // Only the cancel button is hidden here; the divider keeps its layout visibility unless
        // setShowCancel changes it.
        if (StringUtils.isEmptyWithNullStr(cacelButtonText)) { // 如果为空，隐藏“取消”按钮
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setText(cacelButtonText);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListenerInterface.doCancel();
                }
            });
        }

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls doConfirm once for each selected date. Because the item click handler
                // keeps exactly one date selected, and offset 7 is selected at first, this
                // normally fires once.
                List<ArrangeDateModel> dateList = arrangeDateAdapter.getData();
                for (int i = 0; i < dateList.size(); i++) {
                    if (dateList.get(i).isSelected()){
                        clickListenerInterface.doConfirm(dateList.get(i).getDateKey());
                    }
                }
            }
        });

        // Marks the tapped date as selected and clears all others by comparing keys. The eight
        // keys are consecutive days, so exactly one entry matches.
        arrangeDateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter BaseQuickAdapter, View view, int position) {
                if (BaseQuickAdapter != null && BaseQuickAdapter.getItem(position) != null) {
                    ArrangeDateModel mPermission = (ArrangeDateModel) BaseQuickAdapter.getItem(position);
                    List<ArrangeDateModel> datas = arrangeDateAdapter.getData();
                    if (mPermission != null) {
                        for (int i = 0; i < datas.size(); i++) {
                            if (mPermission.getDateKey().equals(datas.get(i).getDateKey())) {
                                datas.get(i).setSelected(true);
                            } else {
                                datas.get(i).setSelected(false);
                            }
                        }
                        // The same list instance is passed back to the adapter, and
                        // notifyDataSetChanged redraws every cell with the new selection.
                        arrangeDateAdapter.setNewData(datas);
                        arrangeDateAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // 设置宽度
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // On a 1080×1920 screen this gives an 864×1056-pixel window.
        lp.width = (int) (metrics.widthPixels * 0.8);
        lp.height = (int) (metrics.heightPixels * 0.55);

        dialogWindow.setAttributes(lp);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Must run after init(), because tvContent is null until then. Unlike init(), it has no
     * digit-colouring branch, so non-HTML text is always set as plain text.
     */
    public void setContentStr(String content) {
        this.content = content;
        if (content != null && !StringUtils.isEmptyWithNullStr(content)) {
            tvContent.setVisibility(View.VISIBLE);
            if (mHasHtmlContent) {
                if (Build.VERSION.SDK_INT >= 24) {
                    tvContent.setText(Html.fromHtml(this.content, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvContent.setText(Html.fromHtml(this.content));
                }
                tvContent.setLineSpacing(0.2f, 1f); // 每行间距
                tvContent.setTextSize(15);
                if (hasNoTitle) {
                    LinearLayout.LayoutParams textLp = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
                    textLp.setMargins(15, 80, 15, 5);
                    tvContent.setLayoutParams(textLp);
                }
            } else {
                tvContent.setText(this.content);
            }
        } else {
            tvContent.setVisibility(View.GONE);
            tvContent.setText("");
        }
    }

    /**
     * Shows or hides both the cancel button and the divider beside it; also usable only after
     * init().
     */
    public void setShowCancel(boolean isShow) {
        if (isShow) {
            tvCancel.setVisibility(View.VISIBLE);
            vMiddle.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.GONE);
            vMiddle.setVisibility(View.GONE);
        }
    }

}
