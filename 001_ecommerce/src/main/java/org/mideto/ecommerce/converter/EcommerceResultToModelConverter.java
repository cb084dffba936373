/*
 * Turns query result objects into builder-made models, with one toModel overload per result type.
 * Each overload returns null for a null result and otherwise copies fields across. Two overloads
 * add fallback rules: the payment service name falls back to its code when blank, and the category
 * display name prefers a supplied localized text over the stored one.
 */
package org.mideto.ecommerce.converter;

import com.tvd12.ezyfox.io.EzyStrings;

import org.mideto.ecommerce.model.DeliveryServiceCodeNameModel;
import org.mideto.ecommerce.model.OrderIdCreatorUserIdStatusModel;
import org.mideto.ecommerce.model.PaymentServiceCodeAndNameModel;
import org.mideto.ecommerce.model.ProductCategoryNameModel;
import org.mideto.ecommerce.model.ProductColorNameModel;
import org.mideto.ecommerce.model.ProductMaterialNameModel;
import org.mideto.ecommerce.model.ProductSizeNameModel;
import org.mideto.ecommerce.model.ShopAgencyCodeAndNameModel;
import org.mideto.ecommerce.model.ShopAgencyNameModel;
import org.mideto.ecommerce.model.VoucherNameModel;
import org.mideto.ecommerce.result.DeliveryServiceCodeNameResult;
import org.mideto.ecommerce.result.OrderIdCreatorUserIdStatusResult;
import org.mideto.ecommerce.result.PaymentServiceCodeAndNameResult;
import org.mideto.ecommerce.result.ProductCategoryNameResult;
import org.mideto.ecommerce.result.ProductColorNameResult;
import org.mideto.ecommerce.result.ProductMaterialNameResult;
import org.mideto.ecommerce.result.ProductSizeNameResult;
import org.mideto.ecommerce.result.ShopAgencyCodeAndNameResult;
import org.mideto.ecommerce.result.ShopAgencyNameResult;
import org.mideto.ecommerce.result.VoucherCodeDisplayResult;

public class EcommerceResultToModelConverter {

    public PaymentServiceCodeAndNameModel toModel(PaymentServiceCodeAndNameResult result) {
        // A null result maps to null rather than to an empty model, so callers must null-check the
        // return value; every overload below follows the same rule.
        if (result == null) {
            return null;
        }
        var code = result.getCode();
        var name = result.getName();
        // EzyStrings.isBlank treats null, empty and whitespace-only names alike, so a service with
        // code "X" and name "  " yields a model whose code and name are both "X".
        if (EzyStrings.isBlank(name)) {
            name = code;
        }
        return PaymentServiceCodeAndNameModel.builder()
            .code(code)
            .name(name)
            .build();
    }

    /**
     * displayNameI18n replaces result.getDisplayName() only when it is non-blank; passing null or
     * "" keeps the stored display name. Id, name and displayOrder are copied unchanged.
     */
    public ProductCategoryNameModel toModel(ProductCategoryNameResult result, String displayNameI18n) {
        if (result == null) {
            return null;
        }
        return ProductCategoryNameModel.builder()
            .id(result.getId())
            .name(result.getName())
            .displayName(EzyStrings.isBlank(displayNameI18n) ? result.getDisplayName() : displayNameI18n)
            .displayOrder(result.getDisplayOrder())
            .build();
    }

    /**
     * Copies id, code and displayName with no fallback, so a blank display name stays blank in the
     * model.
     */
    public ShopAgencyCodeAndNameModel toModel(ShopAgencyCodeAndNameResult result) {
        if (result == null) {
            return null;
        }
        return ShopAgencyCodeAndNameModel.builder()
            .id(result.getId())
            .code(result.getCode())
            .displayName(result.getDisplayName())
            .build();
    }

    /**
     * Copies every field unchanged, including productId and displayOrder, which callers can use to
     * group and sort colors per product.
     */
    public ProductColorNameModel toModel(ProductColorNameResult result) {
        if (result == null) {
            return null;
        }
        return ProductColorNameModel.builder()
            .id(result.getId())
            .productId(result.getProductId())
            .colorName(result.getColorName())
            .colorDisplayName(result.getColorDisplayName())
            .colorCode(result.getColorCode())
            .displayOrder(result.getDisplayOrder())
            .build();
    }

    /**
     * Field-for-field copy of a material row; there is no localized override here, unlike the
     * category overload.
     */
    public ProductMaterialNameModel toModel(ProductMaterialNameResult result) {
        if (result == null) {
            return null;
        }
        return ProductMaterialNameModel.builder()
            .id(result.getId())
            .productId(result.getProductId())
            .materialName(result.getMaterialName())
            .materialDisplayName(result.getMaterialDisplayName())
            .displayOrder(result.getDisplayOrder())
            .build();
    }

    public ProductSizeNameModel toModel(ProductSizeNameResult result) {
        if (result == null) {
            return null;
        }
        return ProductSizeNameModel.builder()
            .id(result.getId())
            .productId(result.getProductId())
            .sizeName(result.getSizeName())
            .sizeDisplayName(result.getSizeDisplayName())
            .displayOrder(result.getDisplayOrder())
            .build();
    }

    /**
     * Unlike the payment service overload, a blank name is not replaced by the code here.
     */
    public DeliveryServiceCodeNameModel toModel(DeliveryServiceCodeNameResult result) {
        if (result == null) {
            return null;
        }
        return DeliveryServiceCodeNameModel.builder()
            .id(result.getId())
            .code(result.getCode())
            .name(result.getName())
            .build();
    }

    /**
     * Takes a VoucherCodeDisplayResult and produces a VoucherNameModel, copying id, code and
     * displayName as they are.
     */
    public VoucherNameModel toModel(VoucherCodeDisplayResult result) {
        if (result == null) {
            return null;
        }
        return VoucherNameModel.builder()
            .id(result.getId())
            .code(result.getCode())
            .displayName(result.getDisplayName())
            .build();
    }

    /**
     * The result's orderStatus value goes into the model's status field; the id and the creator
     * user id pass through unchanged.
     */
    public OrderIdCreatorUserIdStatusModel toModel(OrderIdCreatorUserIdStatusResult result) {
        if (result == null) {
            return null;
        }
        return OrderIdCreatorUserIdStatusModel.builder()
            .id(result.getId())
            .creatorUserId(result.getCreatorUserId())
            .status(result.getOrderStatus())
            .build();
    }

    /**
     * Builds the same fields as the ShopAgencyCodeAndNameResult overload, but from
     * ShopAgencyNameResult into ShopAgencyNameModel.
     */
    public ShopAgencyNameModel toModel(ShopAgencyNameResult result) {
        if (result == null) {
            return null;
        }
        return ShopAgencyNameModel.builder()
            .id(result.getId())
            .code(result.getCode())
            .displayName(result.getDisplayName())
            .build();
    }
}
