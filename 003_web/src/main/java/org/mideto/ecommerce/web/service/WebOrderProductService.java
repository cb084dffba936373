/*
 * Registers the shared order product service as a web bean with the order product repository and
 * only the entity-to-model converter.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.OrderProductService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.repo.WebOrderProductRepository;

@Service
public class WebOrderProductService extends OrderProductService {

        /**
         * Both injected beans pass to the parent unchanged.
         */
        public WebOrderProductService(
                        WebOrderProductRepository orderProductRepository,
                        WebEcommerceEntityToModelConverter entityToModelConverter) {
                super(orderProductRepository, entityToModelConverter);
        }
}
