/*
 * Converts a page of affiliate token target models into admin responses. The distinct positive
 * user, product and product category ids on the page are collected, each kind is resolved by one
 * map lookup registered with Reactive.multiple, and blockingGet waits for all three before each
 * item is converted with its matching user, product and category.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.experimental.FieldDefaults;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.admin.response.AdminAffiliateTokenTargetResponse;
import org.mideto.ecommerce.admin.service.AdminProductCategoryService;
import org.mideto.ecommerce.admin.service.AdminProductService;
import org.mideto.ecommerce.model.AffiliateTokenTargetModel;
import org.mideto.ecommerce.model.ProductCategoryModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ezyplatform.admin.service.AdminUserService;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.model.UserNameModel;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;

@EzySingleton
@AllArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
public class AdminAffiliateTokenTargetModelDecorator {

    private final AdminProductService productService;
    private final AdminProductCategoryService productCategoryService;
    private final AdminUserService userService;
    private final AdminEcommerceModelToResponseConverter modelToResponseConverter;

    /**
     * The page is mapped item by item, so the result keeps the input order and its paging data
     * while replacing each model with a response.
     */
    public PaginationModel<AdminAffiliateTokenTargetResponse> decorate(
        PaginationModel<AffiliateTokenTargetModel> pagination
    ) {
        List<AffiliateTokenTargetModel> models = pagination.getItems();
        // A target may leave some of these ids at 0; the positive filter keeps those out of the
        // lookups.
        Set<Long> forUserIds = models.stream()
            .map(AffiliateTokenTargetModel::getForUserId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> forProductIds = models.stream()
            .map(AffiliateTokenTargetModel::getForProductId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> forProductCategoryIds = models.stream()
            .map(AffiliateTokenTargetModel::getForProductCategoryId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // Each lookup receives the whole id set at once, so the number of calls stays at three
        // whatever the page size.
        return Reactive.multiple()
            .register(
                "forUserById",
                () -> userService.getUsernameMapByIds(forUserIds)
            )
            .register(
                "forProductById",
                () -> productService.getProductMapByIds(forProductIds)
            )
            .register(
                "forProductCategoryById",
                () -> productCategoryService.getProductCategoryMapByIds(forProductCategoryIds)
            )
            .blockingGet(given -> {
                RxValueMap map = (RxValueMap) given;
                Map<Long, UserNameModel> forUserById = map.get("forUserById");
                Map<Long, ProductModel> forProductById = map.get("forProductById");
                Map<Long, ProductCategoryModel> forProductCategoryById = map.get("forProductCategoryById");
                // A get on a 0 id, or on an id the service did not return, yields null, and the
                // converter receives that null for the related user, product or category.
                return pagination.map(it ->
                    modelToResponseConverter.toResponse(
                        it,
                        forUserById.get(it.getForUserId()),
                        forProductById.get(it.getForProductId()),
                        forProductCategoryById.get(it.getForProductCategoryId())
                    )
                );
            });
    }
}
