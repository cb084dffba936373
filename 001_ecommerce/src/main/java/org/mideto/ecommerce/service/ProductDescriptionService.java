/*
 * Stores and reads product descriptions at two levels: one base row per product id, and optional
 * per-language rows that carry a product name and a description. Writes choose the level from
 * whether a base row exists and whether a language is given. Reads prefer the language row and
 * fall back to the base row for the description whenever the language description is blank. The
 * product name comes only from language rows and the content type only from the base row. The
 * batch reads do this in two queries: language rows first, then base rows for products still
 * lacking a description.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzySets;
import com.tvd12.ezyfox.io.EzyStrings;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.ProductDescription;
import org.mideto.ecommerce.entity.ProductDescriptionI18n;
import org.mideto.ecommerce.entity.ProductDescriptionI18nId;
import org.mideto.ecommerce.model.ProductDescriptionModel;
import org.mideto.ecommerce.model.SaveProductDescriptionModel;
import org.mideto.ecommerce.repo.ProductDescriptionI18nRepository;
import org.mideto.ecommerce.repo.ProductDescriptionRepository;
import org.mideto.ecommerce.result.ProductIdAndNameResult;
import org.mideto.ezyplatform.constant.CommonContentType;

public class ProductDescriptionService {

    private final ProductDescriptionRepository productDescriptionRepository;
    private final ProductDescriptionI18nRepository
        productDescriptionI18nRepository;
    private final EcommerceModelToEntityConverter modelToEntityConverter;

    public void saveProductDescription(long productId, String description) {
        ProductDescription entity =
            productDescriptionRepository.findById(productId);
        if (entity == null) {
            entity =
                modelToEntityConverter
                    .toProductDescriptionEntity(productId, description);
        } else {
            modelToEntityConverter.mergeToEntity(description, entity);
        }
        productDescriptionRepository.save(entity);
    }

    public void saveProductDescription(SaveProductDescriptionModel model) {
        ProductDescription entity =
            productDescriptionRepository.findById(model.getProductId());
        // With no base row yet, the base row is created from the description even when a language
        // is given, and no language row is written.
        if (entity == null) {
            entity =
                modelToEntityConverter
                    .toProductDescriptionEntity(
                        model.getProductId(),
                        model.getDescription()
                    );
            productDescriptionRepository.save(entity);
        } else {
            String language = model.getLanguage();
            // A blank language updates the base row.
            if (EzyStrings.isBlank(language)) {
                modelToEntityConverter
                    .mergeToEntity(model.getDescription(), entity);
                productDescriptionRepository.save(entity);
            } else {
                // Otherwise the model becomes a language row and the base row is left unchanged.
                ProductDescriptionI18n entityI18n =
                    modelToEntityConverter
                        .toProductDescriptionI18nEntity(model);
                productDescriptionI18nRepository.save(entityI18n);
            }
        }
    }

    public String getProductName(long productId, String language) {
        // Names exist only on language rows, so a blank language returns null without a query.
        if (EzyStrings.isBlank(language)) {
            return null;
        }
        ProductIdAndNameResult result =
            productDescriptionI18nRepository
                .findProductNameByProductIdAndLanguage(
                    productId,
                    language
                );
        return result != null ? result.getProductName() : null;
    }

    public String getProductDescriptionValue(long productId, String language) {
        // Can return null when neither the language row nor the base row has a description.
        return getProductDescription(productId, language).getDescription();
    }

    public ProductDescriptionModel getProductDescription(
        long productId,
        String language
    ) {
        // A blank language skips the language lookup, which is keyed by product id and language
        // together.
        ProductDescriptionI18n entityI18n =
            EzyStrings.isBlank(language)
                ? null
                : this.productDescriptionI18nRepository
                    .findById(
                        new ProductDescriptionI18nId(productId, language)
                    );
        String productName = null;
        String description = null;
        if (entityI18n != null) {
            productName = entityI18n.getProductName();
            description = entityI18n.getDescription();
        }
        ProductDescription entity =
            productDescriptionRepository.findById(productId);
        // HTML is the content type when no base row exists.
        String contentType = CommonContentType.HTML.toString();
        if (entity != null) {
            contentType = entity.getContentType();
            // The base text is used only when the language text is null or blank, so a language
            // row with an empty description still shows the base one.
            if (EzyStrings.isBlank(description)) {
                description = entity.getDescription();
            }
        }
        return ProductDescriptionModel.builder()
            .productName(productName)
            .description(description)
            .contentType(contentType)
            .build();
    }

    public Map<Long, String> getProductNameMapByIds(
        Collection<Long> productIds,
        String language
    ) {
        // Empty ids or a blank language return an empty map without querying.
        if (productIds.isEmpty() || EzyStrings.isBlank(language)) {
            return Collections.emptyMap();
        }
        return productDescriptionI18nRepository
            .findProductNamesByProductIdInAndLanguage(productIds, language)
            .stream()
            .collect(
                Collectors.toMap(
                    ProductIdAndNameResult::getProductId,
                    ProductIdAndNameResult::getProductName
                )
            );
    }

    public Map<Long, String> getProductDescriptionValueMapByIds(
        Collection<Long> productIds,
        String language
    ) {
        return
            this.getProductDescriptionMapByIds(productIds, language)
                .entrySet()
                .stream()
                .filter(it -> it.getValue().getDescription() != null)
                .collect(
                    Collectors.toMap(
                        Map.Entry::getKey,
                        it -> it.getValue().getDescription()
                    )
                );
    }

    public Map<Long, ProductDescriptionModel> getProductDescriptionMapByIds(
        Collection<Long> productIds,
        String language
    ) {
        // An empty collection returns an immutable empty map without querying.
        if (productIds.isEmpty()) {
            return Collections.emptyMap();
        }
        Map<Long, ProductDescriptionModel> descriptionById = new HashMap<>();
        // Language rows come first, filling name and description; neither pass sets a content
        // type.
        if (EzyStrings.isNotBlank(language)) {
            descriptionById
                .putAll(
                    productDescriptionI18nRepository
                        .findByProductIdInAndLanguage(
                            productIds,
                            language
                        )
                        .stream()
                        .collect(
                            Collectors.toMap(
                                ProductDescriptionI18n::getProductId,
                                it -> ProductDescriptionModel.builder()
                                    .productName(it.getProductName())
                                    .description(it.getDescription())
                                    .build()
                            )
                        )
                );
        }
        // Products that still need the base description are those with no language row and those
        // whose language description is blank.
        Set<Long> remainingProductIds = EzySets.filter(
            productIds,
            it -> !descriptionById.containsKey(it)
                || EzyStrings.isBlank(descriptionById.get(it).getDescription())
        );
        if (!remainingProductIds.isEmpty()) {
            // Base rows replace those entries and keep any name found in the language rows.
            // Example: ids {1, 2, 3}, language rows for 1 with text and for 2 with name N but
            // blank text, base rows for 2 and 3. Then 1 keeps its language entry, 2 becomes N with
            // the base text, and 3 gets no name and the base text. A blank language entry with no
            // base row stays as it was.
            descriptionById
                .putAll(
                    productDescriptionRepository
                        .findListByIds(remainingProductIds)
                        .stream()
                        .collect(
                            Collectors.toMap(
                                ProductDescription::getProductId,
                                it -> ProductDescriptionModel.builder()
                                    .productName(
                                        descriptionById.containsKey(it.getProductId())
                                            ? descriptionById.get(it.getProductId()).getProductName()
                                            : null
                                    )
                                    .description(it.getDescription())
                                    .build()
                            )
                        )
                );
        }
        // Products with neither kind of row are absent from the map.
        return descriptionById;
    }

    public ProductDescriptionService(
        ProductDescriptionRepository productDescriptionRepository,
        ProductDescriptionI18nRepository productDescriptionI18nRepository,
        EcommerceModelToEntityConverter modelToEntityConverter
    ) {
        this.productDescriptionRepository = productDescriptionRepository;
        this.productDescriptionI18nRepository = productDescriptionI18nRepository;
        this.modelToEntityConverter = modelToEntityConverter;
    }
}
