// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.model.PaginationModel, written from the plug-in's callers.
package org.mideto.ezyplatform.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

@Getter
@AllArgsConstructor
public class PaginationModel<T> {
    private final List<T> items;
    private final PageToken pageToken;
    private final Continuation continuation;
    private final int count;
    private final long total;

    public <R> PaginationModel<R> map(Function<T, R> converter) {
        return new PaginationModel<>(
            items.stream().map(converter).collect(Collectors.toList()),
            pageToken,
            continuation,
            count,
            total
        );
    }

    public static <T> PaginationModel<T> emptyPagination() {
        return new PaginationModel<>(
            Collections.emptyList(),
            new PageToken(null, null),
            new Continuation(false, false),
            0,
            0L
        );
    }

    @Getter
    @AllArgsConstructor
    public static class PageToken {
        private final String prev;
        private final String next;
    }

    @Getter
    @AllArgsConstructor
    public static class Continuation {
        private final boolean hasPrevious;
        private final boolean hasNext;
    }
}
