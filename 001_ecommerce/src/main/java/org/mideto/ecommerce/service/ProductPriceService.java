/*
 * Stores and reads product prices, one row per product and currency, using repositories for
 * products, currencies and prices. Save methods look up the row for a product and currency pair,
 * then either build a new entity or merge the model into the found one, and save it. A currency id
 * of 0 or an unknown ISO code falls back to the setting service's default currency. Discount
 * methods load the price rows of the given products, pass them to the model-to-entity converter,
 * and save the same list. Read methods parse stored price strings into BigDecimal and mostly
 * return zero when nothing is found.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyfox.util.EzyLoggable;
import lombok.AllArgsConstructor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.Product;
import org.mideto.ecommerce.entity.ProductCurrency;
import org.mideto.ecommerce.entity.ProductPrice;
import org.mideto.ecommerce.entity.ProductStatus;
import org.mideto.ecommerce.model.ProductPriceModel;
import org.mideto.ecommerce.model.SaveProductPriceModel;
import org.mideto.ecommerce.model.SaveProductPriceWithCodeModel;
import org.mideto.ecommerce.repo.ProductCurrencyRepository;
import org.mideto.ecommerce.repo.ProductPriceRepository;
import org.mideto.ecommerce.repo.ProductRepository;
import org.mideto.ecommerce.result.ProductPriceResult;

/**
 * Lombok generates one constructor taking the six final fields in declaration order.
 */
@AllArgsConstructor
public class ProductPriceService extends EzyLoggable {

    private final EcommerceSettingService settingService;
    private final ProductRepository productRepository;
    private final ProductCurrencyRepository productCurrencyRepository;
    private final ProductPriceRepository productPriceRepository;

    private final EcommerceModelToEntityConverter modelToEntityConverter;
    private final EcommerceEntityToModelConverter entityToModelConverter;

    public void saveProductPrice(SaveProductPriceModel model) {
        // A currency id of 0 means none was given. The default currency is written back into the
        // caller's model, so both the lookup and the converted entity use it.
        if (model.getCurrencyId() == 0) {
            model.setCurrencyId(settingService.getDefaultCurrencyId());
        }
        // Looking up by the product and currency pair makes this an upsert: a row that already
        // exists for the pair is merged and saved, not added a second time.
        ProductPrice entity = productPriceRepository.findByProductIdAndCurrencyId(
            model.getProductId(),
            model.getCurrencyId()
        );
        if (entity == null) {
            entity = modelToEntityConverter.toEntity(model);
        }
        else {
            modelToEntityConverter.mergeToEntity(model, entity);
        }
        productPriceRepository.save(entity);
    }

