/*
 * Admin-side @Service bean that keeps ShopWarehouseProductService behaviour. It wires in the
 * platform ClockProxy, a plain and a transactional admin warehouse-product repository, and the
 * admin entity-to-model converter.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.repo.AdminShopWarehouseProductRepository;
import org.mideto.ecommerce.admin.repo.AdminShopWarehouseProductTransactionalRepository;
import org.mideto.ecommerce.service.ShopWarehouseProductService;
import org.mideto.ezyplatform.time.ClockProxy;

@Service
public class AdminShopWarehouseProductService extends ShopWarehouseProductService {

    public AdminShopWarehouseProductService(
        ClockProxy clock,
        AdminShopWarehouseProductRepository warehouseProductRepository,
        AdminShopWarehouseProductTransactionalRepository warehouseProductTransactionalRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter
    ) {
        // The order is clock, plain repository, transactional repository, converter, as the base
        // constructor takes them. No model-to-entity converter is used here.
        super(
            clock,
            warehouseProductRepository,
            warehouseProductTransactionalRepository,
            entityToModelConverter
        );
    }
}
