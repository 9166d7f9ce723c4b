/*
 * Reformats the field's whole text after every edit: it keeps only the digits and puts the
 * separator back between pattern groups. The formatting flag stops the replace() inside the
 * watcher from starting another round of formatting.
 */
package com.nortator.smartapartment.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A card number field that groups the digits as they are typed: with pattern {4,4,4,4,3} and
 * separator " ", "6222001234567890123" shows as "6222 0012 3456 7890 123". Digits beyond the
 * pattern's total are dropped.
 */
public class BankEditText extends EditText {
    private int[] pattern = {4, 4, 4, 4};
    private String separator = " ";
    /**
     * True only while the watcher writes its own formatted text back.
     */
    private boolean formatting = false;

    public BankEditText(Context context) {
        this(context, null);
    }

    public BankEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String formatted = format(s.toString());
                // Replacing only when the text differs leaves text that is already formatted
                // untouched.
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
    }

    public void setPattern(int[] pattern) {
        this.pattern = pattern;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    /**
     * With the default {4,4,4,4}, "12345" keeps the digits "12345", takes "1234", adds the
     * separator, then "5" clipped by Math.min, giving "1234 5". A 17th digit is lost because the
     * loop ends after the fourth group. Empty or digit-free text gives "".
     */
    String format(String text) {
        String digits = text.replaceAll("[^0-9]", "");
        StringBuilder out = new StringBuilder();
        int pos = 0;
        for (int group : pattern) {
            if (pos >= digits.length()) {
                break;
            }
            if (pos > 0) {
                out.append(separator);
            }
            out.append(digits, pos, Math.min(pos + group, digits.length()));
            pos += group;
        }
        return out.toString();
    }
}