    public void saveProductPriceWithCurrencyCodes(List<SaveProductPriceWithCodeModel> models) {
        // Null product codes are dropped so they never reach the IN query.
        Set<String> productCodes = models.stream()
            .map(SaveProductPriceWithCodeModel::getProductCode)
            .filter(Objects::nonNull)
            .collect(Collectors.toSet());

        logger.info("save product size color prices with codes - productCodes.size: {}", productCodes.size());

        // The repository is skipped when there are no codes. Collectors.toMap throws
        // IllegalStateException if two returned products share a product code.
        Map<String, Long> productIdByCode = productCodes.isEmpty()
            ? Collections.emptyMap()
            : productRepository.findByProductCodeIn(productCodes)
            .stream()
            .collect(Collectors.toMap(
                Product::getProductCode,
                Product::getId
            ));

        logger.info("save product size color prices with codes - productIdByCode.size: {}", productIdByCode.size());

        // The default currency is read once and reused for every model in the batch.
        long defaultCurrencyId = settingService.getDefaultCurrencyId();
        Set<String> currencyIsoCodes = models.stream()
            .map(SaveProductPriceWithCodeModel::getCurrencyIsoCode)
            .filter(Objects::nonNull)
            .collect(Collectors.toSet());

        logger.info("save product size color prices with codes - currencyIsoCodes.size: {}", currencyIsoCodes.size());

        // As with products, an empty code set skips the query, and two currencies with the same
        // ISO code make toMap throw.
        Map<String, Long> currencyIdByIsoCode = currencyIsoCodes.isEmpty()
            ? Collections.emptyMap()
            : productCurrencyRepository.findByIsoCodeIn(currencyIsoCodes)
            .stream()
            .collect(Collectors.toMap(
                ProductCurrency::getIsoCode,
                ProductCurrency::getId
            ));

        logger.info("save product size color prices with codes - currencyIdByIsoCode.size: {}", currencyIdByIsoCode.size());

        List<ProductPrice> entities = new ArrayList<>();
        for (SaveProductPriceWithCodeModel model : models) {
            // A model whose product code is null or was not found gets null here and is skipped
            // silently. For example, with codes A and B where only A exists, B's rows are not
            // saved.
            Long productId = productIdByCode.get(model.getProductCode());
            logger.info("save product size color prices with codes - productId: {}", productId);
            if (productId == null) {
                continue;
            }
            // A null or unknown ISO code falls back to the default currency. For example, "XYZ"
            // missing from the map becomes defaultCurrencyId.
            long currencyId = currencyIdByIsoCode.getOrDefault(
                model.getCurrencyIsoCode(),
                defaultCurrencyId
            );
            // There is one lookup query per model. The resulting entities are collected and saved
            // together in a single call below.
            ProductPrice entity = productPriceRepository.findByProductIdAndCurrencyId(
                productId,
                currencyId
            );
            SaveProductPriceModel saveProductPriceModel = model.toSaveProductPriceModel(
                productId,
                currencyId
            );
            if (entity == null) {
                entity = modelToEntityConverter.toEntity(saveProductPriceModel);
            }
            else {
                modelToEntityConverter.mergeToEntity(
                    saveProductPriceModel,
                    entity
                );
            }
            entities.add(entity);
        }
        productPriceRepository.save(entities);
    }

    public void discountOnProducts(
        Collection<Long> productIds,
        BigDecimal discountPercent
    ) {
        // Null or empty ids, or a null percent, return without any repository call.
        if (productIds == null
            || productIds.isEmpty()
            || discountPercent == null) {
            return;
        }
        List<ProductPrice> entities = productPriceRepository.findByProductIdIn(
            productIds
        );
        // The converter gets the percent and the loaded entities. The same list is saved right
        // after, so its changes must be made on these entity objects.
        modelToEntityConverter.mergeToEntities(
            discountPercent,
            entities
        );
        productPriceRepository.save(entities);
    }

    public void cancelDiscountOnProducts(Collection<Long> productIds) {
        if (productIds == null
            || productIds.isEmpty()) {
            return;
        }
        List<ProductPrice> entities = productPriceRepository.findByProductIdIn(
            productIds
        );
        // This works like the discount path: the loaded entities are handed to the converter, then
        // saved unchanged as a list.
        modelToEntityConverter.cancelDiscountProductPriceEntities(entities);
        productPriceRepository.save(entities);
    }

    public BigDecimal getMinPriceByCurrencyId(long currencyId) {
        // The repository returns a single entity, ordered by ascending price.
        ProductPrice entity = productPriceRepository.findByCurrencyIdOrderByPriceAsc(currencyId);
        String price = null;
        if (entity != null) {
            price = entity.getPrice();
        }
        // A missing row or a blank price string gives zero. Otherwise the string is parsed, so
        // "12.50" becomes 12.50, and non-numeric text makes the BigDecimal constructor throw
        // NumberFormatException.
        return EzyStrings.isBlank(price)
            ? BigDecimal.ZERO
            : new BigDecimal(price);
    }

    public BigDecimal getMinPublishedProductPriceByCurrencyId(long currencyId) {
        // This delegates with the status texts ProductStatus treats as published.
        return getMinPriceByCurrencyIdByProductStatuses(
            currencyId,
            ProductStatus.PUBLISHED_STATUS_TEXTS
        );
    }

