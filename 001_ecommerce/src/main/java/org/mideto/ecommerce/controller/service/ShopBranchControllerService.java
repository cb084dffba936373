/*
 * Fetches shop branches through the branch service and reshapes them with the decorator into
 * either address responses or information responses. Each method is one fetch followed by one
 * decoration, with no checks or state in between.
 */
package org.mideto.ecommerce.controller.service;

import lombok.AllArgsConstructor;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.controller.decorator.ShopBranchModelDecorator;
import org.mideto.ecommerce.response.ShopBranchAddressResponse;
import org.mideto.ecommerce.response.ShopBranchInformationResponse;
import org.mideto.ecommerce.service.ShopBranchService;

@AllArgsConstructor
public class ShopBranchControllerService {

    private final ShopBranchService branchService;
    private final ShopBranchModelDecorator branchModelDecorator;

    /**
     * The ids are passed as given; how duplicates or unknown ids are handled is left to the branch
     * service.
     */
    public List<ShopBranchAddressResponse> getShopBranchAddresses(
        Collection<Long> shopBranchIds
    ) {
        return branchModelDecorator.decorateToShopBranchAddressResponses(
            branchService.getBranchesByIds(
                shopBranchIds
            )
        );
    }

    /**
     * Without a shop id, the default branches are listed, capped by the limit.
     */
    public List<ShopBranchInformationResponse> getShopBranchInformationList(
        int limit
    ) {
        return branchModelDecorator.decorateToShopBranchInformationResponses(
            branchService.getDefaultBranches(limit)
        );
    }

    /**
     * Scoped to one shop, only branches the service treats as activated are returned, up to the
     * limit.
     */
    public List<ShopBranchInformationResponse> getShopBranchInformationList(
        long shopId,
        int limit
    ) {
        return branchModelDecorator.decorateToShopBranchInformationResponses(
            branchService.getActivatedBranchesByShopId(shopId, limit)
        );
    }
}
