/*
 * Provides the admin module's service for product category i18n records. All behaviour comes from
 * ProductCategoryI18nService and none is added here; the constructor only hands the admin
 * repositories and converters to the parent.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceResultToModelConverter;
import org.mideto.ecommerce.admin.repo.AdminProductCategoryI18nRepository;
import org.mideto.ecommerce.admin.repo.AdminProductCategoryRepository;
import org.mideto.ecommerce.service.ProductCategoryI18nService;

@Service
public class AdminProductCategoryI18nService extends ProductCategoryI18nService {

    public AdminProductCategoryI18nService(
        AdminProductCategoryRepository productCategoryRepository,
        AdminProductCategoryI18nRepository productCategoryI18nRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter,
        AdminEcommerceResultToModelConverter resultToModelConverter
    ) {
        // Each argument is passed through unchanged, in the order it is declared.
        super(
            productCategoryRepository,
            productCategoryI18nRepository,
            entityToModelConverter,
            modelToEntityConverter,
            resultToModelConverter
        );
    }
}
