/*
 * Converts lists of yearly and monthly commission totals into response lists through the shared
 * converter, applying the same currency to every element. Both methods map one model to one
 * response, keeping list order.
 */
package org.mideto.ecommerce.controller.decorator;

import com.tvd12.ezyfox.io.EzyLists;

import java.util.List;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.converter.EcommerceModelToResponseConverter;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.TotalCommissionModelMonthlyModel;
import org.mideto.ecommerce.model.TotalCommissionModelYearlyModel;
import org.mideto.ecommerce.response.TotalCommissionModelMonthlyResponse;
import org.mideto.ecommerce.response.TotalCommissionModelYearlyResponse;

@AllArgsConstructor
public class ShopSellerMonthlyCommissionDecorator {

    private final EcommerceModelToResponseConverter modelToResponseConverter;

    public List<TotalCommissionModelYearlyResponse>
        decorateTotalCommissionModelYearlyModels(
            List<TotalCommissionModelYearlyModel> yearlyModels,
            ProductCurrencyModel currency
        ) {
        // EzyLists.newArrayList builds a new list by applying the converter to each yearly model
        // in order; an empty input gives an empty result.
        return EzyLists.newArrayList(
            yearlyModels,
            it -> modelToResponseConverter.toResponse(it, currency)
        );
    }

    public List<TotalCommissionModelMonthlyResponse>
        decorateTotalCommissionModelMonthlyModels(
            List<TotalCommissionModelMonthlyModel> monthlyModels,
            ProductCurrencyModel currency
        ) {
        // Same mapping as the yearly method, for monthly totals.
        return EzyLists.newArrayList(
            monthlyModels,
            it -> modelToResponseConverter.toResponse(it, currency)
        );
    }
}
