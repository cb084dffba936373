/*
 * Manages currency records and resolves a fallback currency when a requested one is absent. The
 * fallback comes from the setting service's default currency id. A positive id that exists in the
 * repository gives that currency; anything else gives the constant ProductCurrencyModel.DEFAULT.
 * The OrDefault lookups by id or ISO code try the repository first and use that fallback on a
 * miss. A separate digital default is named by ISO code in settings and uses the regular default
 * chain only when that setting is blank.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.io.EzyMaps;
import com.tvd12.ezyfox.io.EzyStrings;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.ProductCurrency;
import org.mideto.ecommerce.model.ProductCurrencyModel;
import org.mideto.ecommerce.model.SaveProductCurrencyModel;
import org.mideto.ecommerce.model.SimpleProductCurrencyModel;
import org.mideto.ecommerce.repo.ProductCurrencyRepository;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;
import org.mideto.ezyplatform.result.IdResult;

public class ProductCurrencyService {

    private final EcommerceSettingService settingService;
    private final ProductCurrencyRepository productCurrencyRepository;
    private final EcommerceModelToEntityConverter
                    modelToEntityConverter;
    private final EcommerceEntityToModelConverter
                    entityToModelConverter;

    public long addCurrency(SaveProductCurrencyModel model) {
        ProductCurrency entity = modelToEntityConverter.toEntity(model);
        productCurrencyRepository.save(entity);
        // Returns the id held by the entity after the save call.
        return entity.getId();
    }

    public void updateCurrency(
        long currencyId,
        SaveProductCurrencyModel model
    ) {
        // Update requires the row to exist and throws ResourceNotFoundException otherwise.
        ProductCurrency entity = productCurrencyRepository.findById(currencyId);
        if (entity == null) {
            throw new ResourceNotFoundException("currency");
        }
        modelToEntityConverter.mergeToEntity(model, entity);
        productCurrencyRepository.save(entity);
    }

    public void deleteCurrency(long currencyId) {
        // No lookup happens before the delete.
        productCurrencyRepository.delete(currencyId);
    }

    public boolean containsCurrencyById(long currencyId) {
        return productCurrencyRepository.containsById(currencyId);
    }

    public List<ProductCurrencyModel> getAllCurrencies() {
        // Every currency, sorted by ISO code ascending, is converted one by one.
        return EzyLists.newArrayList(
            productCurrencyRepository.findAllOrderByIsoCodeAsc(),
            entityToModelConverter::toModel
        );
    }

    public Map<Long, ProductCurrencyModel> getAllCurrencyMapById() {
        // Loads all currencies through getAllCurrencies and keys them by id.
        return EzyMaps.newHashMap(
            getAllCurrencies(),
            ProductCurrencyModel::getId
        );
    }

    public ProductCurrencyModel getCurrencyById(
        long currencyId
    ) {
        return entityToModelConverter.toModel(
            productCurrencyRepository.findById(currencyId)
        );
    }

    public Map<String, Long> getCurrencyIdsMapByIsoCodes(
        Collection<String> isoCodes
    ) {
        // An empty collection returns an immutable empty map without querying.
        if (isoCodes.isEmpty()) {
            return Collections.emptyMap();
        }
        // Maps ISO code to id, and codes not found are absent. Collectors.toMap throws
        // IllegalStateException if two rows carry the same code.
        return productCurrencyRepository
            .findByIsoCodeIn(isoCodes)
            .stream()
            .collect(
                Collectors.toMap(
                    ProductCurrency::getIsoCode,
                    ProductCurrency::getId
                )
            );
    }

    public Map<Long, ProductCurrencyModel> getCurrencyMapByIds(
        Collection<Long> currencyIds
    ) {
        if (currencyIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // Keyed by currency id; unknown ids are absent from the map.
        return productCurrencyRepository
            .findListByIds(currencyIds)
            .stream()
            .collect(
                Collectors.toMap(
                    ProductCurrency::getId,
                    entityToModelConverter::toModel
                )
            );
    }

    public ProductCurrencyModel getCurrencyByIdOrDefault(
        long currencyId
    ) {
        ProductCurrencyModel currency = entityToModelConverter.toModel(
            productCurrencyRepository.findById(currencyId)
        );
        // A null converted result falls back to the configured default, or to
        // ProductCurrencyModel.DEFAULT.
        if (currency == null) {
            currency = getDefaultCurrency();
        }
        return currency;
    }

    public long getCurrencyIdByIdOrDefault(
        long currencyId
    ) {
        // Fetches an IdResult rather than the entity, and a null result means the id is unknown.
        IdResult result = productCurrencyRepository.findIdById(currencyId);
        return result != null ? result.getId() : getDefaultCurrencyId();
    }

    public ProductCurrencyModel getCurrencyByIsoCode(
        String isoCode
    ) {
        // Looks up by the entity field named isoCode.
        return entityToModelConverter.toModel(
            productCurrencyRepository
                .findByField("isoCode", isoCode)
        );
    }

    public ProductCurrencyModel getCurrencyByIsoCodeOrDefault(
        String isoCode
    ) {
        ProductCurrencyModel currency = entityToModelConverter.toModel(
            productCurrencyRepository
                .findByField("isoCode", isoCode)
        );
        if (currency == null) {
            currency = getDefaultCurrency();
        }
        return currency;
    }

    public long getCurrencyIdByIsoCodeOrDefault(
        String isoCode
    ) {
        ProductCurrency entity = productCurrencyRepository
            .findByField("isoCode", isoCode);
        // An unknown code resolves to getDefaultCurrencyId(), which is the configured id when that
        // currency exists and DEFAULT's id otherwise.
        return entity != null ? entity.getId() : getDefaultCurrencyId();
    }

    public ProductCurrencyModel getCurrencyByDisplayName(
        String displayName
    ) {
        return entityToModelConverter.toModel(
            productCurrencyRepository
                .findByField("displayName", displayName)
        );
    }

    public SimpleProductCurrencyModel getSimpleCurrencyById(
        long currencyId
    ) {
        return SimpleProductCurrencyModel.fromProductCurrencyModel(
            getCurrencyById(currencyId)
        );
    }

    public ProductCurrencyModel getDefaultCurrency() {
        ProductCurrency entity = null;
        // An id of zero or below counts as unset and skips the repository.
        long defaultId = settingService.getDefaultCurrencyId();
        if (defaultId > 0) {
            entity = productCurrencyRepository.findById(defaultId);
        }
        // Reached both when no default is configured and when the configured id has no row, for
        // example a setting of 42 after currency 42 was deleted.
        if (entity == null) {
            return ProductCurrencyModel.DEFAULT;
        }
        return entityToModelConverter.toModel(entity);
    }

    public long getDefaultCurrencyId() {
        ProductCurrency entity = null;
        long defaultId = settingService.getDefaultCurrencyId();
        if (defaultId > 0) {
            entity = productCurrencyRepository.findById(defaultId);
        }
        // Follows the same steps as getDefaultCurrency but returns only the id, so both pick the
        // same currency.
        return entity != null ? entity.getId() : ProductCurrencyModel.DEFAULT.getId();
    }

    public ProductCurrencyModel getDefaultDigitalCurrency() {
        String defaultCode = settingService.getDefaultDigitalCurrencyIsoCode();
        // A blank digital setting goes to the regular default chain.
        if (EzyStrings.isBlank(defaultCode)) {
            return getDefaultCurrency();
        }
        ProductCurrency entity =
            productCurrencyRepository
                .findByField("isoCode", defaultCode);
        // A code that is set but not found returns DEFAULT directly, not the configured regular
        // default.
        if (entity == null) {
            return ProductCurrencyModel.DEFAULT;
        }
        return entityToModelConverter.toModel(entity);
    }

    public SimpleProductCurrencyModel getSimpleDefaultCurrency() {
        return SimpleProductCurrencyModel.fromProductCurrencyModel(
            getDefaultCurrency()
        );
    }

    public long countAllCurrencies() {
        // Total number of currency rows in the repository.
        return productCurrencyRepository.count();
    }

    public ProductCurrencyService(
        EcommerceSettingService settingService,
        ProductCurrencyRepository productCurrencyRepository,
        EcommerceModelToEntityConverter modelToEntityConverter,
        EcommerceEntityToModelConverter entityToModelConverter
    ) {
        this.settingService = settingService;
        this.productCurrencyRepository = productCurrencyRepository;
        this.modelToEntityConverter = modelToEntityConverter;
        this.entityToModelConverter = entityToModelConverter;
    }
}
