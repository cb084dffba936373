/*
 * Binds the shared PaginationProductCategoryProductMediaService to its web-module pagination
 * repository, the entity-to-model converter and the matching pagination parameter converter, with
 * no behaviour of its own.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.PaginationProductCategoryProductMediaService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.pagination.WebProductCategoryProductMediaPaginationParameterConverter;
import org.mideto.ecommerce.web.repo.WebPaginationProductCategoryProductMediaRepository;

@Service
public class WebPaginationProductCategoryProductMediaService
    extends PaginationProductCategoryProductMediaService {

    public WebPaginationProductCategoryProductMediaService(
        WebPaginationProductCategoryProductMediaRepository repository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebProductCategoryProductMediaPaginationParameterConverter
            paginationParameterConverter
    ) {
        // Forwards the three collaborators unchanged, in the parent's order; all paging logic
        // lives in the parent class.
        super(repository, entityToModelConverter, paginationParameterConverter);
    }
}
