// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.util.Numbers, written from the plug-in's callers.
package org.mideto.ezyplatform.util;

public final class Numbers {

    private static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final int RADIX = ALPHABET.length();

    private Numbers() {}

    public static long toLongOrZero(String str) {
        if (str == null) {
            return 0L;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Base-36 text of the number, left padded with zeros to at least minLength characters,
     * each character then shifted by an amount that depends on its position and the text length,
     * so that the text does not read as a sequence. {@link #fromRandomText(String)} reverses it.
     */
    public static String toRandomText(long value, int minLength) {
        StringBuilder digits = new StringBuilder(Long.toString(value, RADIX).toUpperCase());
        while (digits.length() < minLength) {
            digits.insert(0, '0');
        }
        int length = digits.length();
        StringBuilder answer = new StringBuilder(length);
        for (int i = 0; i < length; ++i) {
            int index = ALPHABET.indexOf(digits.charAt(i));
            answer.append(ALPHABET.charAt((index + shift(i, length)) % RADIX));
        }
        return answer.toString();
    }

    public static long fromRandomText(String text) {
        String upperCaseText = text.trim().toUpperCase();
        int length = upperCaseText.length();
        StringBuilder digits = new StringBuilder(length);
        for (int i = 0; i < length; ++i) {
            int index = ALPHABET.indexOf(upperCaseText.charAt(i));
            if (index < 0) {
                throw new NumberFormatException("invalid random text: " + text);
            }
            digits.append(ALPHABET.charAt((index - shift(i, length) + RADIX) % RADIX));
        }
        return Long.parseLong(digits.toString(), RADIX);
    }

    private static int shift(int position, int length) {
        return (position * 7 + length * 13 + 5) % RADIX;
    }
}
