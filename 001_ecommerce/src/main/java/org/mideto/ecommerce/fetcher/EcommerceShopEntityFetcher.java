/*
 * Adapts shops, loaded as lightweight name models, to the platform's common entity model for
 * generic listing and linking. A single lookup falls back to a default entity of this fetcher's
 * type when no shop is found. Batch lookups convert each shop the service returns with the same
 * mapper.
 */
package org.mideto.ecommerce.fetcher;

import com.tvd12.ezyfox.io.EzyMaps;
import lombok.AllArgsConstructor;

import java.util.Collection;
import java.util.Map;

import org.mideto.ecommerce.model.ShopNameModel;
import org.mideto.ecommerce.service.ShopService;
import org.mideto.ezyplatform.fetcher.CommonEntityFetcher;
import org.mideto.ezyplatform.model.CommonEntityModel;

@AllArgsConstructor
public class EcommerceShopEntityFetcher implements CommonEntityFetcher {
    private final ShopService shopService;

    @Override
    public CommonEntityModel getEntityById(long entityId) {
        ShopNameModel model = shopService.getShopNameById(entityId);
        return model != null
            ? toCommonEntityModel(model)
            : CommonEntityModel.defaultEntity(
                entityId,
                getEntityType()
            );
    }

    @Override
    public Map<Long, CommonEntityModel> getEntityMapByIds(
        Collection<Long> entityIds
    ) {
        // Only shops present in the service's map are converted; no default entities are added for
        // missing ids.
        return EzyMaps.newHashMapNewValues(
            shopService.getShopNameMapByIds(entityIds),
            this::toCommonEntityModel
        );
    }

    private CommonEntityModel toCommonEntityModel(ShopNameModel model) {
        // The display name is the shop name and the URL uses the shop id; for example, id 5 gives
        // /ecommerce/shops/5.
        return CommonEntityModel.builder()
            .id(model.getId())
            .displayName(model.getName())
            .url(
                "/ecommerce/shops/"
                    + model.getId()
            )
            .build();
    }

    @Override
    public String getEntityType() {
        return "ecommerce_shops";
    }
}
