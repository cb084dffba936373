/*
 * Links a member to a shop agency and then grants that member the "agency_member" role, and serves
 * a paged, decorated list of agency members. Adding runs in two steps: the member record is saved
 * through the agency member service, then the role is written to either the admin role store or
 * the user role store, depending on the member type. Listing pulls raw member models through the
 * shared pagination fetcher and hands the page to the decorator to build admin responses.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.admin.controller.decorator.AdminShopAgencyMemberModelDecorator;
import org.mideto.ecommerce.admin.response.AdminShopAgencyMemberResponse;
import org.mideto.ecommerce.admin.service.AdminShopAgencyMemberService;
import org.mideto.ecommerce.entity.ShopAgencyMemberType;
import org.mideto.ecommerce.model.SaveShopAgencyMemberModel;
import org.mideto.ecommerce.model.ShopAgencyMemberModel;
import org.mideto.ecommerce.pagination.ShopAgencyMemberFilter;
import org.mideto.ecommerce.service.PaginationShopAgencyMemberService;
import org.mideto.ezyplatform.admin.model.AddAdminRoleModel;
import org.mideto.ezyplatform.admin.model.AddUserRoleModel;
import org.mideto.ezyplatform.admin.model.AdminRoleNameModel;
import org.mideto.ezyplatform.admin.service.AdminAdminRoleService;
import org.mideto.ezyplatform.admin.service.AdminUserRoleService;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.model.UserRoleNameModel;
import org.mideto.ezyplatform.pagination.PaginationModelFetchers;

@Service
@AllArgsConstructor
public class AdminShopAgencyMemberControllerService {

    /**
     * Only used when the member type is ADMIN; looks up and saves admin roles.
     */
    private final AdminAdminRoleService adminRoleService;
    private final AdminShopAgencyMemberService shopAgencyMemberService;
    /**
     * Used for every member type other than ADMIN; looks up and saves user roles.
     */
    private final AdminUserRoleService userRoleService;
    private final PaginationShopAgencyMemberService paginationShopAgencyMemberService;
    private final AdminShopAgencyMemberModelDecorator shopAgencyMemberModelDecorator;

    public void addShopAgencyMember(SaveShopAgencyMemberModel model) {
        // The member record is written before any role is granted. The result is not checked, so
        // the role step runs whether the member was new or already present.
        shopAgencyMemberService.addAgencyMemberIfNotExists(model);
        long memberId = model.getMemberId();
        // Only ADMIN goes to the admin role store. Any other type, including a null type, falls
        // through to the user role branch, because the reference comparison with a null type is
        // simply false.
        if (model.getMemberType() == ShopAgencyMemberType.ADMIN) {
            // If no admin role is named "agency_member", role is null and the saved role id
            // becomes 0.
            AdminRoleNameModel role = adminRoleService.getAdminRoleNameByName("agency_member");
            adminRoleService.saveAdminRole(AddAdminRoleModel.builder()
                .adminId(memberId)
                .roleId(role != null ? role.getId() : 0L)
                .build()
            );
        }
        else {
            // Same lookup as the admin branch but against user roles; a missing role again yields
            // role id 0.
            UserRoleNameModel role = userRoleService.getUserRoleNameByName("agency_member");
            userRoleService.saveUserRole(AddUserRoleModel.builder()
                .userId(memberId)
                .roleId(role != null ? role.getId() : 0L)
                .build()
            );
        }
    }

    /**
     * The tokens, lastPage flag and limit are passed unchanged to PaginationModelFetchers, which
     * decides which page the filter returns.
     */
    public PaginationModel<AdminShopAgencyMemberResponse> getShopAgencyMemberPagination(
        ShopAgencyMemberFilter filter,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        PaginationModel<ShopAgencyMemberModel> pagination = PaginationModelFetchers.getPaginationModel(
            paginationShopAgencyMemberService,
            filter,
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
        // Converts the page of member models into admin responses, keeping the page produced by
        // the fetcher.
        return shopAgencyMemberModelDecorator.decorate(pagination);
    }
}
