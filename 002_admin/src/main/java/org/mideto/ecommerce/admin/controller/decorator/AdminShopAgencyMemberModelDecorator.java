/*
 * Converts a page of shop agency members into responses. Member ids are split by member type,
 * admins are loaded from the admin service and users from the user service, each in a single
 * batch. The loaded admin and user models are then handed to the converter together with each
 * member.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.admin.response.AdminShopAgencyMemberResponse;
import org.mideto.ecommerce.entity.ShopAgencyMemberType;
import org.mideto.ecommerce.model.ShopAgencyMemberModel;
import org.mideto.ezyplatform.admin.service.AdminAdminService;
import org.mideto.ezyplatform.admin.service.AdminUserService;
import org.mideto.ezyplatform.model.AdminModel;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.model.UserModel;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;

@EzySingleton
public class AdminShopAgencyMemberModelDecorator {

    private final AdminAdminService adminService;
    private final AdminUserService userService;
    private final AdminEcommerceModelToResponseConverter modelToResponseConverter;

    public AdminShopAgencyMemberModelDecorator(
        AdminAdminService adminService,
        AdminUserService userService,
        AdminEcommerceModelToResponseConverter modelToResponseConverter
    ) {
        this.adminService = adminService;
        this.userService = userService;
        this.modelToResponseConverter = modelToResponseConverter;
    }

    /**
     * The pagination must be non-null. Member ids of zero or below are never looked up, so such
     * members get null admin and user details.
     */
    public PaginationModel<AdminShopAgencyMemberResponse> decorate(
        PaginationModel<ShopAgencyMemberModel> pagination
    ) {
        List<ShopAgencyMemberModel> models = pagination.getItems();
        // Only ADMIN members feed the admin lookup and only USER members feed the user lookup. A
        // member of any other type is not looked up in either service.
        Set<Long> adminIds = models
            .stream()
            .filter(it -> it.getMemberType() == ShopAgencyMemberType.ADMIN)
            .map(ShopAgencyMemberModel::getMemberId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> userIds = models
            .stream()
            .filter(it -> it.getMemberType() == ShopAgencyMemberType.USER)
            .map(ShopAgencyMemberModel::getMemberId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // The two lookups are registered under the keys "adminById" and "userById" and read back
        // by those names in the callback.
        return Reactive.multiple()
            .register("adminById", () -> adminService.getAdminMapByIds(adminIds))
            .register("userById", () -> userService.getUserMapByIds(userIds))
            .blockingGet(given -> {
                RxValueMap map = (RxValueMap) given;
                Map<Long, AdminModel> adminById = map.get("adminById");
                Map<Long, UserModel> userById = map.get("userById");
                // Both maps are queried with the member id for every member, and the converter
                // receives both results. An id absent from a map yields null for that side.
                return pagination.map(it ->
                    modelToResponseConverter.toResponse(
                        it,
                        adminById.get(it.getMemberId()),
                        userById.get(it.getMemberId())
                    )
                );
            });
    }
}
