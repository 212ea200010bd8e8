/*
 * Shortens a TextView's text to fit its lines with room for a trailing clickable string, then
 * appends that string in the given color and sends taps on it to the listener. The work waits for
 * a global layout pass, because the view's width is zero until it has been measured. The layout
 * listener removes itself after running once, so later layouts do not shorten the already
 * shortened text again.
 */
package com.evlalor.xkdoctor.utils;

import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class TestSpannableUtils {
    /**
     * @param textView   TextView
     * @param tempText   原文本
     * @param endStr     结束字符串
     * @param endStrColor 展开字符串颜色
     * @param listener     点击事件监听
     */
    public static void setEllipsize(final TextView textView, final String tempText, final String endStr, final int endStrColor, final View.OnClickListener listener) {
        //获取Observer对象
        ViewTreeObserver vto = textView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                TextPaint paint = textView.getPaint();
                //可用宽度乘以最大行数，减去结束字符串所占宽度
                float contentWidth = (textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight()) * textView.getMaxLines() - paint.getTextSize() * (endStr == null ? 0 : endStr.length() + 1);
                // Falls back to the view's current text when tempText is null or empty.
                CharSequence ellipsizeText = !TextUtils.isEmpty(tempText) ? tempText : textView.getText();
                // The text is cut and an ellipsis added only when it exceeds contentWidth; shorter
                // text comes back unchanged, and endStr is still appended.
                CharSequence charSequence = TextUtils.ellipsize(ellipsizeText, paint, contentWidth, TextUtils.TruncateAt.END);
                String endCharSequence = charSequence.toString() + endStr;
                SpannableStringBuilder ss = new SpannableStringBuilder(endCharSequence);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.onClick(widget);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Replaces the default link look: the given color, no underline and no
                        // shadow.
                        ds.setColor(endStrColor);
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                };
                // The span is placed by counting endStr's length back from the end, so only the
                // appended string is clickable and colored.
                ss.setSpan(clickableSpan, endCharSequence.length() - endStr.length(), endCharSequence.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(ss);
                // Hides the background LinkMovementMethod draws over a pressed span; the movement
                // method is what lets ClickableSpan receive taps.
                textView.setHighlightColor(Color.TRANSPARENT);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                // Must come after setMovementMethod, which makes the view focusable.
                textView.setFocusable(false);

                // removeOnGlobalLayoutListener exists only from API 16; older versions need the
                // deprecated name, hence the suppression.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }
}
