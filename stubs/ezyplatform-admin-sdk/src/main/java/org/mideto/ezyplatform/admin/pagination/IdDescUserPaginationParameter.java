// Part of the stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.controller.service.AdminUserControllerService: the user pagination's (only) sort order, newest users first.
package org.mideto.ezyplatform.admin.pagination;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import org.mideto.ezyplatform.pagination.CommonPaginationParameter;
import org.mideto.ezyplatform.pagination.PaginationParameters;
import org.mideto.ezyplatform.util.Values;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class IdDescUserPaginationParameter implements CommonPaginationParameter {
    public Long id;

    public static final String SORT_ORDER = "ID_DESC";

    @Override
    public String paginationCondition(boolean nextPage) {
        if (isEmpty()) {
            return null;
        }
        return PaginationParameters.makePaginationConditionDesc(nextPage, "id");
    }

    @Override
    public String orderBy(boolean nextPage) {
        return PaginationParameters.makeOrderByDesc(nextPage, "id");
    }

    @Override
    public boolean isEmpty() {
        return Values.isAllNull(this.id);
    }

    @Override
    public String sortOrder() {
        return SORT_ORDER;
    }
}
