/*
 * Decorates a page of voucher targets with the user, product and product category each target
 * points at, then converts every target through the shared converter. Distinct positive ids of
 * each kind are gathered from the page and fetched with one bulk map lookup per kind under a
 * Reactive multiple. Each item is then resolved against those maps.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.admin.response.AdminVoucherTargetResponse;
import org.mideto.ecommerce.admin.service.AdminProductCategoryService;
import org.mideto.ecommerce.admin.service.AdminProductService;
import org.mideto.ecommerce.model.ProductCategoryModel;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.VoucherTargetModel;
import org.mideto.ezyplatform.admin.service.AdminUserService;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.model.UserNameModel;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;

@EzySingleton
@AllArgsConstructor
public class AdminVoucherTargetModelDecorator {

    private final AdminProductService productService;
    private final AdminProductCategoryService productCategoryService;
    private final AdminUserService userService;
    private final AdminEcommerceModelToResponseConverter modelToResponseConverter;

    public PaginationModel<AdminVoucherTargetResponse> decorate(
        PaginationModel<VoucherTargetModel> pagination
    ) {
        List<VoucherTargetModel> models = pagination.getItems();
        // A target id of 0 or below means the target does not point at that kind of entity, so it
        // is left out. Duplicates collapse, so two targets on product 7 cause only one lookup of
        // 7.
        Set<Long> forUserIds = models.stream()
            .map(VoucherTargetModel::getForUserId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> forProductIds = models.stream()
            .map(VoucherTargetModel::getForProductId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> forProductCategoryIds = models.stream()
            .map(VoucherTargetModel::getForProductCategoryId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // The three bulk lookups are registered under keys that the callback below reads back by
        // the same strings.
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
                () -> productCategoryService
                    .getProductCategoryMapByIds(
                        forProductCategoryIds
                    )
            )
            .blockingGet(values -> {
                RxValueMap map = (RxValueMap) values;
                Map<Long, UserNameModel> forUserById =
                    (Map<Long, UserNameModel>) map.get("forUserById");
                Map<Long, ProductModel> forProductById =
                    (Map<Long, ProductModel>) map.get("forProductById");
                Map<Long, ProductCategoryModel> forProductCategoryById =
                    (Map<Long, ProductCategoryModel>) map.get("forProductCategoryById");
                // No fallback is applied here. A target whose user, product or category was
                // filtered out or not found gets null for that argument, and that null is how a
                // target that does not point at that entity reaches the converter.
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
