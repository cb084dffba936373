/*
 * Stores and reads per-variant prices, where a variant is a product id combined with size, color
 * and material ids and a currency id. Both save paths look up an existing row by those five ids
 * and either merge the model into it or build a new entity. The bulk path first turns product
 * codes, option names and currency ISO codes into ids, and creates any missing sizes on the way.
 * Discount and cancel calls load the products' variant rows, pass them to the converter to change,
 * and save them back. The price reads combine variant prices with the product-level price from
 * ProductPriceService, one key at a time or in batches.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzySets;
import com.tvd12.ezyfox.util.EzyLoggable;
import com.tvd12.ezyfox.util.Next;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.Product;
import org.mideto.ecommerce.entity.ProductColor;
import org.mideto.ecommerce.entity.ProductColorKey;
import org.mideto.ecommerce.entity.ProductCurrency;
import org.mideto.ecommerce.entity.ProductMaterial;
import org.mideto.ecommerce.entity.ProductMaterialKey;
import org.mideto.ecommerce.entity.ProductSize;
import org.mideto.ecommerce.entity.ProductSizeColorKey;
import org.mideto.ecommerce.entity.ProductSizeColorPrice;
import org.mideto.ecommerce.entity.ProductSizeKey;
import org.mideto.ecommerce.model.ProductPriceModel;
import org.mideto.ecommerce.model.ProductSizeColorPriceModel;
import org.mideto.ecommerce.model.SaveProductPriceWithCodeModel;
import org.mideto.ecommerce.model.SaveProductSizeColorPriceModel;
import org.mideto.ecommerce.model.SaveProductSizeColorPriceWithNameModel;
import org.mideto.ecommerce.repo.ProductColorRepository;
import org.mideto.ecommerce.repo.ProductCurrencyRepository;
import org.mideto.ecommerce.repo.ProductMaterialRepository;
import org.mideto.ecommerce.repo.ProductRepository;
import org.mideto.ecommerce.repo.ProductSizeColorPriceRepository;
import org.mideto.ecommerce.repo.ProductSizeRepository;

public class ProductSizeColorPriceService
    extends EzyLoggable {

    private final EcommerceSettingService settingService;
    private final ProductPriceService productPriceService;
    private final ProductRepository productRepository;
    private final ProductColorRepository productColorRepository;
    private final ProductCurrencyRepository productCurrencyRepository;
    private final ProductMaterialRepository productMaterialRepository;
    private final ProductSizeRepository productSizeRepository;
    private final ProductSizeColorPriceRepository productSizeColorPriceRepository;
    private final EcommerceModelToEntityConverter modelToEntityConverter;
    private final EcommerceEntityToModelConverter entityToModelConverter;

    /**
     * Upserts one variant price. The model is changed in place when its currency id is zero, so
     * the caller sees the filled-in default currency afterwards.
     */
    public void saveProductSizeColorPrice(
            SaveProductSizeColorPriceModel model
    ) {
        long sizeId = model.getSizeId();
        long colorId = model.getColorId();
        long materialId = model.getMaterialId();
        // A zero id marks an option that is not set; when size, color and material are all unset,
        // the call returns without saving anything.
        if ((sizeId == 0 && colorId == 0 && materialId == 0)) {
            return;
        }
        // The default currency is written into the model before the lookup, so the query and the
        // entity built or merged from the model use the same currency id.
        if (model.getCurrencyId() == 0) {
            model.setCurrencyId(
                settingService.getDefaultCurrencyId()
            );
        }
        // The lookup matches all five ids, so saving the same combination twice updates one row
        // instead of adding a second.
        ProductSizeColorPrice entity = productSizeColorPriceRepository
            .findByProductIdAndSizeIdAndColorIdAndMaterialIdAndCurrencyId(
                model.getProductId(),
                sizeId,
                colorId,
                materialId,
                model.getCurrencyId()
            );
        if (entity == null) {
            entity = modelToEntityConverter.toEntity(model);
        }
        else {
            modelToEntityConverter.mergeToEntity(model, entity);
        }
        productSizeColorPriceRepository.save(entity);
    }

    /**
     * Bulk upsert of variant prices given by product code, option names and currency ISO code.
     * Each kind of name is resolved with one set query, and missing sizes are created. Each item
     * is then built or merged into an entity, and all entities are saved in one call at the end.
     * Colors and materials are only looked up, never created. An item whose product code is
     * unknown is skipped.
     */
    public void saveProductSizeColorPricesWithCodes(
        List<SaveProductPriceWithCodeModel> models
    ) {
        Set<String> productCodes = models.stream()
            .map(SaveProductPriceWithCodeModel::getProductCode)
            .filter(Objects::nonNull)
            .collect(Collectors.toSet());
        logger.info(
            "save product size color prices with codes - productCodes.size: {}",
            productCodes.size()
        );
        // With no non-null product codes there is nothing to resolve, so no query runs.
        if (productCodes.isEmpty()) {
            return;
        }
        // Collectors.toMap has no merge function here, so two products returned with the same code
        // make it throw IllegalStateException.
        Map<String, Long> productIdByCode = productRepository
            .findByProductCodeIn(productCodes)
            .stream()
            .collect(Collectors.toMap(
                Product::getProductCode,
                Product::getId
            ));
        Collection<Long> productIds = productIdByCode.values();
        logger.info(
            "save product size color prices with codes - productIds.size: {}",
            productIds.size()
        );
        // Codes were given but none matched a product; every item would be skipped anyway.
        if (productIds.isEmpty()) {
            return;
        }
        // Null size names are dropped here and in sizeKeyNotExists, so no size is created with a
        // null name.
        Set<String> sizeNames = models.stream()
            .flatMap(it -> it.getProductSizeColorPriceWithNames().stream()
                .map(SaveProductSizeColorPriceWithNameModel::getSizeName)
                .filter(Objects::nonNull))
            .collect(Collectors.toSet());
        logger.info(
            "save product size color prices with codes - sizeNames.size: {}",
            sizeNames.size()
        );
        // Copied into a HashMap because newly created sizes are put into it below;
        // Collections.emptyMap alone would reject put. On duplicate keys the later id wins.
        Map<ProductSizeKey, Long> sizeIdByKey = new HashMap<>(
            sizeNames.isEmpty()
                ? Collections.emptyMap()
                : productSizeRepository
                    .findByProductIdInAndSizeNameIn(productIds, sizeNames)
                    .stream()
                    .collect(Collectors.toMap(
                        ProductSize::productSizeKey,
                        ProductSize::getId,
                        (o, n) -> n
                    ))
        );
        logger.info(
            "save product size color prices with codes - sizeIdByKey.size: {}",
            sizeIdByKey.size()
        );
        // Lists (product id, size name) pairs that have a known product but no size row yet.
        // distinct makes each pair appear once: if two models for the same product both name size
        // "M" and it is missing, one key results and one size is created.
        List<ProductSizeKey> sizeKeyNotExists = models.stream()
            .flatMap(model -> {
                Long productId = productIdByCode.get(model.getProductCode());
                if (productId == null) {
                    return Stream.empty();
                }
                return model.getProductSizeColorPriceWithNames()
                    .stream()
                    .filter(it -> it.getSizeName() != null)
                    .map(it -> new ProductSizeKey(
                        productId,
                        it.getSizeName()
                    ))
                    .filter(it -> !sizeIdByKey.containsKey(it));
            })
            .distinct()
            .collect(Collectors.toList());
        logger.info(
            "save product size color prices with codes - sizeKeyNotExists.size: {}",
            sizeKeyNotExists.size()
        );
        // New sizes get display orders counting down from the number of missing sizes. With three
        // missing sizes they get 3, 2 and 1 in list order, because the postfix decrement passes
        // the current value and then lowers it.
        int sizeDisplayOrder = sizeKeyNotExists.size();
        for (ProductSizeKey sizeKey : sizeKeyNotExists) {
            logger.info(
                "save product size color prices with codes - save product size key: {}",
                sizeKey
            );
            ProductSize productSize = modelToEntityConverter
                .toProductSizeEntity(sizeKey, sizeDisplayOrder--);
            productSizeRepository.save(productSize);
            // The key and id are read back from the saved entity, so items below that name this
            // new size resolve to its id instead of 0.
            sizeIdByKey.put(
                productSize.productSizeKey(),
                productSize.getId()
            );
        }
        // Null color names are not filtered out here, unlike size names; a name with no matching
        // color resolves to id 0 in the item loop.
        Set<String> colorNames = models.stream()
            .flatMap(it -> it.getProductSizeColorPriceWithNames()
                .stream()
                .map(SaveProductSizeColorPriceWithNameModel::getColorName))
            .collect(Collectors.toSet());
        logger.info(
            "save product size color prices with codes - colorNames.size: {}",
            colorNames.size()
        );
        // Left as an immutable empty map when there are no names, since this map is only read
        // later.
        Map<ProductColorKey, Long> colorIdByKey = colorNames.isEmpty()
            ? Collections.emptyMap()
            : productColorRepository
                .findByProductIdInAndColorNameIn(productIds, colorNames)
                .stream()
                .collect(Collectors.toMap(
                    ProductColor::productColorKey,
                    ProductColor::getId,
                    (o, n) -> n
                ));
        logger.info(
            "save product size color prices with codes - colorIdByKey.size: {}",
            colorIdByKey.size()
        );
        Set<String> materialNames = models.stream()
            .flatMap(it -> it.getProductSizeColorPriceWithNames()
                .stream()
                .map(SaveProductSizeColorPriceWithNameModel::getMaterialName))
            .collect(Collectors.toSet());
        logger.info(
            "save product size color prices with codes - materialNames.size: {}",
            materialNames.size()
        );
        Map<ProductMaterialKey, Long> materialIdByKey = materialNames.isEmpty()
            ? Collections.emptyMap()
            : productMaterialRepository
                .findByProductIdInAndMaterialNameIn(productIds, materialNames)
                .stream()
                .collect(Collectors.toMap(
                    ProductMaterial::productMaterialKey,
                    ProductMaterial::getId,
                    (o, n) -> n
                ));
        logger.info(
            "save product size color prices with codes - materialIdByKey.size: {}",
            materialIdByKey.size()
        );
        // Used for any model whose ISO code matches no currency.
        long defaultCurrencyId = settingService.getDefaultCurrencyId();
        Set<String> currencyIsoCodes = models.stream()
            .map(SaveProductPriceWithCodeModel::getCurrencyIsoCode)
            .collect(Collectors.toSet());
        logger.info(
            "save product size color prices with codes - currencyIsoCodes.size: {}",
            currencyIsoCodes.size()
        );
        // Collectors.toMap has no merge function here, so two currencies with the same ISO code
        // make it throw IllegalStateException.
        Map<String, Long> currencyIdByIsoCode =
            currencyIsoCodes.isEmpty()
                ? Collections.emptyMap()
                : productCurrencyRepository.findByIsoCodeIn(currencyIsoCodes)
                    .stream()
                    .collect(Collectors.toMap(
                        ProductCurrency::getIsoCode,
                        ProductCurrency::getId
                    ));
        logger.info(
            "save product size color prices with codes - currencyIdByIsoCode.size: {}",
            currencyIdByIsoCode.size()
        );
        // Entities are gathered and written in a single save call after the loop.
        List<ProductSizeColorPrice> entities = new ArrayList<>();
        for (SaveProductPriceWithCodeModel model : models) {
            Long productId = productIdByCode.get(model.getProductCode());
            logger.info(
                "save product size color prices with codes - productId: {}",
                productId
            );
            if (productId == null) {
                continue;
            }
            // An ISO code that is absent from the map falls back to the default currency. Every
            // item of this model then uses that currency id.
            long currencyId = currencyIdByIsoCode.getOrDefault(
                model.getCurrencyIsoCode(),
                defaultCurrencyId
            );
            List<SaveProductSizeColorPriceWithNameModel> items =
                model.getProductSizeColorPriceWithNames();
            for (SaveProductSizeColorPriceWithNameModel item : items) {
                // A size name with no row for this product, or a null name, gives 0, the same
                // unset marker used by saveProductSizeColorPrice.
                long sizeId = sizeIdByKey.getOrDefault(
                    new ProductSizeKey(productId, item.getSizeName()),
                    0L
                );
                long colorId = colorIdByKey.getOrDefault(
                    new ProductColorKey(productId, item.getColorName()),
                    0L
                );
                long materialId = materialIdByKey.getOrDefault(
                    new ProductMaterialKey(productId, item.getMaterialName()),
                    0L
                );
                logger.info(
                    "save product size color prices with codes - productId: {}, sizeId: {}, colorId: {}, materialId: {}",
                    productId,
                    sizeId,
                    colorId,
                    materialId
                );
                // Same rule as the single save: an item whose three options are all unset is not
                // stored.
                if (sizeId == 0 && colorId == 0 && materialId == 0) {
                    continue;
                }
                // Each item does its own lookup; only rows already stored are found.
                ProductSizeColorPrice entity = productSizeColorPriceRepository
                    .findByProductIdAndSizeIdAndColorIdAndMaterialIdAndCurrencyId(
                        productId,
                        sizeId,
                        colorId,
                        materialId,
                        currencyId
                    );
                // The item is turned into the same save model the single-save path uses, with the
                // resolved ids, so toEntity and mergeToEntity behave alike for both paths.
                SaveProductSizeColorPriceModel saveProductSizeColorPriceModel = item
                    .toSaveProductSizeColorPriceModel(
                        productId,
                        sizeId,
                        colorId,
                        materialId,
                        currencyId
                    );
                if (entity == null) {
                    entity = modelToEntityConverter.toEntity(
                        saveProductSizeColorPriceModel
                    );
                }
                else {
                    modelToEntityConverter.mergeToEntity(
                        saveProductSizeColorPriceModel,
                        entity
                    );
                }
                entities.add(entity);
            }
        }
        productSizeColorPriceRepository.save(entities);
    }

    /**
     * Applies a discount percent to the variant rows of the given products; the converter changes
     * the loaded entities and they are saved back. A null or empty id collection, or a null
     * percent, makes the call do nothing.
     */
    public void discountOnProducts(
        Collection<Long> productIds,
        BigDecimal discountPercent
    ) {
        if (productIds == null
            || productIds.isEmpty()
            || discountPercent == null
        ) {
            return;
        }
        // At most 3000 rows are loaded across all given products, so only those rows are changed.
        List<ProductSizeColorPrice> entities =
            productSizeColorPriceRepository.findByProductIdIn(
                productIds,
                Next.limit(3000L)
            );
        modelToEntityConverter.mergeToProductSizeColorPriceEntities(
            discountPercent,
            entities
        );
        productSizeColorPriceRepository.save(entities);
    }

    /**
     * Hands the products' variant rows to the converter to cancel their discount, then saves them.
     * It has the same 3000-row limit as discountOnProducts and does nothing for a null or empty
     * collection.
     */
    public void cancelDiscountOnProducts(
        Collection<Long> productIds
    ) {
        if (productIds == null
            || productIds.isEmpty()
        ) {
            return;
        }
        List<ProductSizeColorPrice> entities =
            productSizeColorPriceRepository.findByProductIdIn(
                productIds,
                Next.limit(3000L)
            );
        modelToEntityConverter.cancelDiscountProductSizeColorPriceEntities(
            entities
        );
        productSizeColorPriceRepository.save(entities);
    }

    public void deleteProductSizeColorPriceById(long productSizeColorPriceId) {
        productSizeColorPriceRepository.delete(productSizeColorPriceId);
    }

    /**
     * Builds the price for one variant. It combines the converted variant row (priceA) with the
     * product-level price for the same currency (priceB) through
     * ProductPriceModel.mergeNewPriceToDefaultPrice, passing the variant first and the default
     * second.
     */
    public ProductPriceModel getProductSizeColorPriceOrDefault(
        long productId,
        long sizeId,
        long colorId,
        long materialId,
        long currencyId
    ) {
        ProductPriceModel priceA = entityToModelConverter
            .toProductPriceModel(
                productSizeColorPriceRepository
                    .findByProductIdAndSizeIdAndColorIdAndMaterialIdAndCurrencyId(
                        productId,
                        sizeId,
                        colorId,
                        materialId,
                        currencyId
                    )
            );
        ProductPriceModel priceB =
            productPriceService.getProductPrice(productId, currencyId);
        return ProductPriceModel.mergeNewPriceToDefaultPrice(
            priceA,
            priceB
        );
    }

    /**
     * Returns at most 300 variant rows of one product in one currency, converted to models.
     */
    public List<ProductSizeColorPriceModel> getProductSizeColorPricesByProductIdAndCurrencyId(
        long productId,
        long currencyId
    ) {
        return productSizeColorPriceRepository.findByProductIdAndCurrencyId(
            productId,
            currencyId,
            Next.limit(300L)
        ).stream()
            .map(entityToModelConverter::toModel)
            .collect(Collectors.toList());
    }

    /**
     * Batch form of getProductSizeColorPriceOrDefault. The keys are split into four id sets, and
     * one query with IN on each set is made. That query can also return rows for combinations not
     * among the keys. For example, keys (1,2,0,0) and (3,4,0,0) can also match product 1 with size
     * 4. Such rows are never read, because the result is built by walking the keys. A key with no
     * product price is merged with ProductPriceModel.ZERO.
     */
    public Map<ProductSizeColorKey, ProductPriceModel> getPriceMapByProductSizeColorPriceByKeysOrDefault(
        Collection<ProductSizeColorKey> keys,
        long currencyId
    ) {
        // A null collection throws NullPointerException here; an empty one returns an immutable
        // empty map without querying.
        if (keys.isEmpty()) {
            return Collections.emptyMap();
        }
        Set<Long> productIds = EzySets.newHashSet(
            keys,
            ProductSizeColorKey::getProductId
        );
        Set<Long> sizeIds = EzySets.newHashSet(
            keys,
            ProductSizeColorKey::getSizeId
        );
        Set<Long> colorIds = EzySets.newHashSet(
            keys,
            ProductSizeColorKey::getColorId
        );
        Set<Long> materialIds = EzySets.newHashSet(
            keys,
            ProductSizeColorKey::getMaterialId
        );
        // Rows sharing one variant key collapse into one entry, and the later row wins.
        Map<ProductSizeColorKey, ProductPriceModel> priceByKey =
            productSizeColorPriceRepository
                .findByProductIdInAndSizeIdInAndColorIdInAndMaterialIdInAndCurrencyId(
                    productIds,
                    sizeIds,
                    colorIds,
                    materialIds,
                    currencyId
                )
                .stream()
                .collect(Collectors.toMap(
                    ProductSizeColorPrice::productSizeColorKey,
                    entityToModelConverter::toProductPriceModel,
                    (o, n) -> n
                ));
        Map<Long, ProductPriceModel> priceByProductId =
            productPriceService.getProductPriceMap(
                productIds,
                currencyId
            );
        // The result has one entry for each key; a collection holding the same key twice makes
        // Collectors.toMap throw IllegalStateException.
        return keys.stream().collect(Collectors.toMap(
            it -> it,
            it -> ProductPriceModel.mergeNewPriceToDefaultPrice(
                priceByKey.get(it),
                priceByProductId.getOrDefault(
                    it.getProductId(),
                    ProductPriceModel.ZERO
                )
            )
        ));
    }

    /**
     * Same batching as getPriceMapByProductSizeColorPriceByKeysOrDefault, but it yields plain
     * price values. The value is the variant price when a row exists, otherwise the product's
     * price value, and otherwise zero.
     */
    public Map<ProductSizeColorKey, BigDecimal> getPriceValueMapByProductSizeColorPriceByKeysOrDefault(
        Collection<ProductSizeColorKey> keys,
        long currencyId
    ) {
        if (keys.isEmpty()) {
            return Collections.emptyMap();
        }
        Set<Long> productIds = EzySets.newHashSet(
            keys,
            ProductSizeColorKey::getProductId
        );
        Set<Long> sizeIds = EzySets.newHashSet(
            keys,
            ProductSizeColorKey::getSizeId
        );
        Set<Long> colorIds = EzySets.newHashSet(
            keys,
            ProductSizeColorKey::getColorId
        );
        Set<Long> materialIds = EzySets.newHashSet(
            keys,
            ProductSizeColorKey::getMaterialId
        );
        // The same cross-set query can return extra combinations, and they are ignored. Duplicate
        // variant keys keep the later row's price.
        Map<ProductSizeColorKey, BigDecimal> priceByKey =
            productSizeColorPriceRepository
                .findByProductIdInAndSizeIdInAndColorIdInAndMaterialIdInAndCurrencyId(
                    productIds,
                    sizeIds,
                    colorIds,
                    materialIds,
                    currencyId
                )
                .stream()
                .collect(Collectors.toMap(
                    ProductSizeColorPrice::productSizeColorKey,
                    it -> new BigDecimal(it.getPrice()),
                    (o, n) -> n
                ));
        Map<Long, BigDecimal> priceByProductId =
            productPriceService.getProductPriceValueMap(
                productIds,
                currencyId
            );
        // getOrDefault picks the variant value first. For a key with no row and a product absent
        // from priceByProductId, the result is BigDecimal.ZERO.
        return keys.stream().collect(Collectors.toMap(
            it -> it,
            it -> priceByKey.getOrDefault(
                it,
                priceByProductId.getOrDefault(
                    it.getProductId(),
                    BigDecimal.ZERO
                )
            )
        ));
    }

    public ProductSizeColorPriceService(
        EcommerceSettingService settingService,
        ProductPriceService productPriceService,
        ProductRepository productRepository,
        ProductColorRepository productColorRepository,
        ProductCurrencyRepository productCurrencyRepository,
        ProductMaterialRepository productMaterialRepository,
        ProductSizeRepository productSizeRepository,
        ProductSizeColorPriceRepository productSizeColorPriceRepository,
        EcommerceModelToEntityConverter modelToEntityConverter,
        EcommerceEntityToModelConverter entityToModelConverter
    ) {
        this.settingService = settingService;
        this.productPriceService = productPriceService;
        this.productRepository = productRepository;
        this.productColorRepository = productColorRepository;
        this.productCurrencyRepository = productCurrencyRepository;
        this.productMaterialRepository = productMaterialRepository;
        this.productSizeRepository = productSizeRepository;
        this.productSizeColorPriceRepository = productSizeColorPriceRepository;
        this.modelToEntityConverter = modelToEntityConverter;
        this.entityToModelConverter = entityToModelConverter;
    }
}
