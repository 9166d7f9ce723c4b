/*
 * Limits text input to non-negative decimals with one point, two places after it, no digit after a
 * lone leading 0, and a value of at most 2147483647. Returning "" drops the typed text, returning
 * the replaced span leaves the field as it was, and returning source accepts it.
 */
package com.nortator.smartapartment.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter{

    Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        // An empty source is a deletion; returning "" lets it go through.
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        Matcher matcher = numberPattern.matcher(source);

        //有小数点
        if (destText.contains(".")) {
            //是数字或小数点
            if (matcher.matches()) {
                //小数点已存在时不可点
                if (".".equals(sourceText)) {
                    return "";
                }
                //小数点后最多2位
                int index = destText.indexOf(".");
                // Measured from the edit position: with 3.14 and the cursor at the end, dend is 4
                // and index is 1, so size 3 refuses a third place.
                int size = dend - index;
                if (size > 2) {
                    return dest.subSequence(dstart, dend);
                }
            } else {
                return "";
            }
        } else {
            //是数字或小数点
            if (matcher.matches()) {
                //第一个为小数点时不可输入
                if (".".equals(source) && TextUtils.isEmpty(destText)) {
                    return "";
                }
                //第一个数字为0时，第二个字符只能是小数点
                if ("0".equals(destText) && !".".equals(sourceText)) {
                    return "";
                }
            } else {
                return "";
            }
        }
        //数值不能超过 2147483647
        try {
            // The new text is appended to the old whatever the cursor position. 2147483647
            // followed by 1 exceeds the limit, and a non-number such as a lone point lands in the
            // catch.
            double result = Double.parseDouble(destText + sourceText);
            if (result > 2147483647) {
                return dest.subSequence(dstart, dend);
            }
        } catch (NumberFormatException e) {
            return "";
        }

        return sourceText;
    }
}
