/*
 * Turns bank models into bank responses by resolving their logo and banner image ids to media name
 * records. It works for a single model, a list or a page. Each form first collects the positive
 * image ids, then fetches them in one media service call, or skips the call when none remain. The
 * converter then gets each model with the matching media, or null where an id had no match.
 */
package org.mideto.ecommerce.controller.decorator;

import com.tvd12.ezyfox.io.EzyLists;
import lombok.AllArgsConstructor;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.mideto.ecommerce.converter.EcommerceModelToResponseConverter;
import org.mideto.ecommerce.model.BankModel;
import org.mideto.ecommerce.response.BankResponse;
import org.mideto.ezyplatform.model.MediaNameModel;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.service.MediaService;

@AllArgsConstructor
public class BankModelDecorator {

    private final MediaService mediaService;
    private final EcommerceModelToResponseConverter modelToResponseConverter;

    @SuppressWarnings("unchecked")
    public BankResponse decorate(BankModel model) {
        Set<Long> mediaIds = new HashSet<>();
        // Ids of zero or less count as "no image" and are never sent to the media service. For
        // example, logo 5 and banner 0 gives {5}. Looking up 0 in the map then yields null for the
        // banner.
        long bankLogoImageId = model.getLogoImageId();
        if (bankLogoImageId > 0) {
            mediaIds.add(bankLogoImageId);
        }
        long bankBannerImageId = model.getBannerImageId();
        if (bankBannerImageId > 0) {
            mediaIds.add(bankBannerImageId);
        }
        // The media lookup is registered under "mediaMap" and read back by that key in mapBegin.
        // When both ids are non-positive the registered supplier returns an empty map, so the
        // media service is not called. Both lookups then yield null.
        return (BankResponse) Reactive.multiple()
            .register(
                "mediaMap",
                () -> mediaIds.isEmpty() ?
                    Collections.emptyMap() : mediaService.getMediaNameMapByIds(mediaIds)
            )
            .mapBegin(value -> {
                Map<Long, MediaNameModel> mediaMap = value.get("mediaMap");
                return modelToResponseConverter.toResponse(
                    model,
                    mediaMap.get(bankLogoImageId),
                    mediaMap.get(bankBannerImageId)
                );
            })
            .blockingGet();
    }

    /**
     * Logo and banner ids from every model go into one set. Duplicates across banks collapse, so a
     * shared image is fetched once, and the whole list costs at most one media service call.
     */
    public List<BankResponse> decorate(List<BankModel> models) {
        Set<Long> mediaIds = models.stream()
            .flatMap(it -> Stream.of(
                it.getLogoImageId(),
                it.getBannerImageId()
            ))
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // With no positive ids the empty map stands in, so the media service is not called. Every
        // logo and banner lookup then returns null.
        Map<Long, MediaNameModel> mediaMap = mediaIds.isEmpty() ?
            Collections.emptyMap() : mediaService.getMediaNameMapByIds(mediaIds);
        return EzyLists.newArrayList(
            models,
            it -> modelToResponseConverter.toResponse(
                it,
                mediaMap.get(it.getLogoImageId()),
                mediaMap.get(it.getBannerImageId())
            )
        );
    }

    /**
     * The same batching is applied to the page's items. pagination.map keeps the page's own
     * metadata and swaps only the items for converted responses.
     */
    public PaginationModel<BankResponse> decorate(
        PaginationModel<BankModel> pagination
    ) {
        List<BankModel> models = pagination.getItems();
        Set<Long> mediaIds = models.stream()
            .flatMap(it -> Stream.of(
                it.getLogoImageId(),
                it.getBannerImageId()
            ))
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Map<Long, MediaNameModel> mediaMap = mediaIds.isEmpty() ?
            Collections.emptyMap() : mediaService.getMediaNameMapByIds(mediaIds);
        return pagination.map(
            it -> modelToResponseConverter.toResponse(
                it,
                mediaMap.get(it.getLogoImageId()),
                mediaMap.get(it.getBannerImageId())
            )
        );
    }
}
