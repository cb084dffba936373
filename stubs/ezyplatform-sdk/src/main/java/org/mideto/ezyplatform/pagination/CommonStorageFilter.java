// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.pagination.CommonStorageFilter, written from the plug-in's callers.
package org.mideto.ezyplatform.pagination;

public interface CommonStorageFilter {

    default void decorateQueryStringBeforeWhere(StringBuilder queryString) {}

    String matchingCondition();
}
