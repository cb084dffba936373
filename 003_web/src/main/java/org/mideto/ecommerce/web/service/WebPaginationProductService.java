/*
 * Binds the shared PaginationProductService to the web module's product pagination repository,
 * entity-to-model converter and product pagination parameter converter, with no behaviour of its
 * own.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.PaginationProductService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.pagination.WebProductPaginationParameterConverter;
import org.mideto.ecommerce.web.repo.WebPaginationProductRepository;

@Service
public class WebPaginationProductService
    extends PaginationProductService {

    public WebPaginationProductService(
        WebPaginationProductRepository paginationProductRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebProductPaginationParameterConverter paginationParameterConverter
    ) {
        // Forwards the three collaborators unchanged; paging happens in the parent.
        super(
            paginationProductRepository,
            entityToModelConverter,
            paginationParameterConverter);
    }
}
