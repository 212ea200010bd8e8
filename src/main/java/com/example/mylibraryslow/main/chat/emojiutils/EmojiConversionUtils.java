/*
 * Singleton enum that swaps bracketed codes in message text for emoji characters. CODES is the
 * single table, and EmojiWidget also reads it to build its picker.
 */
package com.example.mylibraryslow.main.chat.emojiutils;

import android.content.Context;
import android.text.SpannableString;

/**
 * 表情文字转换: 消息里的表情代码 (如 [微笑]) 换成对应的表情字符
 */
public enum EmojiConversionUtils {
    INSTANCE;

    /**
     * Each row is {code, emoji}, and the row order is also the order of the picker's buttons.
     */
    static final String[][] CODES = {
            {"[微笑]", "\uD83D\uDE42"}, {"[大笑]", "\uD83D\uDE04"}, {"[憨笑]", "\uD83D\uDE0A"}, {"[可爱]", "\uD83D\uDE0B"},
            {"[流泪]", "\uD83D\uDE22"}, {"[难过]", "\uD83D\uDE1E"}, {"[惊讶]", "\uD83D\uDE2E"}, {"[生气]", "\uD83D\uDE20"},
            {"[再见]", "\uD83D\uDC4B"}, {"[强]", "\uD83D\uDC4D"}, {"[握手]", "\uD83E\uDD1D"}, {"[鲜花]", "\uD83C\uDF39"},
            {"[爱心]", "\u2764\uFE0F"}, {"[OK]", "\uD83D\uDC4C"}, {"[抱拳]", "\uD83D\uDE4F"}, {"[加油]", "\uD83D\uDCAA"}
    };

    public SpannableString getExpressionString(Context context, String text) {
        // Null text yields an empty string rather than an exception.
        String s = text == null ? "" : text;
        for (String[] code : CODES) {
            // Plain, non-regex replacement of every occurrence, applied once per code in table
            // order.
            s = s.replace(code[0], code[1]);
        }
        // Wrapped as a SpannableString with no spans added.
        return new SpannableString(s);
    }
}
