/*
 * Gives ProductBookService the web product-book repository together with the converters for both
 * directions between entities and models.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ProductBookService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebProductBookRepository;

/**
 * The ezyhttp container creates this class and fills the constructor; all behavior comes from the
 * parent.
 */
@Service
public class WebProductBookService extends ProductBookService {

    public WebProductBookService(
        WebProductBookRepository productBookRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebEcommerceModelToEntityConverter modelToEntityConverter) {
        super(productBookRepository, entityToModelConverter,
              modelToEntityConverter);
    }

}
