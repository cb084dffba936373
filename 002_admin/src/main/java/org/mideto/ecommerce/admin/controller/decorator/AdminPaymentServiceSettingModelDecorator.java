/*
 * Builds admin responses for payment service settings in a detailed form and a list form. Media,
 * currency and, for the detailed form, bank and secret key data are gathered through Reactive
 * lookups keyed by string names. Both methods read the results back from an RxValueMap inside
 * mapBegin and then block for the converted value. In both, a non-positive or unknown currency
 * falls back to the default currency.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzyLists;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.admin.response.AdminPaymentServiceSettingDetailsResponse;
import org.mideto.ecommerce.admin.response.AdminPaymentServiceSettingResponse;
import org.mideto.ecommerce.admin.service.AdminBankService;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.admin.service.AdminProductCurrencyService;
import org.mideto.ecommerce.model.BankModel;
import org.mideto.ecommerce.model.PaymentServiceSettingModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ezyplatform.admin.service.AdminMediaService;
import org.mideto.ezyplatform.model.MediaNameModel;
import org.mideto.ezyplatform.rx.Reactive;
import org.mideto.ezyplatform.rx.RxValueMap;

@EzySingleton
@AllArgsConstructor
public class AdminPaymentServiceSettingModelDecorator {

    private final AdminBankService bankService;
    private final AdminProductCurrencyService currencyService;
    private final AdminMediaService mediaService;
    private final AdminEcommerceSettingService settingService;
    private final AdminEcommerceModelToResponseConverter modelToResponseConverter;

    /**
     * Only positive logo and banner ids are collected, so one media call covers both images and a
     * zero id simply maps to a null image.
     */
    public AdminPaymentServiceSettingDetailsResponse decorate(
        PaymentServiceSettingModel model,
        String defaultCallbackUrl
    ) {
        Set<Long> mediaIds = new HashSet<>();
        long paymentServiceSettingLogoImageId = model.getLogoImageId();
        if (paymentServiceSettingLogoImageId > 0) {
            mediaIds.add(paymentServiceSettingLogoImageId);
        }
        long paymentServiceSettingBannerImageId = model.getBannerImageId();
        if (paymentServiceSettingBannerImageId > 0) {
            mediaIds.add(paymentServiceSettingBannerImageId);
        }
        return Reactive.multiple()
            .register("bank", () -> {
                // Only a negative bank id skips the lookup and yields null; zero and positive ids
                // are both passed to getBankById.
                if (model.getBankId() < 0) {
                    return null;
                }
                return bankService.getBankById(model.getBankId());
            })
            .register("currency", () -> {
                // A positive id is looked up first. If nothing is found, or the id is zero or
                // negative, the default currency is used, so currency id 0 yields the default.
                ProductCurrencyModel currency = null;
                long currencyId = model.getCurrencyId();
                if (currencyId > 0) {
                    currency = currencyService.getCurrencyById(
                        currencyId
                    );
                }
                if (currency == null) {
                    currency = currencyService.getDefaultCurrency();
                }
                return currency;
            })
            .register("mediaMap", () -> mediaIds.isEmpty()
                ? Collections.emptyMap()
                : mediaService.getMediaNameMapByIds(mediaIds))
            .register("secretKey", () -> settingService
                .getPaymentServiceSecretKey(model.getCode()))
            .mapBegin(input -> {
                RxValueMap map = (RxValueMap) input;
                Map<Long, MediaNameModel> mediaMap =
                    map.get("mediaMap");
                return modelToResponseConverter.toResponse(
                    model,
                    mediaMap.get(paymentServiceSettingLogoImageId),
                    mediaMap.get(paymentServiceSettingBannerImageId),
                    map.get("bank"),
                    map.get("currency"),
                    map.get("secretKey"),
                    defaultCallbackUrl
                );
            })
            .blockingGet();
    }

    /**
     * The list form needs only the logo image and a currency for each model, so banners, banks and
     * secret keys are not loaded.
     */
    public List<AdminPaymentServiceSettingResponse> decorate(
        List<PaymentServiceSettingModel> models
    ) {
        // This set is only tested for emptiness. When any model has a positive currency id, the
        // full currency map is loaded rather than just those ids.
        Set<Long> currencyIds =
            models.stream()
            .map(PaymentServiceSettingModel::getCurrencyId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        Set<Long> mediaIds = models.stream()
            .map(PaymentServiceSettingModel::getLogoImageId)
            .filter(it -> it > 0)
            .collect(Collectors.toSet());
        // The default currency is registered unconditionally, because any model whose currency id
        // is non-positive or absent from currencyMap falls back to it.
        return Reactive.multiple()
            .register(
                "defaultCurrency",
                currencyService::getDefaultCurrency
            )
            .register(
                "currencyMap", () -> currencyIds.isEmpty()
                    ? Collections.emptyMap()
                    : currencyService.getAllCurrencyMapById())
            .register("mediaMap", () -> mediaIds.isEmpty()
                ? Collections.emptyMap()
                : mediaService.getMediaNameMapByIds(mediaIds))
            .mapBegin(input -> {
                RxValueMap map = (RxValueMap) input;
                Map<Long, MediaNameModel> mediaMap =
                    map.get("mediaMap");
                Map<Long, ProductCurrencyModel> currencyMap =
                    map.get("currencyMap");
                ProductCurrencyModel defaultCurrency =
                    map.get("defaultCurrency");
                // Produces one response per model. A logo id of zero was never queried, so its
                // media lookup returns null.
                return EzyLists.newArrayList(
                    models,
                    it -> modelToResponseConverter.toResponse(
                        it,
                        mediaMap.get(it.getLogoImageId()),
                        currencyMap.getOrDefault(
                            it.getCurrencyId(),
                            defaultCurrency
                        )
                    )
                );
            })
            .blockingGet();
    }
}
