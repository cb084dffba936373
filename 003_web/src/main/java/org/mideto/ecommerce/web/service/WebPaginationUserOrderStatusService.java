/*
 * Exposes paginated user order-status lookups to the web layer. It passes the web repository, the
 * entity-to-model converter and the order-status pagination parameter converter to
 * PaginationUserOrderStatusService, which does the paging.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.PaginationUserOrderStatusService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.pagination.WebUserOrderStatusPaginationParameterConverter;
import org.mideto.ecommerce.web.repo.WebPaginationUserOrderStatusRepository;

/**
 * The ezyhttp container builds this class and supplies each constructor argument; no method is
 * overridden here.
 */
@Service
public class WebPaginationUserOrderStatusService
    extends PaginationUserOrderStatusService {

    public WebPaginationUserOrderStatusService(
        WebPaginationUserOrderStatusRepository repository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebUserOrderStatusPaginationParameterConverter
            paginationParameterConverter
    ) {
        super(repository, entityToModelConverter, paginationParameterConverter);
    }

}
