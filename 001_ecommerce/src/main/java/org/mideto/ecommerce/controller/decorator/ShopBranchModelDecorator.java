/*
 * Converts shop branches into address or information responses. decorateBegin first loads the
 * branch details for all given branches, then registers batched country, province, district and
 * ward lookups keyed by the ids those details contain. The address method resolves these and
 * builds one response per details record. The information method adds a shop headquarters lookup
 * to the same batch, resolves it, and then makes a second media call for country images, which can
 * only run once the countries are known.
 */
package org.mideto.ecommerce.controller.decorator;

import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.converter.EcommerceModelToResponseConverter;
import org.mideto.ecommerce.model.CountryModel;
import org.mideto.ecommerce.model.DistrictModel;
import org.mideto.ecommerce.model.ProvinceModel;
import org.mideto.ecommerce.model.ShopBranchDetailsModel;
import org.mideto.ecommerce.model.ShopBranchModel;
import org.mideto.ecommerce.model.WardModel;
import org.mideto.ecommerce.response.ShopBranchAddressResponse;
import org.mideto.ecommerce.response.ShopBranchInformationResponse;
import org.mideto.ecommerce.service.CountryService;
import org.mideto.ecommerce.service.DistrictService;
import org.mideto.ecommerce.service.ProvinceService;
import org.mideto.ecommerce.service.ShopBranchDetailsService;
import org.mideto.ecommerce.service.ShopService;
import org.mideto.ecommerce.service.WardService;
import org.mideto.ezyplatform.model.MediaNameModel;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;
import org.mideto.ezyplatform.service.MediaService;

import static com.tvd12.ezyfox.io.EzyLists.newArrayList;
import static com.tvd12.ezyfox.io.EzyMaps.newHashMap;
import static java.util.stream.Collectors.toSet;

@AllArgsConstructor
public class ShopBranchModelDecorator {

    private final ShopBranchDetailsService branchDetailsService;
    private final CountryService countryService;
    private final DistrictService districtService;
    private final MediaService mediaService;
    private final ProvinceService provinceService;
    private final ShopService shopService;
    private final WardService wardService;
    private final EcommerceModelToResponseConverter modelToResponseConverter;

    /**
     * Responses follow the branch details list, not the input list, so their count and order are
     * those of the details records. Each record is matched back to its branch through
     * getShopBranchId.
     */
    public List<ShopBranchAddressResponse> decorateToShopBranchAddressResponses(
        List<ShopBranchModel> branches
    ) {
        Map<Long, ShopBranchModel> branchById = newHashMap(
            branches,
            ShopBranchModel::getId
        );
        return decorateBegin(branches).blockingGet(values -> {
            List<ShopBranchDetailsModel> branchDetailsList =
                values.get("branchDetailsList");
            Map<Long, CountryModel> countryById = values.get("countryById");
            Map<Long, ProvinceModel> provinceById = values.get("provinceById");
            Map<Long, DistrictModel> districtById = values.get("districtById");
            Map<Long, WardModel> wardById = values.get("wardById");
            return newArrayList(branchDetailsList, it ->
                modelToResponseConverter.toShopBranchAddressResponse(
                    branchById.get(it.getShopBranchId()),
                    countryById.get(it.getCountryId()),
                    provinceById.get(it.getProvinceId()),
                    districtById.get(it.getDistrictId()),
                    wardById.get(it.getWardId())
                )
            );
        });
    }

    public List<ShopBranchInformationResponse>
        decorateToShopBranchInformationResponses(
            List<ShopBranchModel> branches
        ) {
        // Only positive shop ids are sent to the headquarters lookup.
        Set<Long> shopIds = branches.stream()
            .map(ShopBranchModel::getShopId)
            .filter(it -> it > 0)
            .collect(toSet());
        // The headquarters lookup is registered on the Multiple returned by decorateBegin, so it
        // is resolved in the same blockingGet as the location lookups.
        RxValueMap values = decorateBegin(branches)
            .register(
                "shopHeadquartersIdById",
                () -> shopService.getHeadquartersIdMapById(shopIds)
            )
            .blockingGet();
        Map<Long, Long> shopHeadquartersIdById = values.get(
            "shopHeadquartersIdById"
        );
        Map<Long, CountryModel> countryById = values.get("countryById");
        // Country image ids come from the countries already loaded, which is why this media call
        // follows blockingGet instead of being registered with the others.
        Set<Long> imageIds = countryById.values()
            .stream().map(CountryModel::getImageId).collect(toSet());
        Map<Long, MediaNameModel> countryImageById =
            mediaService.getMediaNameMapByIds(imageIds);
        List<ShopBranchDetailsModel> branchDetailsList =
            values.get("branchDetailsList");
        Map<Long, ProvinceModel> provinceById = values.get("provinceById");
        Map<Long, DistrictModel> districtById = values.get("districtById");
        Map<Long, WardModel> wardById = values.get("wardById");
        Map<Long, ShopBranchModel> branchById = newHashMap(
            branches,
            ShopBranchModel::getId
        );
        return newArrayList(branchDetailsList, it -> {
            CountryModel country = countryById.get(it.getCountryId());
            // When a details record's country was not found, the country image is null as well.
            MediaNameModel countryImage = country != null
                ? countryImageById.get(country.getImageId())
                : null;
            ShopBranchModel branch = branchById.get(it.getShopBranchId());
            return modelToResponseConverter.toShopBranchInformationResponse(
                branch,
                it,
                shopHeadquartersIdById.getOrDefault(branch.getShopId(), 0L),
                countryImage,
                country,
                provinceById.get(it.getProvinceId()),
                districtById.get(it.getDistrictId()),
                wardById.get(it.getWardId())
            );
        });
    }

    /**
     * Branch details are fetched right away, before anything is registered, because all location
     * ids are read from them. The id lists keep details order and may repeat ids. The details list
     * is registered as a constant, so callers read the same instance under "branchDetailsList".
     * The method is public and returns the unresolved Multiple so callers can register further
     * lookups before blockingGet.
     */
    public Reactive.Multiple decorateBegin(List<ShopBranchModel> branches) {
        List<Long> shopBranchIds = newArrayList(branches, ShopBranchModel::getId);
        List<ShopBranchDetailsModel> branchDetailsList =
            branchDetailsService.getShopBranchDetailsByShopBranchIds(shopBranchIds);
        List<Long> countryIds = newArrayList(
            branchDetailsList,
            ShopBranchDetailsModel::getCountryId
        );
        List<Long> districtIds = newArrayList(
            branchDetailsList,
            ShopBranchDetailsModel::getDistrictId
        );
        List<Long> provinceIds = newArrayList(
            branchDetailsList,
            ShopBranchDetailsModel::getProvinceId
        );
        List<Long> wardIds = newArrayList(
            branchDetailsList,
            ShopBranchDetailsModel::getWardId
        );
        return Reactive.multiple()
            .register("branchDetailsList", () -> branchDetailsList)
            .register(
                "countryById",
                () -> countryService.getCountryMapByIds(countryIds)
            )
            .register(
                "provinceById",
                () -> provinceService.getProvinceMapByIds(provinceIds)
            )
            .register(
                "districtById",
                () -> districtService.getDistrictMapByIds(districtIds)
            )
            .register(
                "wardById",
                () -> wardService.getWardMapByIds(wardIds)
            );
    }
}
