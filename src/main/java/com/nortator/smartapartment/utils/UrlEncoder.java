package com.nortator.smartapartment.utils;

import android.util.Log;

public class UrlEncoder {
    /**
     * Hex digits used for percent-encoding.
     */
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    private static boolean isPercentEncoded(String canonical, int pos, int limit) {
        return pos + 2 < limit
                && canonical.charAt(pos) == '%'
                && hexDigitValue(canonical.charAt(pos + 1)) != -1
                && hexDigitValue(canonical.charAt(pos + 2)) != -1;
    }

    private static int hexDigitValue(char c) {
        if (c >= '0' && c <= '9')
            return c - '0';
        if (c >= 'a' && c <= 'f')
            return c - 'a' + 10;
        if (c >= 'A' && c <= 'F')
            return c - 'A' + 10;
        return -1;
    }

    private static String percentEncode(String encoded, int pos, int limit, String encodeSet, boolean alreadyEncoded,
                                        boolean strict, boolean plusIsSpace, boolean asciiOnly) {
        for (int i = pos; i < limit; ) {
            int codePoint = encoded.codePointAt(i);
            if (codePoint < 0x20
                    || codePoint == 0x7f
                    || codePoint >= 0x80 && asciiOnly
                    || encodeSet.indexOf(codePoint) != -1
                    || codePoint == '%'
                    && (!alreadyEncoded || strict && !isPercentEncoded(encoded, i, limit))
                    || codePoint == '+' && plusIsSpace) {
                // Slow path! At least one character must be encoded.
                okio.Buffer out = new okio.Buffer();
                out.writeUtf8(encoded, pos, i);
                writeEncoded(out, encoded, i, limit, encodeSet, alreadyEncoded, strict, plusIsSpace, asciiOnly);
                return out.readUtf8();
            }
            i += Character.charCount(codePoint);
        }

        // Fast path! Nothing to encode.
        return encoded.substring(pos, limit);
    }

    /**
     * Appends the URL-encoded representation of a substring of {@code input} to
     * {@code out}.
     *
     * @param alreadyEncoded true to leave '%' as-is; false to convert it to
     *                       '%25'.
     * @param strict         true to encode '%' if it is not the prefix of a valid
     *                       percent encoding.
     * @param plusIsSpace    true to handle '+' separately from the encode set.
     * @param asciiOnly      true to encode all non-ASCII codepoints.
     */
    private static void writeEncoded(okio.Buffer out, String input, int pos, int limit, String encodeSet,
                                     boolean alreadyEncoded, boolean strict, boolean plusIsSpace, boolean asciiOnly) {
        okio.Buffer piece = null;
        for (int i = pos; i < limit; ) {
            int codePoint = input.codePointAt(i);
            if (alreadyEncoded
                    && (codePoint == '\t' || codePoint == '\n' || codePoint == '\f' || codePoint == '\r')) {
                // Skip this character.
                Log.d(UrlEncoder.class.getName(), "codePoint:" + codePoint);
            } else if (codePoint == '+' && plusIsSpace) {
                // Encode '+'.
                out.writeUtf8(alreadyEncoded ? "+" : "%2B");
            } else if (codePoint < 0x20
                    || codePoint == 0x7f
                    || codePoint >= 0x80 && asciiOnly
                    || encodeSet.indexOf(codePoint) != -1
                    || codePoint == '%'
                    && (!alreadyEncoded || strict && !isPercentEncoded(input, i, limit))) {
                // Percent encode this character.
                if (piece == null) {
                    piece = new okio.Buffer();
                }
                piece.writeUtf8CodePoint(codePoint);

                while (!piece.exhausted()) {
                    int b = piece.readByte() & 0xff;
                    out.writeByte('%');
                    out.writeByte(HEX_DIGITS[(b >> 4) & 0xf]);
                    out.writeByte(HEX_DIGITS[b & 0xf]);
                }
            } else {
                // This character doesn't need encoding. Just copy it over.
                out.writeUtf8CodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
    }

    static String canonicalize(String input, String encodeSet,
	            boolean alreadyEncoded, boolean strict) {
	        return percentEncode(input, 0, input.length(), encodeSet, alreadyEncoded, strict,
	                true, true);
	    }
}
