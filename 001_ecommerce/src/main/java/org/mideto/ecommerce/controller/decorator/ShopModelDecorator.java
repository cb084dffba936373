/*
 * Turns shop models into response objects, either one shop or a page of shops, by gathering the
 * related owner names, media names, shop details and tax percentages and passing them to the
 * shared converter. Each method first collects the distinct positive ids it needs from the models.
 * It then registers one keyed lookup per data source with Reactive.multiple() and builds the
 * response in the blockingGet callback, reading each result back by its key. Ids that are zero or
 * negative are never requested, so any lookup for them yields null.
 */
package org.mideto.ecommerce.controller.decorator;

import com.tvd12.ezyfox.io.EzyLists;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.converter.EcommerceModelToResponseConverter;
import org.mideto.ecommerce.model.ShopDetailsModel;
import org.mideto.ecommerce.model.ShopModel;
import org.mideto.ecommerce.response.ShopItemResponse;
import org.mideto.ecommerce.response.ShopResponse;
import org.mideto.ecommerce.service.ShopDetailsService;
import org.mideto.ecommerce.service.ShopTaxSettingService;
import org.mideto.ezyplatform.model.MediaNameModel;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.model.UserNameModel;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.service.MediaService;
import org.mideto.ezyplatform.service.UserService;

@AllArgsConstructor
public class ShopModelDecorator {

    private final MediaService mediaService;
    private final ShopDetailsService shopDetailsService;
    private final ShopTaxSettingService shopTaxSettingService;
    private final UserService userService;
    private final EcommerceModelToResponseConverter modelToResponseConverter;

    /**
     * Builds a single ShopResponse; the owner and media lookups are registered as separate tasks
     * and the converter runs once both results are available.
     */
    public ShopResponse decorate(ShopModel shop) {
        // A set keeps one entry when icon and banner share an id, so a shop with icon 7 and banner
        // 7 requests media 7 only once.
        Set<Long> mediaIds = new HashSet<>();
        long iconId = shop.getIconImageId();
        if (iconId > 0) {
            mediaIds.add(iconId);
        }
        long bannerId = shop.getBannerImageId();
        if (bannerId > 0) {
            mediaIds.add(bannerId);
        }
        // A non-positive owner id short-circuits to null, so the converter receives no owner
        // rather than a failed lookup.
        return Reactive.multiple()
            .register("owner", () -> shop.getOwnerId() <= 0 ?
                null : userService.getUsernameById(shop.getOwnerId()))
            .register("mediaMap", () ->
                mediaIds.isEmpty()
                    ? Collections.emptyMap()
                    : mediaService.getMediaNameMapByIds(mediaIds)
            )
            .blockingGet(rs -> {
                // When neither image id is positive this is the empty map, and the gets below
                // return null for both; with icon 5 and banner 0 only 5 is requested, so the
                // banner lookup yields null.
                Map<Long, MediaNameModel> mediaNameById = rs.get("mediaMap");
                return modelToResponseConverter.toResponse(
                    shop,
                    rs.<UserNameModel>get("owner"),
                    mediaNameById.get(iconId),
                    mediaNameById.get(bannerId)
                );
            });
    }

    /**
     * Decorates a page of shops by batching every lookup across all items on the page, so each
     * source is queried once per page rather than once per shop.
     */
    public PaginationModel<ShopItemResponse> decorate(
        PaginationModel<ShopModel> pagination
    ) {
        List<ShopModel> shops = pagination.getItems();
        // Shop ids are not filtered or deduplicated; they are the keys for the details and tax
        // lookups and must match getId() in the mapping step below.
        List<Long> shopIds = EzyLists.newArrayList(
            shops,
            ShopModel::getId
        );
        Set<Long> ownerIds = shops
            .stream()
            .map(ShopModel::getOwnerId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // Both image ids of every shop are flattened into one set, so media shared between shops
        // on the page is fetched once.
        Set<Long> mediaIds = shops
            .stream()
            .flatMap(it -> Stream.of(
                it.getIconImageId(),
                it.getBannerImageId()
            ))
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        return Reactive.multiple()
            .register("shopDetailsById", () ->
                shopDetailsService.getShopDetailsMapByIds(shopIds)
            )
            .register("ownerMap", () ->
                userService.getUsernameMapByIds(ownerIds)
            )
            .register("mediaMap", () ->
                mediaIds.isEmpty()
                    ? Collections.emptyMap()
                    : mediaService.getMediaNameMapByIds(mediaIds)
            )
            .register("taxPercentByShopId", () ->
                shopTaxSettingService.getTaxPercentMapByShopIds(shopIds)
            )
            .blockingGet(rs -> {
                Map<Long, ShopDetailsModel> shopDetailsById =
                    rs.get("shopDetailsById");
                Map<Long, UserNameModel> ownerMap =
                    rs.get("ownerMap");
                Map<Long, MediaNameModel> mediaMap =
                    rs.get("mediaMap");
                Map<Long, BigDecimal> taxPercentByShopId =
                    rs.get("taxPercentByShopId");
                // pagination.map keeps the page's paging data and converts each item; missing shop
                // details fall back to an empty built model, while missing owner, media or tax
                // entries are passed as null.
                return pagination.map(it -> modelToResponseConverter
                    .toShopItemResponse(
                        it,
                        shopDetailsById.getOrDefault(
                            it.getId(),
                            ShopDetailsModel.builder().build()
                        ),
                        ownerMap.get(it.getOwnerId()),
                        mediaMap.get(it.getIconImageId()),
                        mediaMap.get(it.getBannerImageId()),
                        taxPercentByShopId.get(it.getId())
                    ));
            });
    }
}
