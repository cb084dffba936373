/*
 * Gives the controller layer a user's shopping cart and the data for the checkout delivery-address
 * form. The cart methods fetch the cart by owner id and decorate it with the caller's currency.
 * They differ only in the missing-cart case, which either throws from the service or returns null,
 * and in whether the caller's totals are passed on. The delivery method starts from the user's
 * most recent order recipient. It fills in a country from settings or from the sorted country
 * list. Then it loads each lower region level only when the level above it has a nonzero id. All
 * results go into one map of lists and ids.
 */
package org.mideto.ecommerce.controller.service;

import com.tvd12.ezyfox.util.EzyMapBuilder;
import lombok.AllArgsConstructor;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.mideto.ecommerce.controller.decorator.ShoppingCartModelDecorator;
import org.mideto.ecommerce.model.CountryModel;
import org.mideto.ecommerce.model.DistrictModel;
import org.mideto.ecommerce.model.OrderRecipientModel;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.ProvinceModel;
import org.mideto.ecommerce.model.ShoppingCartModel;
import org.mideto.ecommerce.model.WardModel;
import org.mideto.ecommerce.response.ShoppingCartResponse;
import org.mideto.ecommerce.response.SimpleShoppingCartResponse;
import org.mideto.ecommerce.service.CountryService;
import org.mideto.ecommerce.service.DistrictService;
import org.mideto.ecommerce.service.EcommerceSettingService;
import org.mideto.ecommerce.service.OrderRecipientService;
import org.mideto.ecommerce.service.ProvinceService;
import org.mideto.ecommerce.service.ShoppingCartService;
import org.mideto.ecommerce.service.WardService;

@AllArgsConstructor
public class ShoppingCartControllerService {

    private final CountryService countryService;
    private final DistrictService districtService;
    private final OrderRecipientService orderRecipientService;
    private final ProvinceService provinceService;
    private final EcommerceSettingService settingService;
    private final ShoppingCartService shoppingCartService;
    private final WardService wardService;

    private final ShoppingCartModelDecorator shoppingCartModelDecorator;

    public ShoppingCartResponse getUserShoppingCart(
        long userId,
        ProductCurrencyModel currency
    ) {
        // The missing-cart case is handled by the service's OrThrow lookup, so this method never
        // returns null itself.
        ShoppingCartModel shoppingCart = shoppingCartService.getShoppingCartByOwnerIdOrThrow(
            userId
        );
        return shoppingCartModelDecorator.decorate(shoppingCart, currency);
    }

    public ShoppingCartResponse getUserShoppingCartOrNull(
        long userId,
        ProductCurrencyModel currency
    ) {
        ShoppingCartModel shoppingCart = shoppingCartService.getShoppingCartByOwnerIdOrNull(
            userId
        );
        // A user with no cart gets null here instead of an error, leaving the caller to decide
        // what to show.
        return shoppingCart == null
            ? null
            : shoppingCartModelDecorator.decorate(shoppingCart, currency);
    }

    public SimpleShoppingCartResponse getSimpleUserShoppingCart(
        long userId,
        BigDecimal totalFee,
        BigDecimal discountAmount,
        ProductCurrencyModel currency
    ) {
        ShoppingCartModel shoppingCart = shoppingCartService.getShoppingCartByOwnerIdOrThrow(
            userId
        );
        // The total fee and discount are computed by the caller and passed through, since they are
        // not derived from the cart here.
        return shoppingCartModelDecorator.decorateToShoppingCartResponse(
            shoppingCart,
            totalFee,
            discountAmount,
            currency
        );
    }

    /**
     * Keys use the "delivery" prefix. Region ids of 0 mean nothing is preselected, and each region
     * list is empty unless its parent id is nonzero.
     */
    public Map<String, Object> getCheckoutDeliveryInformationInputData(
        long userId
    ) {
        OrderRecipientModel lastOrderRecipient =
            orderRecipientService
                .getLastOrderRecipientByUserId(userId);
        // Zero is the "unknown" marker that the checks below test for.
        long recentlyCountryId = 0L;
        long recentlyProvinceId = 0L;
        long recentlyDistrictId = 0L;
        long recentlyWardId = 0L;
        // All four ids and the address come from the same last recipient, so a returning user sees
        // their previous address preselected.
        if (lastOrderRecipient != null) {
            recentlyCountryId = lastOrderRecipient.getCountryId();
            recentlyProvinceId = lastOrderRecipient.getProvinceId();
            recentlyDistrictId = lastOrderRecipient.getDistrictId();
            recentlyWardId = lastOrderRecipient.getWardId();
        }

        // fall back to the configured default country, then to the first activated one
        if (recentlyCountryId <= 0) {
            recentlyCountryId = settingService.getDefaultCountryId();
        }
        List<CountryModel> countries =
            countryService.getActivatedCountriesSortByInternationNameAsc();
        // Example: no previous order and a default-country setting of 0, with the first activated
        // country having id 5, gives recentlyCountryId 5.
        if (recentlyCountryId <= 0 && !countries.isEmpty()) {
            recentlyCountryId = countries.get(0).getId();
        }
        // Provinces are loaded for the resolved country, which may come from the fallbacks even
        // when the user has no history.
        List<ProvinceModel> provinces = recentlyCountryId == 0
            ? Collections.emptyList()
            : provinceService.getProvincesByCountryIdSortByDisplayNameAsc(
                recentlyCountryId
            );
        // The province id comes only from the last recipient, so without one, districts stay empty
        // even though provinces are listed.
        List<DistrictModel> districts = recentlyProvinceId == 0
            ? Collections.emptyList()
            : districtService.getDistrictsByProvinceIdSortByDisplayNameAsc(
                recentlyProvinceId
            );
        // Example: a user whose last recipient had province 3 and district 0 gets districts of
        // province 3 but no wards.
        List<WardModel> wards = recentlyDistrictId == 0
            ? Collections.emptyList()
            : wardService.getWardsByDistrictIdSortByDisplayNameAsc(
                recentlyDistrictId
            );

        // The address key holds an empty string rather than null when there is no previous
        // recipient.
        return EzyMapBuilder.mapBuilder()
            .put("deliveryCountries", countries)
            .put("deliveryProvinces", provinces)
            .put("deliveryDistricts", districts)
            .put("deliveryWards", wards)
            .put(
                "deliveryRecentlyCountryId",
                recentlyCountryId
            )
            .put(
                "deliveryRecentlyProvinceId",
                recentlyProvinceId
            )
            .put(
                "deliveryRecentlyDistrictId",
                recentlyDistrictId
            )
            .put(
                "deliveryRecentlyWardId",
                recentlyWardId
            )
            .put(
                "deliveryRecentlyAddress",
                lastOrderRecipient == null
                    ? ""
                    : lastOrderRecipient.getDetailedAddress()
            )
            .toMap();
    }
}
