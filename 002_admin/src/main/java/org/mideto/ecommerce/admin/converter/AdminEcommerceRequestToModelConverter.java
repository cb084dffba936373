/*
 * Builds save models for admin requests that edit payment service settings, delivery service
 * settings and shop agency membership, and otherwise reuses the inherited request conversions.
 * Identifiers that do not come from the request body, such as the service code and the admin and
 * agency ids, are supplied by the caller. Every other field is copied one-to-one from the request
 * without any checking or defaulting.
 */
package org.mideto.ecommerce.admin.converter;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.request.AdminSaveDeliveryServiceSettingRequest;
import org.mideto.ecommerce.admin.request.AdminSavePaymentServiceSettingRequest;
import org.mideto.ecommerce.admin.request.AdminSaveShopAgencyMemberRequest;
import org.mideto.ecommerce.converter.EcommerceRequestToModelConverter;
import org.mideto.ecommerce.model.SaveDeliveryServiceSettingModel;
import org.mideto.ecommerce.model.SavePaymentServiceSettingModel;
import org.mideto.ecommerce.model.SaveShopAgencyMemberModel;

@EzySingleton
public class AdminEcommerceRequestToModelConverter
        extends EcommerceRequestToModelConverter {

    /**
     * The code argument, not any value in the request, sets the setting's code. Every other value,
     * including null ones, goes into the builder as is.
     */
    public SavePaymentServiceSettingModel toModel(
            String code,
            AdminSavePaymentServiceSettingRequest request
    ) {
        return SavePaymentServiceSettingModel.builder()
                .code(code)
                .name(request.getName())
                .version(request.getVersion())
                .serviceUrl(request.getServiceUrl())
                .serviceApiUrl(request.getServiceApiUrl())
                .callbackUrl(request.getCallbackUrl())
                .logoImageId(request.getLogoImageId())
                .bannerImageId(request.getBannerImageId())
                .clientKey(request.getClientKey())
                .bankId(request.getBankId())
                .currencyId(request.getCurrencyId())
                .priority(request.getPriority())
                .styles(request.getStyles())
                .scripts(request.getScripts())
                .status(request.getStatus())
                .build();
    }

    /**
     * Works like the payment overload, but sets the delivery fee currency, minimum fee and default
     * goods value instead of bank, currency, priority, styles and scripts.
     */
    public SaveDeliveryServiceSettingModel toModel(
            String code,
            AdminSaveDeliveryServiceSettingRequest request
    ) {
        return SaveDeliveryServiceSettingModel.builder()
                .code(code)
                .name(request.getName())
                .version(request.getVersion())
                .serviceUrl(request.getServiceUrl())
                .serviceApiUrl(request.getServiceApiUrl())
                .callbackUrl(request.getCallbackUrl())
                .logoImageId(request.getLogoImageId())
                .bannerImageId(request.getBannerImageId())
                .clientKey(request.getClientKey())
                .deliveryFeeCurrencyId(request.getDeliveryFeeCurrencyId())
                .minDeliveryFee(request.getMinDeliveryFee())
                .defaultGoodsValue(request.getDefaultGoodsValue())
                .status(request.getStatus())
                .build();
    }

    /**
     * Only the member type and member id come from the request. The agency id and the id of the
     * admin performing the add are taken from the caller, so a request body cannot set either of
     * them.
     */
    public SaveShopAgencyMemberModel toModel(
            long adminId,
            long agencyId,
            AdminSaveShopAgencyMemberRequest request
    ) {
        return SaveShopAgencyMemberModel.builder()
                .agencyId(agencyId)
                .memberType(request.getMemberType())
                .memberId(request.getMemberId())
                .addedByAdminId(adminId)
                .build();
    }
}
