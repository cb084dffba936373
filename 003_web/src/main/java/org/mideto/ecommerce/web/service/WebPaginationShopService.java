/*
 * Binds the shared PaginationShopService to the web module's shop pagination repository,
 * entity-to-model converter and shop pagination parameter converter, adding no behaviour of its
 * own.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.PaginationShopService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.pagination.WebShopPaginationParameterConverter;
import org.mideto.ecommerce.web.repo.WebPaginationShopRepository;

@Service
public class WebPaginationShopService
    extends PaginationShopService {

    public WebPaginationShopService(
        WebPaginationShopRepository paginationShopRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebShopPaginationParameterConverter paginationParameterConverter
    ) {
        // Forwards the three collaborators unchanged; paging happens in the parent.
        super(
            paginationShopRepository,
            entityToModelConverter,
            paginationParameterConverter);
    }
}
