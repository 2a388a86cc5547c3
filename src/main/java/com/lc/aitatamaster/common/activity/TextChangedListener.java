package com.lc.aitatamaster.common.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lc.aitatamaster.base.Constant;

/**
 * Text watchers for input fields.
 */
public class TextChangedListener {

    /**
     * Keeps a password field at most Constant.LENGTH_MAX_PASSWORD characters long. A watcher is
     * used because the field's input filters are replaced afterwards.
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
                if (s.length() > Constant.LENGTH_MAX_PASSWORD) {
                    s.delete(Constant.LENGTH_MAX_PASSWORD, s.length());
                }
            }
        });
    }
}
