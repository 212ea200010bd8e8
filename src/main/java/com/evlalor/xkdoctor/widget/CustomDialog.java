/*
 * Builds a confirm/cancel dialog from the widget_simple_dialog layout. The constructors only store
 * the title, content, button labels and display flags; onCreate then calls init, which inflates
 * the views, fills them and sizes the window to 90% of the screen width. Content is shown as HTML,
 * as plain text with each digit coloured blue, or as plain text, chosen by the two boolean flags
 * with HTML taking precedence. Button taps go to the ClickListenerInterface given to
 * setClicklistener. The view fields are assigned only inside init, so setContentStr and
 * setShowCancel need the dialog to have been created first.
 */
package com.evlalor.xkdoctor.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlalor.xkdoctor.R;
import com.evlalor.xkdoctor.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自定义dialog
 */

public class CustomDialog extends Dialog {

    /**
     * Set by init from whether a title is shown, and read by the HTML content branches to give the
     * content a larger top margin when no title sits above it.
     */
    private boolean hasNoTitle = true;
    private boolean mHasFuText = false;
    protected TextView tvCancel;
    protected View vMiddle;
    protected Context mContext;
    protected String title;
    protected String content;
    protected TextView tvContent;
    protected String confirmButtonText;
    /**
     * Left null by the constructors that take no cancel label, which makes init hide the cancel
     * button and its divider.
     */
    protected String cacelButtonText;
    /**
     * Must be set before either button is tapped, because the click handlers call it directly.
     */
    protected ClickListenerInterface clickListenerInterface;
    protected boolean mHasHtmlContent = false;
    private boolean mIsSysDialog = false; // 是否系统级别的dialog

    public interface ClickListenerInterface {
        void doCancel();
        void doConfirm();
    }

    /**
     * Title, content and cancel label stay null, so init shows only the confirm button unless
     * content is supplied later through setContentStr.
     */
    public CustomDialog(Context context, String confirmButtonText) {
        super(context, R.style.translucent_dialog);
        this.mContext = context;
        // Falls back to the default confirm label whenever StringUtils.isEmptyWithNullStr reports
        // the given text as empty.
        this.confirmButtonText = StringUtils.isEmptyWithNullStr(confirmButtonText) ? "确认" : confirmButtonText;
    }

    public CustomDialog(Context context, String title, String content, String confirmButtonText,
                        String cacelButtonText, boolean hasHtmlContent, boolean hasFuText) {
        super(context, R.style.translucent_dialog);
        this.mContext = context;
        this.title = title;
        // Empty content is stored as "", which makes init hide the content view.
        this.content = StringUtils.isEmptyWithNullStr(content) ? "" : content;
        this.confirmButtonText = StringUtils.isEmptyWithNullStr(confirmButtonText) ? "确认" : confirmButtonText;
        this.cacelButtonText = StringUtils.isEmptyWithNullStr(cacelButtonText) ? "取消" : cacelButtonText;
        this.mHasHtmlContent = hasHtmlContent;
        this.mHasFuText = hasFuText;
    }

    /**
     * cacelButtonText is left null here, so this dialog shows only the confirm button.
     */
    public CustomDialog(Context context, String title, String content, String confirmButtonText,
                        boolean hasHtmlContent, boolean hasFuText) {
        super(context, R.style.translucent_dialog);
        this.mContext = context;
        this.title = title;
        this.content = StringUtils.isEmptyWithNullStr(content) ? "" : content;
        this.confirmButtonText = StringUtils.isEmptyWithNullStr(confirmButtonText) ? "确认" : confirmButtonText;
        this.mHasHtmlContent = hasHtmlContent;
        this.mHasFuText = hasFuText;
    }

    /**
     * isSysDialog makes init give the window an overlay type so it can be shown above other apps.
     */
    public CustomDialog(Context context, String title, String content, String confirmButtonText,
                        boolean hasHtmlContent, boolean hasFuText, boolean isSysDialog) {
        super(context, R.style.translucent_dialog);
        this.mContext = context;
        this.title = title;
        this.content = StringUtils.isEmptyWithNullStr(content) ? "" : content;
        this.confirmButtonText = StringUtils.isEmptyWithNullStr(confirmButtonText) ? "确认" : confirmButtonText;
        this.mHasHtmlContent = hasHtmlContent;
        this.mHasFuText = hasFuText;
        this.mIsSysDialog = isSysDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are built here rather than in a constructor, so they exist only once the
        // dialog is first created, normally by show().
        init();
    }

