/*
 * Marks text by passing it to the shared MarkupProcessor instance with fixed arguments: two "0"
 * values and the <mgc> and </mgc> pair twice. highlightText and highlightHtml pass exactly the
 * same arguments.
 */
package com.nortator.smartapartment.utils;

public class TextHighlighter {

    public MarkupProcessor markup;

    public TextHighlighter() {
        this.markup = MarkupProcessor.getInstance();
    }

    public String highlightText(String plainText) {
        String filteredText = markup.process(plainText, "0",
                "0",
                "<mgc>",
                "</mgc>",
                "<mgc>",
                "</mgc>");

        return filteredText;
    }

    public String highlightHtml(String htmlText) {
        String filteredText = markup.process(htmlText, "0",
                "0",
                "<mgc>",
                "</mgc>",
                "<mgc>",
                "</mgc>");

        return filteredText;
    }
}
