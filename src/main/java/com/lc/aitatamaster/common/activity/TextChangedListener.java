package com.lc.aitatamaster.common.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Text watchers for input fields.
 */
public class TextChangedListener {

    /**
     * Keeps a password field to visible ASCII characters (letters, digits and symbols), dropping
     * anything else as it is typed. A watcher is used because the field's input filters are
     * replaced afterwards.
     */
    public static void StringWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = s.length() - 1; i >= 0; i--) {
                    if (s.charAt(i) < '!' || s.charAt(i) > '~') {
                        s.delete(i, i + 1);
                    }
                }
            }
        });
    }
}
