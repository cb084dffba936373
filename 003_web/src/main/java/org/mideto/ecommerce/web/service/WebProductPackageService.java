/*
 * Wires the shared ProductPackageService into the web module, handing it web services for delivery
 * orders, deliverable products, delivery-order products and order products, plus
 * WebProductService, three product-package repositories, the shop-agency repository and two
 * converters. AdminRepository is the one collaborator taken from the platform package rather than
 * a Web* type. The class holds no logic, so package behaviour lives in ProductPackageService.
 */
package org.mideto.ecommerce.web.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.service.ProductPackageService;
import org.mideto.ecommerce.web.converter.WebEcommerceEntityToModelConverter;
import org.mideto.ecommerce.web.converter.WebEcommerceModelToEntityConverter;
import org.mideto.ecommerce.web.repo.WebProductPackageHistoryRepository;
import org.mideto.ecommerce.web.repo.WebProductPackageProductRepository;
import org.mideto.ecommerce.web.repo.WebProductPackageRepository;
import org.mideto.ecommerce.web.repo.WebShopAgencyRepository;
import org.mideto.ezyplatform.repo.AdminRepository;

@Service
public class WebProductPackageService extends ProductPackageService {

    public WebProductPackageService(
        WebDeliveryOrderService deliveryOrderService,
        WebDeliverableProductService deliverableProductService,
        WebDeliveryOrderProductService deliveryOrderProductService,
        WebOrderProductService orderProductService,
        AdminRepository adminRepository,
        WebProductService productService,
        WebProductPackageRepository productPackageRepository,
        WebProductPackageHistoryRepository productPackageHistoryRepository,
        WebProductPackageProductRepository productPackageProductRepository,
        WebShopAgencyRepository shopAgencyRepository,
        WebEcommerceEntityToModelConverter entityToModelConverter,
        WebEcommerceModelToEntityConverter modelToEntityConverter
    ) {
        // Each argument is forwarded as received, in the parent's order; because this service
        // needs several other services at construction, a cycle of constructor dependencies
        // leading back to this class could not be satisfied.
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
