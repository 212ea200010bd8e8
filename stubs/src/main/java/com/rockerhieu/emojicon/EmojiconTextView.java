// Stand-in for emojicon (com.rockerhieu.emojicon.EmojiconTextView): a TextView. The library drew emoji
// characters with its own images; the system fonts draw them now, so the text shows as it is.
package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiconTextView extends TextView {
    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
