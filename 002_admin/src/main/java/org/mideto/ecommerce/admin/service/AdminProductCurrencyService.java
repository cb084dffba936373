/*
 * Admin service for product currencies that extends ProductCurrencyService with one extra
 * operation, saveCurrenciesFromProperties. That method turns a Properties object into currency
 * entities and checks which of their ISO codes are already stored. It saves only the rest, so a
 * second run over the same properties adds nothing. The converter and repository are kept in this
 * class's own fields for that method, while the setting service and the entity-to-model converter
 * go only to the parent.
 */
package org.mideto.ecommerce.admin.service;

import com.tvd12.ezyfox.io.EzySets;
import com.tvd12.ezyhttp.server.core.annotation.Service;

import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;

import org.mideto.ecommerce.admin.converter.AdminEcommerceEntityToModelConverter;
import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToEntityConverter;
import org.mideto.ecommerce.admin.repo.AdminProductCurrencyRepository;
import org.mideto.ecommerce.entity.ProductCurrency;
import org.mideto.ecommerce.service.ProductCurrencyService;

@Service
public class AdminProductCurrencyService extends ProductCurrencyService {

    private final AdminEcommerceModelToEntityConverter modelToEntityConverter;
    private final AdminProductCurrencyRepository productCurrencyRepository;

    public AdminProductCurrencyService(
        AdminEcommerceSettingService ecommerceSettingService,
        AdminProductCurrencyRepository productCurrencyRepository,
        AdminEcommerceModelToEntityConverter modelToEntityConverter,
        AdminEcommerceEntityToModelConverter entityToModelConverter
    ) {
        super(
            ecommerceSettingService,
            productCurrencyRepository,
            modelToEntityConverter,
            entityToModelConverter
        );
        this.productCurrencyRepository = productCurrencyRepository;
        this.modelToEntityConverter = modelToEntityConverter;
    }

    /**
     * Example: properties that yield USD and EUR while USD is already stored leave only EUR to
     * save. If the converter yields no entities, the code set is empty, the lookup is skipped and
     * nothing is saved.
     */
    public void saveCurrenciesFromProperties(Properties properties) {
        List<ProductCurrency> entities = modelToEntityConverter
            .toProductCurrencyEntities(properties);
        Set<String> currencyCodes = EzySets.newHashSet(
            entities,
            ProductCurrency::getIsoCode
        );
        // Avoids a repository query when there are no codes to look up.
        if (currencyCodes.size() > 0) {
            // keep only currencies whose iso code is not stored yet
            List<ProductCurrency> productCurrencies =
                productCurrencyRepository.findByIsoCodeIn(currencyCodes);
            Set<String> existedIsCodes = EzySets.newHashSet(
                productCurrencies,
                ProductCurrency::getIsoCode
            );
            entities = entities.stream()
                .filter(it -> !existedIsCodes.contains(it.getIsoCode()))
                .collect(Collectors.toList());
        }
        // Calls save only when at least one new entity remains.
        if (entities.size() > 0) {
            productCurrencyRepository.save(entities);
        }
    }
}
