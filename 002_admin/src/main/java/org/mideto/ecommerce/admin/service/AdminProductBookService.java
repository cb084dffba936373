/*
 * Provides ProductBookService with the admin product-book repository and the admin converters for
 * both directions, entity to model and model to entity. No method is added or overridden, so
 * product-book handling is the inherited behavior working through these collaborators.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminProductBookRepository;
import org.mideto.ecommerce.service.ProductBookService;

/**
 * The ezyhttp Service annotation makes this a container-managed bean whose three constructor
 * parameters are resolved by type.
 */
@Service
public class AdminProductBookService
    extends ProductBookService {

    public AdminProductBookService(
        AdminProductBookRepository productBookRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter) {
        // All three dependencies are forwarded to the base constructor unchanged, in its declared
        // order.
        super(
            productBookRepository,
            entityToModelConverter,
            modelToEntityConverter);
    }

}
