// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.util.Strings, written from the plug-in's callers.
package org.mideto.ezyplatform.util;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class Strings {

    private Strings() {}

    /**
     * True when the text starts or ends with white space, has white space other than a plain
     * space, or has two white space characters in a row.
     */
    public static boolean containInvalidSpaces(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        if (Character.isWhitespace(str.charAt(0))
            || Character.isWhitespace(str.charAt(str.length() - 1))) {
            return true;
        }
        boolean previousIsSpace = false;
        for (int i = 0; i < str.length(); ++i) {
            char ch = str.charAt(i);
            boolean isSpace = Character.isWhitespace(ch);
            if (isSpace && (ch != ' ' || previousIsSpace)) {
                return true;
            }
            previousIsSpace = isSpace;
        }
        return false;
    }

    public static String emptyIfNull(String str) {
        return str == null ? "" : str;
    }

    public static String from(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        return value.toString();
    }

    public static BigInteger toBigIntegerOrZero(String str) {
        if (str == null) {
            return BigInteger.ZERO;
        }
        try {
            return new BigDecimal(str.trim()).toBigInteger();
        } catch (NumberFormatException e) {
            return BigInteger.ZERO;
        }
    }
}
