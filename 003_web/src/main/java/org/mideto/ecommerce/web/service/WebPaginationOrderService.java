/*
 * Binds the shared PaginationOrderService to the web module's order pagination repository,
 * entity-to-model converter and order pagination parameter converter, adding no logic of its own.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.PaginationOrderService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.pagination.WebOrderPaginationParameterConverter;
import org.mideto.ecommerce.web.repo.WebPaginationOrderRepository;

@Service
public class WebPaginationOrderService
    extends PaginationOrderService {

    public WebPaginationOrderService(
        WebPaginationOrderRepository paginationOrderRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebOrderPaginationParameterConverter paginationParameterConverter) {
        // All three collaborators are forwarded as received; paging and conversion happen in the
        // parent.
        super(
            paginationOrderRepository,
            entityToModelConverter,
            paginationParameterConverter);
    }
}
