// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.pagination.CommonPaginationParameter, written from the plug-in's callers.
package org.mideto.ezyplatform.pagination;

public interface CommonPaginationParameter {

    String paginationCondition(boolean nextPage);

    String orderBy(boolean nextPage);

    boolean isEmpty();

    String sortOrder();
}
