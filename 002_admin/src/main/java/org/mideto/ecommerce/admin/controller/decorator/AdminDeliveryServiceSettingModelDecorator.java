/*
 * Turns delivery service settings into admin responses, either one detailed view or a list of
 * rows. The detail method gathers the image ids, then registers lookups for currency, media,
 * secret key and credentials with Reactive.multiple(). It converts the results in a mapBegin step
 * and blocks for the response. The list method only resolves each setting's logo image.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import lombok.AllArgsConstructor;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.admin.manager.AdminDeliveryServiceManager;
import org.mideto.ecommerce.admin.response.AdminDeliveryServiceSettingDetailsResponse;
import org.mideto.ecommerce.admin.response.AdminDeliveryServiceSettingResponse;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.model.DeliveryServiceSettingModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.service.DeliveryService;
import org.mideto.ezyplatform.admin.service.AdminMediaService;
import org.mideto.ezyplatform.model.MediaNameModel;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;

import static com.tvd12.ezyfox.io.EzyLists.newArrayList;
import static java.util.stream.Collectors.toSet;

/**
 * Read-only singleton; its final dependencies are passed in through the generated constructor.
 */
@EzySingleton
@AllArgsConstructor
public class AdminDeliveryServiceSettingModelDecorator {

    private final AdminDeliveryServiceManager deliveryServiceManager;
    private final AdminProductCurrencyService currencyService;
    private final AdminMediaService mediaService;
    private final AdminEcommerceSettingService settingService;
    private final AdminEcommerceModelToResponseConverter modelToResponseConverter;

    /**
     * Builds the detail view of one setting, including its stored secret key, username and
     * password, and whether its service authenticates by username and password.
     */
    public AdminDeliveryServiceSettingDetailsResponse decorate(
        DeliveryServiceSettingModel model
    ) {
        // Only image ids above 0 are requested. A setting with no logo and no banner skips the
        // media call entirely.
        Set<Long> mediaIds = new HashSet<>();
        long deliveryServiceSettingLogoImageId = model.getLogoImageId();
        if (deliveryServiceSettingLogoImageId > 0) {
            mediaIds.add(deliveryServiceSettingLogoImageId);
        }
        long deliveryServiceSettingBannerImageId = model.getBannerImageId();
        if (deliveryServiceSettingBannerImageId > 0) {
            mediaIds.add(deliveryServiceSettingBannerImageId);
        }
        String serviceCode = model.getCode();
        return Reactive.multiple()
            .register(
                "deliveryFeeCurrency",
                () -> {
                    ProductCurrencyModel currency = null;
                    long currencyId = model.getDeliveryFeeCurrencyId();
                    if (currencyId > 0) {
                        currency = currencyService.getCurrencyById(currencyId);
                    }
                    if (currency == null) {
                        currency = currencyService.getDefaultCurrency();
                    }
                    return currency;
                }
            )
            .register(
                "mediaMap",
                () -> mediaIds.isEmpty()
                    ? Collections.emptyMap()
                    : mediaService.getMediaNameMapByIds(mediaIds)
            )
            .register(
                "secretKey",
                () -> settingService.getDeliveryServiceSecretKey(model.getCode())
            )
            .register(
                "username",
                () -> settingService.getDeliveryServiceSettingUsername(serviceCode)
            )
            .register(
                "password",
                () -> settingService.getDeliveryServiceSettingPassword(serviceCode)
            )
            .mapBegin(values -> {
                RxValueMap map = (RxValueMap) values;
                Map<Long, MediaNameModel> mediaMap = map.get("mediaMap");
                // A code with no registered service counts as not using username and password
                // authentication.
                DeliveryService deliveryService = deliveryServiceManager.getDeliveryServiceByCode(
                    serviceCode
                );
                boolean authenticatedByUsernamePassword = deliveryService != null &&
                    deliveryService.isAuthenticatedByUsernamePassword();
                // Image ids that were not requested (0 or below) are still looked up in the media
                // map; with the empty map this gives null, which means "no image" in the response.
                return modelToResponseConverter.toResponse(
                    model,
                    mediaMap.get(deliveryServiceSettingLogoImageId),
                    mediaMap.get(deliveryServiceSettingBannerImageId),
                    map.get("secretKey"),
                    map.get("deliveryFeeCurrency"),
                    authenticatedByUsernamePassword,
                    map.get("username"),
                    map.get("password")
                );
            })
            .blockingGet();
    }

    /**
     * Converts a list of settings; only each setting's logo image is resolved, and banners are
     * not.
     */
    public List<AdminDeliveryServiceSettingResponse> decorate(
        List<DeliveryServiceSettingModel> models
    ) {
        // Logo ids are collected once for the whole list, so media names come from a single
        // batched call, which is skipped when no setting has a logo.
        Set<Long> mediaIds = models.stream()
            .map(DeliveryServiceSettingModel::getLogoImageId)
            .filter(it -> it > 0)
            .collect(toSet());
        return Reactive.multiple()
            .register(
                "mediaMap",
                () -> mediaIds.isEmpty()
                    ? Collections.emptyMap()
                    : mediaService.getMediaNameMapByIds(mediaIds)
            )
            .mapBegin(values -> {
                RxValueMap map = (RxValueMap) values;
                Map<Long, MediaNameModel> mediaMap = map.get("mediaMap");
                // One response per setting, in input order; settings whose logo is missing get a
                // null media entry.
                return newArrayList(
                    models,
                    it -> modelToResponseConverter.toResponse(
                        it,
                        mediaMap.get(it.getLogoImageId())
                    )
                );
            })
            .blockingGet();
    }
}
