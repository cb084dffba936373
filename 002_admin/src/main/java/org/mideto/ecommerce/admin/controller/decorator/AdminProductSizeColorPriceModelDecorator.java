/*
 * Resolves size, color, material and currency details for a list of size-color price rows. Each
 * kind is loaded in one batch lookup keyed by its ids. The rows are then returned as responses in
 * a fixed order: size display order descending, then color display order descending, then row id
 * ascending.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.admin.service.AdminProductColorService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.admin.service.AdminProductMaterialService;
import org.mideto.ecommerce.admin.service.AdminProductSizeService;
import org.mideto.ecommerce.model.ProductColorNameModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ProductMaterialNameModel;
import org.mideto.ecommerce.model.ProductSizeColorPriceModel;
import org.mideto.ecommerce.model.ProductSizeNameModel;
import org.mideto.ecommerce.response.ProductSizeColorPriceResponse;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;

@EzySingleton
public class AdminProductSizeColorPriceModelDecorator {

    private final AdminProductColorService productColorService;
    private final AdminProductCurrencyService productCurrencyService;
    private final AdminProductMaterialService productMaterialService;
    private final AdminProductSizeService productSizeService;
    /**
     * Builds the final response from a row and its resolved size, color, material and currency.
     */
    private final AdminEcommerceModelToResponseConverter modelToResponseConverter;

    public AdminProductSizeColorPriceModelDecorator(
        AdminProductColorService productColorService,
        AdminProductCurrencyService productCurrencyService,
        AdminProductMaterialService productMaterialService,
        AdminProductSizeService productSizeService,
        AdminEcommerceModelToResponseConverter modelToResponseConverter
    ) {
        this.productColorService = productColorService;
        this.productCurrencyService = productCurrencyService;
        this.productMaterialService = productMaterialService;
        this.productSizeService = productSizeService;
        this.modelToResponseConverter = modelToResponseConverter;
    }

    /**
     * The input list is not modified. Sorting happens on a stream and a new list is collected. An
     * empty input yields an empty list, though the four lookups are still registered, each with an
     * empty id set.
     */
    public List<ProductSizeColorPriceResponse> decorateToProductSizeColorPriceResponses(
        List<ProductSizeColorPriceModel> models
    ) {
        // Size, color, material and currency ids are each gathered into a set with non-positive
        // ids removed. Rows sharing a size or color cause one lookup entry, not one per row.
        Set<Long> sizeIds = models
            .stream()
            .map(ProductSizeColorPriceModel::getSizeId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> colorIds = models
            .stream()
            .map(ProductSizeColorPriceModel::getColorId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> materialIds = models
            .stream()
            .map(ProductSizeColorPriceModel::getMaterialId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> currencyIds = models
            .stream()
            .map(ProductSizeColorPriceModel::getCurrencyId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // Four lookups are registered under keys that the callback reads back by the same names.
        return Reactive.multiple()
            .register(
                "sizeById",
                () -> productSizeService
                    .getProductSizeNameMapByIds(sizeIds)
            )
            .register(
                "colorById",
                () -> productColorService
                    .getProductColorNameMapByIds(colorIds)
            )
            .register(
                "materialById",
                () -> productMaterialService
                    .getProductMaterialNameMapByIds(materialIds)
            )
            .register(
                "currencyById",
                () -> productCurrencyService.getCurrencyMapByIds(currencyIds)
            )
            .blockingGet(given -> {
                RxValueMap map = (RxValueMap) given;
                Map<Long, ProductSizeNameModel> sizeById =
                    map.get("sizeById");
                Map<Long, ProductColorNameModel> colorById =
                    map.get("colorById");
                Map<Long, ProductMaterialNameModel> materialById =
                    map.get("materialById");
                Map<Long, ProductCurrencyModel> currencyById =
                    map.get("currencyById");
                // The comparator swaps its arguments in Integer.compare, so higher display orders
                // come first. For a row with size order 3 and one with size order 1, compare(1, 3)
                // is -1 and the order-3 row comes first. A size missing from the map counts as 0.
                // Such a row sorts after positive orders and before negative ones.
                return models
                    .stream()
                    .sorted((a, b) -> {
                        ProductSizeNameModel sizeA = sizeById.get(a.getSizeId());
                        ProductSizeNameModel sizeB = sizeById.get(b.getSizeId());
                        int sizeDisplayOrderA =
                            sizeA != null ? sizeA.getDisplayOrder() : 0;
                        int sizeDisplayOrderB =
                            sizeB != null ? sizeB.getDisplayOrder() : 0;
                        int result = Integer.compare(
                            sizeDisplayOrderB,
                            sizeDisplayOrderA
                        );
                        // Size order decides alone unless the two sizes tie; only then is color
                        // consulted.
                        if (result != 0) {
                            return result;
                        }
                        ProductColorNameModel colorA =
                            colorById.get(a.getColorId());
                        ProductColorNameModel colorB =
                            colorById.get(b.getColorId());
                        int colorDisplayOrderA =
                            colorA != null ? colorA.getDisplayOrder() : 0;
                        int colorDisplayOrderB =
                            colorB != null ? colorB.getDisplayOrder() : 0;
                        // Colors are compared the same way, highest display order first, with a
                        // missing color counted as 0.
                        result = Integer.compare(
                            colorDisplayOrderB,
                            colorDisplayOrderA
                        );
                        if (result != 0) {
                            return result;
                        }
                        // Ties on both size and color fall back to the row id ascending, so the
                        // output order does not depend on input order. After sorting, size, color
                        // and material may be null when unresolved, while currency falls back to
                        // ProductCurrencyModel.DEFAULT.
                        return Long.compare(a.getId(), b.getId());
                    }).map(it ->
                        modelToResponseConverter.toResponse(
                            it,
                            sizeById.get(it.getSizeId()),
                            colorById.get(it.getColorId()),
                            materialById.get(it.getMaterialId()),
                            currencyById.getOrDefault(
                                it.getCurrencyId(),
                                ProductCurrencyModel.DEFAULT
                            )
                        )
                    ).collect(Collectors.toList());
            });
    }
}
