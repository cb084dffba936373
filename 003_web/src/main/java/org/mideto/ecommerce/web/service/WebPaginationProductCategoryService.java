/*
 * Binds the shared PaginationProductCategoryService to the web module's product-category
 * pagination repository, entity-to-model converter and pagination parameter converter, adding no
 * behaviour of its own.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.PaginationProductCategoryService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.pagination.WebProductCategoryPaginationParameterConverter;
import org.mideto.ecommerce.web.repo.WebPaginationProductCategoryRepository;

@Service
public class WebPaginationProductCategoryService
    extends PaginationProductCategoryService {

    public WebPaginationProductCategoryService(
        WebPaginationProductCategoryRepository paginationProductCategoryRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebProductCategoryPaginationParameterConverter paginationParameterConverter) {
        // Forwards the three collaborators unchanged; paging and conversion happen in the parent.
        super(
            paginationProductCategoryRepository,
            entityToModelConverter,
            paginationParameterConverter);
    }
}
