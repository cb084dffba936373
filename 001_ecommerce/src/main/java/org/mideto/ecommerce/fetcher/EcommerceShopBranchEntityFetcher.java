/*
 * Adapts shop branches to the platform's common entity model for generic listing and linking. A
 * single lookup falls back to a default entity of this fetcher's type when no branch is found.
 * Batch lookups convert each branch the service returns with the same mapper.
 */
package org.mideto.ecommerce.fetcher;

import com.tvd12.ezyfox.io.EzyMaps;
import lombok.AllArgsConstructor;

import java.util.Collection;
import java.util.Map;

import org.mideto.ecommerce.model.ShopBranchModel;
import org.mideto.ecommerce.service.ShopBranchService;
import org.mideto.ezyplatform.fetcher.CommonEntityFetcher;
import org.mideto.ezyplatform.model.CommonEntityModel;

@AllArgsConstructor
public class EcommerceShopBranchEntityFetcher
    implements CommonEntityFetcher {
    private final ShopBranchService shopBranchService;

    @Override
    public CommonEntityModel getEntityById(long entityId) {
        ShopBranchModel model = shopBranchService.getBranchById(entityId);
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
        // Only branches present in the service's map are converted; no default entities are added
        // for missing ids.
        return EzyMaps.newHashMapNewValues(
            shopBranchService.getBranchMapByIds(entityIds),
            this::toCommonEntityModel
        );
    }

    private CommonEntityModel toCommonEntityModel(ShopBranchModel model) {
        // The display name comes from the branch name, and the URL is nested under the owning
        // shop; for example, shop 3 with branch 4 gives /ecommerce/shops/3/branches/4.
        return CommonEntityModel.builder()
            .id(model.getId())
            .displayName(model.getBranchName())
            .url(
                "/ecommerce/shops/"
                    + model.getShopId()
                    + "/branches/"
                    + model.getId()
            )
            .build();
    }

    @Override
    public String getEntityType() {
        return "ecommerce_shop_branches";
    }
}
