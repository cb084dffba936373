/*
 * Binds the shared PaginationUpsellProductService to the web module's upsell-product pagination
 * repository, entity-to-model converter and pagination parameter converter, with no logic of its
 * own.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.PaginationUpsellProductService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.pagination.WebUpsellProductPaginationParameterConverter;
import org.mideto.ecommerce.web.repo.WebPaginationUpsellProductRepository;

@Service
public class WebPaginationUpsellProductService
    extends PaginationUpsellProductService {

    public WebPaginationUpsellProductService(
        WebPaginationUpsellProductRepository paginationUpsellProductRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebUpsellProductPaginationParameterConverter paginationParameterConverter) {
        // Forwards the three collaborators unchanged, in the parent's order; paging happens in the
        // parent.
        super(
            paginationUpsellProductRepository,
            entityToModelConverter,
            paginationParameterConverter);
    }
}
