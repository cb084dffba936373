/*
 * Exposes paginated user-balance lookups to the web layer. It passes the web repository, the
 * entity-to-model converter and the user-balance pagination parameter converter to
 * PaginationUserBalanceService, which does the paging.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.PaginationUserBalanceService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.pagination.WebUserBalancePaginationParameterConverter;
import org.mideto.ecommerce.web.repo.WebPaginationUserBalanceRepository;

/**
 * The ezyhttp container builds this class and supplies each constructor argument; the class adds
 * no behavior of its own.
 */
@Service
public class WebPaginationUserBalanceService extends PaginationUserBalanceService {

    public WebPaginationUserBalanceService(
        WebPaginationUserBalanceRepository repository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebUserBalancePaginationParameterConverter
            paginationParameterConverter
    ) {
        super(repository, entityToModelConverter, paginationParameterConverter);
    }

}
