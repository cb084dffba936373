// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.util.CollectionFunctions, written from the plug-in's callers.
package org.mideto.ezyplatform.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

public final class CollectionFunctions {

    private CollectionFunctions() {}

    public static <C extends Collection<?>> C toNullIfEmpty(C collection) {
        return collection == null || collection.isEmpty() ? null : collection;
    }

    /**
     * Keeps, in order, the first element for each value of the field.
     */
    public static <T, K> List<T> distinctByField(
        Collection<T> collection,
        Function<T, K> fieldGetter
    ) {
        Set<K> seen = new HashSet<>();
        List<T> answer = new ArrayList<>();
        for (T item : collection) {
            if (seen.add(fieldGetter.apply(item))) {
                answer.add(item);
            }
        }
        return answer;
    }
}
