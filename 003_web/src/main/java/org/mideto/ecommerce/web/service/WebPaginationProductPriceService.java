/*
 * Binds the shared PaginationProductPriceService to the web module's product-price pagination
 * repository, entity-to-model converter and pagination parameter converter, adding no logic of its
 * own.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.PaginationProductPriceService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.pagination.WebProductPricePaginationParameterConverter;
import org.mideto.ecommerce.web.repo.WebPaginationProductPriceRepository;

@Service
public class WebPaginationProductPriceService
    extends PaginationProductPriceService {

    public WebPaginationProductPriceService(
        WebPaginationProductPriceRepository paginationProductPriceRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebProductPricePaginationParameterConverter paginationParameterConverter) {
        // Forwards the three collaborators unchanged, in the parent's order; paging happens in the
        // parent.
        super(
            paginationProductPriceRepository,
            entityToModelConverter,
            paginationParameterConverter);
    }
}
