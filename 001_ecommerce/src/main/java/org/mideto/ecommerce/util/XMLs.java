/*
 * Escapes the five XML special characters in a string and turns null into an empty string.
 */
package org.mideto.ecommerce.util;

public final class XMLs {

    private XMLs() {}

    public static String escapeXml(String text) {
        if (text == null) {
            return "";
        }
        // The builder starts at the input length and grows as entities expand the text.
        StringBuilder answer = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); ++i) {
            char ch = text.charAt(i);
            // Each character is handled on its own, so existing entities are escaped again:
            // "&amp;" becomes "&amp;amp;".
            switch (ch) {
                case '&':
                    answer.append("&amp;");
                    break;
                case '<':
                    answer.append("&lt;");
                    break;
                case '>':
                    answer.append("&gt;");
                    break;
                case '"':
                    answer.append("&quot;");
                    break;
                case '\'':
                    answer.append("&apos;");
                    break;
                default:
                    answer.append(ch);
            }
        }
        return answer.toString();
    }
}
