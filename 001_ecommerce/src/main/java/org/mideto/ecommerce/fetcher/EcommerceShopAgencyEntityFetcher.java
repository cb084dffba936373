/*
 * Adapts shop agencies to the platform's common entity model for generic listing and linking. A
 * single lookup falls back to a default entity of this fetcher's type when no agency is found.
 * Batch lookups convert each agency the service returns with the same mapper.
 */
package org.mideto.ecommerce.fetcher;

import com.tvd12.ezyfox.io.EzyMaps;
import lombok.AllArgsConstructor;

import java.util.Collection;
import java.util.Map;

import org.mideto.ecommerce.model.ShopAgencyModel;
import org.mideto.ecommerce.service.ShopAgencyService;
import org.mideto.ezyplatform.fetcher.CommonEntityFetcher;
import org.mideto.ezyplatform.model.CommonEntityModel;

@AllArgsConstructor
public class EcommerceShopAgencyEntityFetcher
    implements CommonEntityFetcher {
    private final ShopAgencyService shopAgencyService;

    @Override
    public CommonEntityModel getEntityById(long entityId) {
        ShopAgencyModel model = shopAgencyService.getAgencyById(entityId);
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
        // Only agencies present in the service's map are converted; no default entities are added
        // for missing ids.
        return EzyMaps.newHashMapNewValues(
            shopAgencyService.getAgencyMapByIds(entityIds),
            this::toCommonEntityModel
        );
    }

    private CommonEntityModel toCommonEntityModel(ShopAgencyModel model) {
        // Uses the agency's display name and nests the URL under its shop; for example, shop 3
        // with agency 9 gives /ecommerce/shops/3/agencies/9.
        return CommonEntityModel.builder()
            .id(model.getId())
            .displayName(model.getDisplayName())
            .url(
                "/ecommerce/shops/"
                    + model.getShopId()
                    + "/agencies/"
                    + model.getId()
            )
            .build();
    }

    @Override
    public String getEntityType() {
        return "ecommerce_shop_agencies";
    }
}
