/*
 * Stores shop product materials and reads them back for one shop, converting between save models,
 * entities and view models through the two injected converters. Each read passes a page limit to
 * the repository and maps every returned entity to a model. The keyword search returns an empty
 * list without querying when the keyword is blank.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyfox.util.Next;

import java.util.Collections;
import java.util.List;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.model.SaveShopProductMaterialModel;
import org.mideto.ecommerce.model.ShopProductMaterialModel;
import org.mideto.ecommerce.repo.ShopProductMaterialRepository;

@AllArgsConstructor
public class ShopProductMaterialService {

    private final ShopProductMaterialRepository shopProductMaterialRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;

    public void saveShopProductMaterial(
        SaveShopProductMaterialModel model
    ) {
        shopProductMaterialRepository.save(
            modelToEntityConverter.toEntity(model)
        );
    }

    /**
     * Delegates with a fixed cap of 1500 rows, so a shop with more materials gets only the first
     * 1500 in ascending material-name order.
     */
    public List<ShopProductMaterialModel> getShopProductMaterialsByShopId(
        long shopId
    ) {
        return getShopProductMaterialsByShopId(shopId, 1500);
    }

    public List<ShopProductMaterialModel> getShopProductMaterialsByShopId(
        long shopId, int limit
    ) {
        return EzyLists.newArrayList(
            shopProductMaterialRepository.findByShopIdOrderByMaterialNameAsc(
                shopId,
                Next.limit(limit)
            ),
            entityToModelConverter::toModel
        );
    }

    public List<ShopProductMaterialModel> getShopProductMaterialsByShopIdAndLikeKeyword(
        long shopId,
        String likeKeyword,
        int limit
    ) {
        // A blank keyword short-circuits here, so callers get an immutable empty list instead of
        // an unfiltered search of the whole shop.
        if (EzyStrings.isBlank(likeKeyword)) {
            return Collections.emptyList();
        }
        return EzyLists.newArrayList(
            shopProductMaterialRepository.findByShopIdAndLikeKeyword(
                shopId,
                likeKeyword,
                Next.limit(limit)
            ),
            entityToModelConverter::toModel
        );
    }
}
