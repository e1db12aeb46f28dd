package com.eltalin.xys.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that shows emoji codes as images; the text itself keeps the codes, so getText()
 * gives what is sent.
 */
public class EmojiEditText extends EditText {

    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Inserts the emoji code at the cursor, replacing any selected text. */
    public void insertEmoji(String code) {
        Editable editable = getText();
        // min and max handle a selection made right to left. max(0, ...) turns -1, meaning no
        // cursor, into 0, so the code goes at the start.
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        // The inserted characters are the code itself with an image span, so getText() still holds
        // the code.
        editable.replace(start, end, EmojiTextView.toEmojiSpans(getContext(), code, (int) getTextSize()));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Any text set from outside is converted too, sized to the current text size.
        super.setText(text == null ? null : EmojiTextView.toEmojiSpans(getContext(), text, (int) getTextSize()), type);
    }
}
