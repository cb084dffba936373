/*
 * Converts province models into admin responses that carry nearby-province information from the
 * nearby-district service. decorate collects every province id into one set and makes a single
 * service call for a map of nearby ids per province, then passes each province's nearby count to
 * the converter. decorateNearByProvinces fetches one province's nearby ids and marks each listed
 * province as nearby or not. Both results keep the order of the input list.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.io.EzySets;
import lombok.AllArgsConstructor;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.admin.response.AdminNearByProvinceResponse;
import org.mideto.ecommerce.admin.response.AdminProvinceResponse;
import org.mideto.ecommerce.admin.service.AdminNearbyDistrictService;
import org.mideto.ecommerce.model.ProvinceModel;

@EzySingleton
@AllArgsConstructor
public class AdminDistrictModelDecorator {

    private final AdminNearbyDistrictService nearbyDistrictService;
    private final AdminEcommerceModelToResponseConverter modelToResponseConverter;

    public List<AdminProvinceResponse> decorate(List<ProvinceModel> models) {
        Set<Long> provinceIds = EzySets.newHashSet(models, ProvinceModel::getId);
        // Provinces missing from the map get a count of zero through the empty-set default; a
        // province 7 mapped to {3, 9} gets a count of 2.
        Map<Long, Set<Long>> nearByProvinceIdsByProvinceId =
            nearbyDistrictService.getNearByProvinceIdsMapByProvinceIds(provinceIds);
        return EzyLists.newArrayList(
            models,
            it -> modelToResponseConverter.toResponse(
                it,
                nearByProvinceIdsByProvinceId.getOrDefault(it.getId(), Collections.emptySet()).size()
            )
        );
    }

    public List<AdminNearByProvinceResponse> decorateNearByProvinces(
        long provinceId,
        List<ProvinceModel> provinces
    ) {
        // Fetched once before mapping, so each listed province costs only a set-membership check;
        // with nearby ids {3, 9}, province 3 is flagged true and province 4 false.
        Set<Long> nearbyProvinceIds =
            nearbyDistrictService.getNearByProvinceIdsByProvinceId(provinceId);
        return EzyLists.newArrayList(
            provinces,
            it -> modelToResponseConverter.toNearByProvinceResponse(
                it,
                nearbyProvinceIds.contains(it.getId())
            )
        );
    }
}
