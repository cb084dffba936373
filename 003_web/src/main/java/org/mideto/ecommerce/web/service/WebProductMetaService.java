/*
 * Gives ProductMetaService a plain meta repository, a transactional meta repository and the
 * entity-to-model converter.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ProductMetaService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.repo.WebProductMetaRepository;
import org.mideto.ecommerce.web.repo.WebProductMetaTransactionalRepository;

/**
 * The ezyhttp container builds this class; the plain repository is passed first and the
 * transactional one second, in the parent's order.
 */
@Service
public class WebProductMetaService extends ProductMetaService {

    public WebProductMetaService(
        WebProductMetaRepository productMetaRepository,
        WebProductMetaTransactionalRepository
            productMetaTransactionalRepository,
        WebEcommerceEntityToModelConverter
            entityToModelConverter
    ) {
        super(productMetaRepository, productMetaTransactionalRepository,
              entityToModelConverter);
    }

}
