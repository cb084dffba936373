// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.util.Keywords, written from the plug-in's callers.
package org.mideto.ezyplatform.util;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Search keywords of a text: the whole text in lower case and each of its words
 * (runs of letters and digits), the same way for indexing and for searching.
 */
public final class Keywords {

    private Keywords() {}

    public static Set<String> toKeywords(String text) {
        Set<String> answer = new LinkedHashSet<>();
        if (text == null) {
            return answer;
        }
        String lowerCaseText = text.trim().toLowerCase(Locale.ROOT);
        if (lowerCaseText.isEmpty()) {
            return answer;
        }
        answer.add(lowerCaseText);
        for (String word : lowerCaseText.split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                answer.add(word);
            }
        }
        return answer;
    }

    public static Set<String> toKeywords(String text, boolean nullIfEmpty) {
        Set<String> answer = toKeywords(text);
        return nullIfEmpty && answer.isEmpty() ? null : answer;
    }
}
