/*
 * Binds the shared PaginationSetProductService to the web module's set-product pagination
 * repository, entity-to-model converter and pagination parameter converter, adding no logic of its
 * own.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.PaginationSetProductService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.pagination.WebSetProductPaginationParameterConverter;
import org.mideto.ecommerce.web.repo.WebPaginationSetProductRepository;

@Service
public class WebPaginationSetProductService
    extends PaginationSetProductService {

    public WebPaginationSetProductService(
        WebPaginationSetProductRepository paginationSetProductRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebSetProductPaginationParameterConverter paginationParameterConverter) {
        // Forwards the three collaborators unchanged, in the parent's order; paging happens in the
        // parent.
        super(
            paginationSetProductRepository,
            entityToModelConverter,
            paginationParameterConverter);
    }
}