    public void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.widget_simple_dialog, null);
        setContentView(view);
        TextView tvTitle = view.findViewById(R.id.title);
        tvContent = view.findViewById(R.id.content);
        TextView confirm = view.findViewById(R.id.confirm);
        tvCancel = view.findViewById(R.id.cancel);
        vMiddle = view.findViewById(R.id.divideline);
        //设置标题title
        if (title != null && !StringUtils.isEmptyWithNullStr(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            hasNoTitle = false;
        } else {
            hasNoTitle = true;
            tvTitle.setVisibility(View.GONE);
            tvTitle.setText("");
        }
        //设置提示内容
        if (content != null && !StringUtils.isEmptyWithNullStr(content)) {
            tvContent.setVisibility(View.VISIBLE);
            if (mHasHtmlContent) {
                // The Html.fromHtml overload that takes flags exists from API 24 (Android 7.0);
                // older versions fall back to the single-argument form.
                if (Build.VERSION.SDK_INT >= 24) {
                    /*以Html的形式呈现*/
                    tvContent.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));//兼容安卓7.0+网页的样式
                } else {
                    tvContent.setText(Html.fromHtml(content));
                }
                // Adds 0.2 px of extra line spacing with a 1.0 multiplier and sets 15 sp text, for
                // HTML content only.
                tvContent.setLineSpacing(0.2F, 1.0F);
                tvContent.setTextSize(15);
                if (hasNoTitle) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
                    // Margins are in pixels: 15 left and right, 80 top, 5 bottom, so the content
                    // moves down into the space the hidden title would take. The cast requires the
                    // content view's parent to be a LinearLayout.
                    params.setMargins(15, 80, 15, 5);
                    tvContent.setLayoutParams(params);
                }
            } else if (mHasFuText) { //数字标蓝显示
                SpannableStringBuilder spanContent = new SpannableStringBuilder(content);
                // Matches one digit at a time, so a run such as "120" yields three separate
                // matches and start positions.
                Pattern pattern = Pattern.compile("[0-9]");
                Matcher matcher = pattern.matcher(content);//匹配数字
                List<Integer> startCountList = new ArrayList<>();
                while (matcher.find()) {
                    startCountList.add(matcher.start());
                }
                if (startCountList.size() > 0) {
                    for (int i = 0; i < startCountList.size(); i++) {
                        // Each span covers [start, start + 1), exactly one character; for "Call
                        // 120" the digits at indices 5, 6 and 7 each get their own blue span.
                        spanContent.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.blue_4785ff)), startCountList.get(i), startCountList.get(i) + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    tvContent.setText(spanContent);
                } else {
                    // With no digits at all, the raw string is set instead of a span builder.
                    tvContent.setText(content);
                }
            } else {
                tvContent.setText(content);
            }
        } else {
            tvContent.setVisibility(View.GONE);
            tvContent.setText("");
        }

        confirm.setText(confirmButtonText);
        if (StringUtils.isEmptyWithNullStr(cacelButtonText)) {
            tvCancel.setVisibility(View.GONE);
            vMiddle.setVisibility(View.GONE);
        } else {
            tvCancel.setText(cacelButtonText);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Neither handler dismisses the dialog, so the listener must call dismiss
                    // itself if the dialog should close.
                    clickListenerInterface.doCancel();
                }
            });
        }

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListenerInterface.doConfirm();
            }
        });

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            if (mIsSysDialog) {
                // From Android O, apps must use TYPE_APPLICATION_OVERLAY for windows above other
                // apps; older versions use TYPE_SYSTEM_ALERT.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            DisplayMetrics d = mContext.getResources().getDisplayMetrics();
            // Only the width is changed; on a screen 1080 px wide the dialog is (int)(1080 * 0.9)
            // = 972 px wide.
            layoutParams.width = (int) (d.widthPixels * 0.9);
            dialogWindow.setAttributes(layoutParams);
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /*添加对文本的显示*/
    public void setContentStr(String str) {
        // Repeats init's HTML and plain-text handling but has no digit-colouring branch, so with
        // mHasFuText set the text appears uncoloured. Requires init to have run, since tvContent
        // is assigned there.
        content = str;
        if (content != null && !StringUtils.isEmptyWithNullStr(content)) {
            tvContent.setVisibility(View.VISIBLE);
            if (mHasHtmlContent) {
                if (Build.VERSION.SDK_INT >= 24) {
                    /*以Html的形式呈现*/
                    tvContent.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));//兼容安卓7.0+网页的样式
                } else {
                    tvContent.setText(Html.fromHtml(content));
                }
                tvContent.setLineSpacing(0.2F, 1.0F);
                tvContent.setTextSize(15);
                if (hasNoTitle) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
                    params.setMargins(15, 80, 15, 5);
                    tvContent.setLayoutParams(params);
                }
            } else {
                tvContent.setText(content);
            }
        } else {
            tvContent.setVisibility(View.GONE);
            tvContent.setText("");
        }
    }

    /**
     * Works only after init has assigned tvCancel and vMiddle; the divider is shown or hidden
     * together with the cancel button.
     */
    public void setShowCancel(boolean show) {
        if (show) {
            tvCancel.setVisibility(View.VISIBLE);
            vMiddle.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.GONE);
            vMiddle.setVisibility(View.GONE);
        }
    }

    public void setCancelButtonTextColor() {
        // Does nothing before init has run, because tvCancel is still null then and the colour is
        // not kept for later.
        if (tvCancel!=null)
            tvCancel.setTextColor(ContextCompat.getColor(mContext, R.color.blue_4785ff));
    }
}