    public BigDecimal getMinPriceByCurrencyIdByProductStatuses(
        long currencyId,
        Collection<String> productStatuses
    ) {
        // An empty status collection returns zero without querying. A null collection throws
        // NullPointerException here.
        if (productStatuses.isEmpty()) {
            return BigDecimal.ZERO;
        }
        ProductPriceResult result = productPriceRepository
            .findPriceByCurrencyIdAndProductStatusInOrderByPriceAsc(
                currencyId,
                productStatuses
            );
        String price = null;
        if (result != null) {
            price = result.getPrice();
        }
        return EzyStrings.isBlank(price)
            ? BigDecimal.ZERO
            : new BigDecimal(price);
    }

    public BigDecimal getMaxPriceByCurrencyId(long currencyId) {
        // This mirrors getMinPriceByCurrencyId, but orders by descending price.
        ProductPrice entity = productPriceRepository.findByCurrencyIdOrderByPriceDesc(currencyId);
        String price = null;
        if (entity != null) {
            price = entity.getPrice();
        }
        return EzyStrings.isBlank(price)
            ? BigDecimal.ZERO
            : new BigDecimal(price);
    }

    public BigDecimal getMaxPublishedProductPriceByCurrencyId(long currencyId) {
        return getMaxPriceByCurrencyIdByProductStatuses(
            currencyId,
            ProductStatus.PUBLISHED_STATUS_TEXTS
        );
    }

    public BigDecimal getMaxPriceByCurrencyIdByProductStatuses(
        long currencyId,
        Collection<String> productStatuses
    ) {
        // This has the same empty-status rule as the minimum variant: zero, with no query.
        if (productStatuses.isEmpty()) {
            return BigDecimal.ZERO;
        }
        ProductPriceResult result = productPriceRepository
            .findPriceByCurrencyIdAndProductStatusInOrderByPriceDesc(
                currencyId,
                productStatuses
            );
        String price = null;
        if (result != null) {
            price = result.getPrice();
        }
        return EzyStrings.isBlank(price)
            ? BigDecimal.ZERO
            : new BigDecimal(price);
    }

    public ProductPriceModel getProductPrice(long productId, long currencyId) {
        // When no row exists, null is passed straight to the converter, and the result depends on
        // how it handles null.
        return entityToModelConverter.toModel(productPriceRepository.findByProductIdAndCurrencyId(
            productId,
            currencyId
        ));
    }

    public Map<Long, ProductPriceModel> getProductPriceMap(
        Collection<Long> productIds,
        long currencyId
    ) {
        // An empty id collection returns an immutable empty map without a query.
        if (productIds.isEmpty()) {
            return Collections.emptyMap();
        }
        List<ProductPrice> entities = productPriceRepository
            .findByCurrencyIdAndProductIdIn(currencyId, productIds);
        // The merge function keeps the later entry when two rows share a product id, so duplicates
        // do not throw as the toMap calls in the batch save do.
        return entities.stream()
            .collect(Collectors.toMap(
                ProductPrice::getProductId,
                entityToModelConverter::toModel,
                (o, n) -> n
            ));
    }

    public BigDecimal getProductPriceValue(long productId, long currencyId) {
        ProductPriceResult result = productPriceRepository
            .findPriceByCurrencyIdAndProductId(currencyId, productId);
        // Only a null result gives zero. A blank price string is not checked here and makes the
        // BigDecimal constructor throw.
        return result == null ? BigDecimal.ZERO : new BigDecimal(result.getPrice());
    }

    public Map<Long, BigDecimal> getProductPriceValueMap(
        Collection<Long> productIds,
        long currencyId
    ) {
        if (productIds.isEmpty()) {
            return Collections.emptyMap();
        }
        List<ProductPriceResult> results = productPriceRepository
            .findPricesByCurrencyIdAndProductIdIn(currencyId, productIds);
        // Each price string is parsed without a blank check. Duplicate product ids keep the later
        // value, and ids with no row are absent from the map.
        return results.stream()
            .collect(Collectors.toMap(
                ProductPriceResult::getProductId,
                it -> new BigDecimal(it.getPrice()),
                (o, n) -> n
            ));
    }
}
