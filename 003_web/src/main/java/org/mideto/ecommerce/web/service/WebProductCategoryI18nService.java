/*
 * Gives ProductCategoryI18nService two repositories, one for categories and one for their
 * translated entries, plus converters for entity to model, model to entity and query result to
 * model.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ProductCategoryI18nService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceResultToModelConverter;
import org.mideto.ecommerce.web.repo.WebProductCategoryI18nRepository;
import org.mideto.ecommerce.web.repo.WebProductCategoryRepository;

/**
 * The ezyhttp container builds this class; the category repository comes first and the translation
 * repository second, matching the parent's parameter order, and the three converters follow.
 */
@Service
public class WebProductCategoryI18nService
    extends ProductCategoryI18nService {

    public WebProductCategoryI18nService(
        WebProductCategoryRepository productCategoryRepository,
        WebProductCategoryI18nRepository productCategoryI18nRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebEcommerceModelToEntityConverter modelToEntityConverter,
        WebEcommerceResultToModelConverter resultToModelConverter
    ) {
        super(productCategoryRepository, productCategoryI18nRepository,
              entityToModelConverter, modelToEntityConverter,
              resultToModelConverter);
    }

}
