/*
 * Saves product colors for a shop and lists them as models, either all of a shop's colors sorted
 * by color name or only those matching a keyword, each capped by a row limit.
 */
package org.mideto.ecommerce.service;

import java.util.Collections;
import java.util.List;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.model.SaveShopProductColorModel;
import org.mideto.ecommerce.model.ShopProductColorModel;
import org.mideto.ecommerce.repo.ShopProductColorRepository;

import static com.tvd12.ezyfox.io.EzyLists.newArrayList;
import static com.tvd12.ezyfox.io.EzyStrings.isBlank;
import static com.tvd12.ezyfox.util.Next.limit;

@AllArgsConstructor
public class ShopProductColorService {
    private final ShopProductColorRepository shopProductColorRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;

    public void saveShopProductColor(SaveShopProductColorModel model) {
        shopProductColorRepository.save(modelToEntityConverter.toEntity(model));
    }

    /**
     * Convenience overload that caps the list at 1500 colors; a shop with more colors gets only
     * the first 1500 in color-name order.
     */
    public List<ShopProductColorModel> getShopProductColorsByShopId(long shopId) {
        return getShopProductColorsByShopId(shopId, 1500);
    }

    public List<ShopProductColorModel> getShopProductColorsByShopId(long shopId, int maxResults) {
        return newArrayList(
            shopProductColorRepository.findByShopIdOrderByColorNameAsc(shopId, limit(maxResults)),
            entityToModelConverter::toModel
        );
    }

    public List<ShopProductColorModel> getShopProductColorsByShopIdAndLikeKeyword(
        long shopId,
        String likeKeyword,
        int maxResults
    ) {
        // A blank keyword returns an empty list without querying, instead of matching every color
        // of the shop.
        if (isBlank(likeKeyword)) {
            return Collections.emptyList();
        }
        return newArrayList(
            shopProductColorRepository.findByShopIdAndLikeKeyword(
                shopId,
                likeKeyword,
                limit(maxResults)
            ),
            entityToModelConverter::toModel
        );
    }
}
