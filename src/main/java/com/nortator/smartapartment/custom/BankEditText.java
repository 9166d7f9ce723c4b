package com.nortator.smartapartment.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A card number field that groups the digits as they are typed: with the pattern {4,4,4,4,3} and
 * the separator " ", "6222020200112233" shows as "6222 0202 0011 2233".
 */
public class BankEditText extends EditText {
    private int[] pattern = {4, 4, 4, 4, 3};
    private String separator = " ";
    private boolean formatting;

    public BankEditText(Context context) {
        super(context);
        init();
    }

    public BankEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BankEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setPattern(int[] pattern) {
        this.pattern = pattern;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    private void init() {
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
                String grouped = group(s.toString().replace(separator, ""));
                if (!grouped.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                }
            }
        });
    }

    private String group(String digits) {
        StringBuilder out = new StringBuilder();
        int at = 0;
        for (int i = 0; i < pattern.length && at < digits.length(); i++) {
            int end = Math.min(digits.length(), at + pattern[i]);
            if (out.length() > 0) {
                out.append(separator);
            }
            out.append(digits, at, end);
            at = end;
        }
        return out.toString();
    }
}
