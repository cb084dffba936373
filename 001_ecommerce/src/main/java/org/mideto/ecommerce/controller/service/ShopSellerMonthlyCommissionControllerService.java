/*
 * Gives a shop seller's commission totals by year, or by month within one year, as response
 * objects. Each method passes only the currency id to the commission service. It then hands the
 * resulting models, with the full currency model, to the decorator to build the responses. The
 * currency model must be non-null, since its id is read before any service call.
 */
package org.mideto.ecommerce.controller.service;

import lombok.AllArgsConstructor;

import java.util.List;

import org.mideto.ecommerce.controller.decorator.ShopSellerMonthlyCommissionDecorator;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.TotalCommissionModelMonthlyModel;
import org.mideto.ecommerce.model.TotalCommissionModelYearlyModel;
import org.mideto.ecommerce.response.TotalCommissionModelMonthlyResponse;
import org.mideto.ecommerce.response.TotalCommissionModelYearlyResponse;
import org.mideto.ecommerce.service.ShopSellerMonthlyCommissionService;

@AllArgsConstructor
public class ShopSellerMonthlyCommissionControllerService {

    private final ShopSellerMonthlyCommissionService shopSellerMonthlyCommissionService;
    private final ShopSellerMonthlyCommissionDecorator shopSellerMonthlyCommissionDecorator;

    /**
     * Totals are per year across the shop and user pair, in the given currency.
     */
    public List<TotalCommissionModelYearlyResponse> getShopSellerTotalCommissionsYearly(
        long shopId,
        long userId,
        ProductCurrencyModel currency
    ) {
        List<TotalCommissionModelYearlyModel> models =
            shopSellerMonthlyCommissionService.getShopSellerTotalCommissionsYearly(
                shopId,
                userId,
                currency.getId()
            );
        // The decorator gets the whole currency model, not just the id, so it has what it needs to
        // present the amounts.
        return shopSellerMonthlyCommissionDecorator
            .decorateTotalCommissionModelYearlyModels(
                models,
                currency
            );
    }

    /**
     * Same flow as the yearly method, but restricted to one year and broken down by month.
     */
    public List<TotalCommissionModelMonthlyResponse> getShopSellerTotalCommissionsMonthly(
        long shopId,
        long userId,
        int year,
        ProductCurrencyModel currency
    ) {
        List<TotalCommissionModelMonthlyModel> models =
            shopSellerMonthlyCommissionService.getShopSellerTotalCommissionsMonthly(
                shopId,
                userId,
                year,
                currency.getId()
            );
        return shopSellerMonthlyCommissionDecorator
            .decorateTotalCommissionModelMonthlyModels(
                models,
                currency
            );
    }
}
