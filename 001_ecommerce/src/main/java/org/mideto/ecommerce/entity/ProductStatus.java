/*
 * Lifecycle states a product can be in.
 */
package org.mideto.ecommerce.entity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum ProductStatus {
    DRAFT, COMING_SOON, PUBLISHED, HIGHLIGHT, ARCHIVED, STOP_SELLING, DELETED;

    /**
     * Names of the states that count as published (PUBLISHED and HIGHLIGHT), kept as strings for
     * matching against text; the list cannot be modified.
     */
    public static final List<String> PUBLISHED_STATUS_TEXTS = Collections.unmodifiableList(
        Arrays.asList(
            PUBLISHED.toString(), HIGHLIGHT.toString()
        )
    );
}
