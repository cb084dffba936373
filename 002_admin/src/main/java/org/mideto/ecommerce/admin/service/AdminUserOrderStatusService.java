/*
 * Supplies the admin order-status service by handing an admin order-status repository and the
 * admin entity-to-model converter to the shared UserOrderStatusService, adding no logic of its
 * own.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.repo.AdminUserOrderStatusRepository;
import org.mideto.ecommerce.service.UserOrderStatusService;

@Service
public class AdminUserOrderStatusService extends UserOrderStatusService {

    public AdminUserOrderStatusService(
        AdminUserOrderStatusRepository userOrderStatusRepository,
        AdminEcommerceEntityToModelConverter entityToModelConverter
    ) {
        super(userOrderStatusRepository, entityToModelConverter);
    }
}
