// Stand-in for emojicon (com.rockerhieu.emojicon.EmojiconEditText): an EditText; emoji are drawn by
// the system fonts (see EmojiconTextView).
package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiconEditText extends EditText {
    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
