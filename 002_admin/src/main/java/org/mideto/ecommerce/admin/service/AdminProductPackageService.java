/*
 * Admin service for product packages that inherits everything from ProductPackageService. Its
 * constructor gathers the widest set of dependencies in this package. These are four admin
 * services for delivery orders, deliverable products, delivery order products and order products,
 * plus AdminProductService. It also takes AdminAdminRepository, the package, package history,
 * package product and shop agency repositories, and both converters.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminProductPackageHistoryRepository;
import org.mideto.ecommerce.admin.repo.AdminProductPackageProductRepository;
import org.mideto.ecommerce.admin.repo.AdminProductPackageRepository;
import org.mideto.ecommerce.admin.repo.AdminShopAgencyRepository;
import org.mideto.ecommerce.service.ProductPackageService;
import org.mideto.ezyplatform.admin.repo.AdminAdminRepository;

@Service
public class AdminProductPackageService extends ProductPackageService {

    /**
     * Because the constructor takes AdminProductService and the delivery and order services as
     * arguments, those beans must be buildable before this one. A constructor dependency cycle
     * among them would stop this service from being created.
     */
    public AdminProductPackageService(
        AdminDeliveryOrderService deliveryOrderService,
        AdminDeliverableProductService deliverableProductService,
        AdminDeliveryOrderProductService deliveryOrderProductService,
        AdminOrderProductService orderProductService,
        AdminAdminRepository adminRepository,
        AdminProductService productService,
        AdminProductPackageRepository productPackageRepository,
        AdminProductPackageHistoryRepository productPackageHistoryRepository,
        AdminProductPackageProductRepository productPackageProductRepository,
        AdminShopAgencyRepository shopAgencyRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter,
        AdminEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        // All twelve arguments are forwarded to the parent in declared order.
        super(
            deliveryOrderService,
            deliverableProductService,
            deliveryOrderProductService,
            orderProductService,
            adminRepository,
            productService,
            productPackageRepository,
            productPackageHistoryRepository,
            productPackageProductRepository,
            shopAgencyRepository,
            entityToModelConverter,
            modelToEntityConverter
        );
    }
}
