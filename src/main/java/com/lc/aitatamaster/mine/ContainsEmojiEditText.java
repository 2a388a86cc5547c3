/*
 * Blocks emoji typed into an EditText by watching every edit. Before each change it saves the
 * whole current text; after a change that inserts two or more chars, it checks those chars and, if
 * any is flagged, restores the saved text and moves the cursor to the end. The resetText flag
 * marks the restoring setText, so the watcher pass that this call triggers neither saves nor
 * checks, and then clears the flag.
 */
package com.lc.aitatamaster.mine;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class ContainsEmojiEditText extends EditText {
    private Context mContext = null;
    /**
     * True only between the restoring setText and the onTextChanged it triggers; without it the
     * restore would be saved and checked like a user edit.
     */
    private boolean resetText;
    private String inputAfterText;
    private int cursorPos;

    public ContainsEmojiEditText(Context context) {
        super(context);
        mContext = context;
        initEditText();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initEditText();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initEditText();
    }

    private void initEditText() {
        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                if (!resetText) {
                    cursorPos = getSelectionEnd();
                    inputAfterText = s.toString();
                }
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (!resetText) {
                    // Only insertions of two or more chars are checked, since a character beyond
                    // the basic plane is stored as a surrogate pair of length 2; a single typed
                    // char is never inspected.
                    if (count >= 2) {//表情符號的字符长度 进行重置内容
                        CharSequence input = s.subSequence(start, start + count);
                        if (containsEmoji(input.toString())) {
                            resetText = true;
                            //是表情符号就将文本还原为输入表情符号之前的内容
                            setText(inputAfterText);
                            CharSequence text = getText();
                            if (text instanceof Spannable) {
                                Spannable spanText = (Spannable) text;
                                Selection.setSelection(spanText, text.length());
                            }
                        }
                    }
                } else {
                    resetText = false;
                }
            }

            public void afterTextChanged(Editable s) {
            }

        });
    }

    /**
     * Returns true at the first char outside the ranges accepted below. Example: in "a😀" the 'a'
     * (0x61) passes, but the high surrogate 0xD83D falls in the gap 0xD800–0xDFFF, so the result
     * is true; an empty string gives false.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));

    }
}
