package com.evlalor.xkdoctor.widget;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母（按 GB2312 一级汉字的拼音分区），非汉字原样保留
 */
public class CharacterParser {
    private static final CharacterParser INSTANCE = new CharacterParser();
    /**
     * 各首字母在 GB2312 中的起始区位码（没有以 I、U、V 开头的拼音）
     */
    private static final int[] AREA_CODES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] LETTERS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L',
            'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    private CharacterParser() {
    }

    /**
     * 每个汉字取拼音首字母（大写），如 "内科" 为 "NK"
     */
    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        for (char c : chs.toCharArray()) {
            sb.append(firstLetter(c));
        }
        return sb.toString();
    }

    private char firstLetter(char c) {
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length < 2) {
                return c;
            }
            int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
            for (int i = 0; i < LETTERS.length; i++) {
                if (code >= AREA_CODES[i] && code < AREA_CODES[i + 1]) {
                    return LETTERS[i];
                }
            }
        } catch (UnsupportedEncodingException e) {
            return c;
        }
        return c;
    }
}
