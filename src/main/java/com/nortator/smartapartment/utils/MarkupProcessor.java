package com.nortator.smartapartment.utils;

/**
 * The sensitive-word filter behind TextHighlighter: process() wraps each listed word that the
 * text holds in the given start and end tags, so that a caller can tell that the text holds one
 * (it looks for the tags) and show where. The list is the plain one below.
 */
public class MarkupProcessor {

    private static final String[] WORDS = {"赌博", "毒品", "色情", "枪支", "办证", "代开发票"};
    private static MarkupProcessor sInstance;

    public static synchronized MarkupProcessor getInstance() {
        if (sInstance == null) {
            sInstance = new MarkupProcessor();
        }
        return sInstance;
    }

    /**
     * Marks every listed word in text with startTag and endTag. replaceMode and matchMode ("0" for
     * both callers) and the second pair of tags belong to filter modes that this filter does not
     * have; they are taken and not used.
     */
    public String process(String text, String replaceMode, String matchMode, String startTag, String endTag,
                          String otherStartTag, String otherEndTag) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            String found = null;
            for (String word : WORDS) {
                if (text.startsWith(word, i) && (found == null || word.length() > found.length())) {
                    found = word;
                }
            }
            if (found == null) {
                out.append(text.charAt(i++));
            } else {
                out.append(startTag).append(found).append(endTag);
                i += found.length();
            }
        }
        return out.toString();
    }
}
