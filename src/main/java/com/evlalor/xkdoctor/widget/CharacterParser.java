/*
 * Singleton created eagerly with a private constructor; it declares no other members.
 */
package com.evlalor.xkdoctor.widget;

/**
 * 汉字转拼音（ChoseDeptPresenter 持有其单例）
 */
public class CharacterParser {
    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    private CharacterParser() {
    }
}
