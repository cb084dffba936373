/*
 * Stores and reads metadata rows that attach a string value, a numeric copy of it and an optional
 * text value to a product under a key. Plain saves build ProductMeta entities here and hand them
 * to productMetaRepository, while the if-absent saves, the unique-key saves and the increments are
 * passed whole to productMetaTransactionalRepository. Object and collection overloads turn values
 * into strings with Strings.from and then funnel into the String or List<String> overloads. Reads
 * query productMetaRepository by product id, key or value and collapse the rows into a single
 * value, a list or a map. The only state is the three injected collaborators.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyfox.util.EzyEntry;
import com.tvd12.ezyfox.util.Next;
import com.tvd12.reflections.util.Predicates;
import lombok.AllArgsConstructor;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.entity.ProductMeta;
import org.mideto.ecommerce.model.ProductMetaModel;
import org.mideto.ecommerce.repo.ProductMetaRepository;
import org.mideto.ecommerce.repo.ProductMetaTransactionalRepository;
import org.mideto.ezyplatform.util.Strings;

/**
 * Lombok builds a constructor taking the three final fields in declaration order.
 */
@AllArgsConstructor
public class ProductMetaService {

    private final ProductMetaRepository productMetaRepository;
    /**
     * Handles the if-absent and unique-key saves and the increments. Every plain save, read and
     * delete goes through productMetaRepository instead.
     */
    private final ProductMetaTransactionalRepository productMetaTransactionalRepository;
    /**
     * Used only by getMetaListByProductIdAndMetaKeys to turn entities into models.
     */
    private final EcommerceEntityToModelConverter entityToModelConverter;

    /**
     * Java picks the overload from the argument's static type. A Collection<String> that is not
     * statically a List<String> matches neither collection overload and lands here, where it is
     * stringified as one value.
     */
    public void saveProductMeta(
        long productId,
        String metaKey,
        Object metaValue
    ) {
        saveProductMeta(
            productId,
            metaKey,
            Strings.from(metaValue)
        );
    }

    public void saveProductMeta(
        long productId,
        String metaKey,
        String metaValue
    ) {
        // A fresh entity with no id is built on every call. No lookup of an existing row for the
        // same product and key happens here.
        ProductMeta entity = new ProductMeta();
        entity.setProductId(productId);
        entity.setMetaKey(metaKey);
        entity.setMetaValue(metaValue);
        // The numeric column is filled from the same text, using whatever
        // Strings.toBigIntegerOrZero returns for it.
        entity.setMetaNumberValue(Strings.toBigIntegerOrZero(metaValue));
        productMetaRepository.save(entity);
    }

    public void saveProductMeta(
        long productId,
        String metaKey,
        Collection<Object> metaValues
    ) {
        // Each element is stringified and the result goes to the List<String> overload as a single
        // batch save. Unlike the if-absent variants, null elements are not filtered out first.
        saveProductMeta(
            productId,
            metaKey,
            EzyLists.<Object, String>newArrayList(
                metaValues,
                Strings::from
            )
        );
    }

    public void saveProductMeta(
        long productId,
        String metaKey,
        List<String> metaValues
    ) {
        // Builds one entity per value, exactly as the single-value overload does, and saves them
        // all in one repository call. An empty list still reaches save with no entities.
        List<ProductMeta> entities = EzyLists.newArrayList(
            metaValues,
            metaValue -> {
                ProductMeta entity = new ProductMeta();
                entity.setProductId(productId);
                entity.setMetaKey(metaKey);
                entity.setMetaValue(metaValue);
                entity.setMetaNumberValue(Strings.toBigIntegerOrZero(metaValue));
                return entity;
            }
        );
        productMetaRepository.save(entities);
    }

    public void saveProductMetaIfAbsent(
        long productId,
        String metaKey,
        Object metaValue
    ) {
        saveProductMetaIfAbsent(
            productId,
            metaKey,
            Strings.from(metaValue)
        );
    }

    public void saveProductMetaIfAbsent(
        long productId,
        String metaKey,
        String metaValue
    ) {
        // Whether a row is written at all is decided entirely by the transactional repository.
        productMetaTransactionalRepository.saveProductMetaUniqueKeyValue(
            productId,
            metaKey,
            metaValue
        );
    }

    public void saveProductMetaIfAbsent(
        long productId,
        String metaKey,
        List<String> metaValues
    ) {
        // Each non-null value is saved in its own repository call on the common parallel stream
        // pool. The order of the saves is undefined, and an exception from any one of them
        // propagates out of forEach.
        metaValues
            .parallelStream()
            .filter(Objects::nonNull)
            .forEach(metaValue ->
                saveProductMetaIfAbsent(
                    productId,
                    metaKey,
                    metaValue
                )
            )
        ;
    }

    public void saveProductMetaIfAbsent(
        long productId,
        String metaKey,
        Collection<Object> metaValues
    ) {
        // Each element is typed Object here, so it goes through the Object overload and is
        // stringified before the String overload runs.
        metaValues
            .parallelStream()
            .filter(Objects::nonNull)
            .forEach(metaValue ->
                saveProductMetaIfAbsent(
                    productId,
                    metaKey,
                    metaValue
                )
            )
        ;
    }

    public void saveProductMetaUniqueKey(
        long productId,
        String metaKey,
        Object metaValue
    ) {
        saveProductMetaUniqueKey(
            productId,
            metaKey,
            Strings.from(metaValue)
        );
    }

    public void saveProductMetaUniqueKey(
        long productId,
        String metaKey,
        String metaValue
    ) {
        // A null text value is passed, so only the string value is given for this key.
        saveProductMetaUniqueKey(
            productId,
            metaKey,
            metaValue,
            null
        );
    }

    public void saveProductMetaUniqueKey(
        long productId,
        String metaKey,
        String metaValue,
        String metaTextValue
    ) {
        productMetaTransactionalRepository.saveProductMetaUniqueKey(
            productId,
            metaKey,
            metaValue,
            metaTextValue
        );
    }

    public void saveProductMetaUniqueKeys(
        long productId,
        Map<String, Object> valueMap
    ) {
        // Entries with null values are skipped. Each remaining entry is saved in parallel through
        // the Object overload, so the order across keys is undefined.
        valueMap
            .entrySet()
            .parallelStream()
            .filter(e -> e.getValue() != null)
            .forEach(e ->
                saveProductMetaUniqueKey(
                    productId,
                    e.getKey(),
                    e.getValue()
                )
            )
        ;
    }

    public void saveProductMetaTexValueUniqueKeys(
        long productId,
        Map<String, Object> valueMap
    ) {
        // Stores an empty string as the value and the stringified map value as the text value, so
        // lookups of the plain value for these keys return "" rather than the data.
        valueMap
            .entrySet()
            .parallelStream()
            .filter(e -> e.getValue() != null)
            .forEach(e ->
                saveProductMetaUniqueKey(
                    productId,
                    e.getKey(),
                    "",
                    Strings.from(e.getValue())
                )
            )
        ;
    }

    public BigDecimal increaseProductMetaValue(
        long productId,
        String metaKey,
        BigDecimal value
    ) {
        // Returns whatever BigDecimal the transactional repository returns for the increment.
        return productMetaTransactionalRepository
            .increaseMetaValue(
                productId,
                metaKey,
                value
            )
        ;
    }

    public BigInteger increaseProductMetaValue(
        long productId,
        String metaKey,
        BigInteger value
    ) {
        // The BigInteger converts to BigDecimal exactly, but toBigInteger drops any fraction in
        // the result, so a returned 2.7 comes back as 2.
        return increaseProductMetaValue(
            productId,
            metaKey,
            new BigDecimal(value)
        ).toBigInteger();
    }

    public void deleteProductMetaById(long id) {
        productMetaRepository.delete(id);
    }

    public void deleteProductMetaByProductId(long productId) {
        productMetaRepository.deleteByProductId(productId);
    }

    public void deleteProductMetaByProductIds(Collection<Long> productIds) {
        // An empty collection returns without any repository call.
        if (!productIds.isEmpty()) {
            productMetaRepository.deleteByProductIdIn(productIds);
        }
    }

    public boolean containsProductMeta(
        long productId,
        String metaKey,
        String metaValue
    ) {
        // True as soon as the repository finds a matching row.
        return productMetaRepository
            .findByProductIdAndMetaKeyAndMetaValue(
                productId,
                metaKey,
                metaValue
            )
            .isPresent()
            ;
    }

    public long getProductIdByMeta(
        String metaKey,
        String metaValue
    ) {
        // Returns 0 when no row matches, so a stored product id of 0 cannot be told apart from a
        // miss.
        return productMetaRepository
            .findByMetaKeyAndMetaValue(metaKey, metaValue)
            .map(ProductMeta::getProductId)
            .orElse(0L);
    }

    public String getMetaValueByProductIdAndMetaKey(
        long productId,
        String metaKey
    ) {
        return productMetaRepository
            .findByProductIdAndMetaKey(productId, metaKey)
            .map(ProductMeta::getMetaValue)
            .orElse(null);
    }

    public String getLatestMetaValueByProductIdAndMetaKey(
        long productId,
        String metaKey
    ) {
        // Uses the id-descending lookup, so when several rows share the key, the row chosen
        // follows that ordering.
        return productMetaRepository
            .findByProductIdAndMetaKeyOrderByIdDesc(productId, metaKey)
            .map(ProductMeta::getMetaValue)
            .orElse(null);
    }

    public String getMetaValueByProductIdAndMetaKeyOrDefault(
        long productId,
        String metaKey,
        String defaultValue
    ) {
        String value = getMetaValueByProductIdAndMetaKey(
            productId,
            metaKey
        );
        // The default applies only when the lookup gives null. A stored empty string is returned
        // as is.
        return value != null ? value : defaultValue;
    }

    public String getMetaTextValueByProductIdAndMetaKey(
        long productId,
        String metaKey
    ) {
        return productMetaRepository
            .findByProductIdAndMetaKey(productId, metaKey)
            .map(ProductMeta::getMetaTextValue)
            .orElse(null);
    }

    public String getLatestMetaTextValueByProductIdAndMetaKey(
        long productId,
        String metaKey
    ) {
        // Same id-descending choice as the latest value lookup, but reads the text column.
        return productMetaRepository
            .findByProductIdAndMetaKeyOrderByIdDesc(productId, metaKey)
            .map(ProductMeta::getMetaTextValue)
            .orElse(null);
    }

    public String getMetaTextValueByProductIdAndMetaKeyOrDefault(
        long productId,
        String metaKey,
        String defaultValue
    ) {
        String value = getMetaTextValueByProductIdAndMetaKey(
            productId,
            metaKey
        );
        // As with the value variant, only a null result falls back to defaultValue.
        return value != null ? value : defaultValue;
    }

    public BigDecimal getMetaDecimalValueByProductIdAndMetaKey(
        long productId,
        String metaKey
    ) {
        String value = getMetaValueByProductIdAndMetaKey(productId, metaKey);
        // A missing row gives ZERO. Stored text that is not a decimal number, including "", makes
        // new BigDecimal throw NumberFormatException, while "12.50" gives 12.50.
        return value != null ? new BigDecimal(value) : BigDecimal.ZERO;
    }

    public BigInteger getMetaIntegerValueByProductIdAndMetaKey(
        long productId,
        String metaKey
    ) {
        String value = getMetaValueByProductIdAndMetaKey(productId, metaKey);
        // Stricter than the decimal variant: "12.5" or "" makes new BigInteger throw
        // NumberFormatException, while "12" gives 12.
        return value != null ? new BigInteger(value) : BigInteger.ZERO;
    }

    public List<String> getMetaValuesByProductIdAndMetaKey(
        long productId,
        String metaKey,
        int limit
    ) {
        // Next.limit caps how many rows are fetched. Values are mapped in repository order, and
        // nulls are kept.
        return EzyLists.newArrayList(
            productMetaRepository.findByProductIdAndMetaKey(
                productId,
                metaKey,
                Next.limit(limit)
            ),
            ProductMeta::getMetaValue
        );
    }

    public Map<String, String> getProductMetaValues(long productId) {
        // Rows with a null value are dropped. When a key repeats, the merge function keeps the
        // later row in list order, so rows (color, red) then (color, blue) give color=blue.
        return productMetaRepository
            .findByProductId(productId)
            .stream()
            .filter(it -> it.getMetaValue() != null)
            .collect(
                Collectors.toMap(
                    ProductMeta::getMetaKey,
                    ProductMeta::getMetaValue,
                    (o, n) -> n
                )
            );
    }

    public Map<String, String> getProductMetaTextValues(long productId) {
        // Same rule as getProductMetaValues, applied to the text column.
        return productMetaRepository
            .findByProductId(productId)
            .stream()
            .filter(it -> it.getMetaTextValue() != null)
            .collect(
                Collectors.toMap(
                    ProductMeta::getMetaKey,
                    ProductMeta::getMetaTextValue,
                    (o, n) -> n
                )
            );
    }

    public Map<String, Long> getProductIdMapByMetaValues(
        String metaKey,
        Collection<String> metaValues
    ) {
        // The map is inverted, from value to product id. If two products share a value, the later
        // row wins.
        return productMetaRepository
            .findByMetaKeyAndMetaValueIn(metaKey, metaValues)
            .stream()
            .filter(it -> it.getMetaValue() != null)
            .collect(
                Collectors.toMap(
                    ProductMeta::getMetaValue,
                    ProductMeta::getProductId,
                    (o, n) -> n
                )
            );
    }

    public Map<Long, String> getProductMetaValueMapByProductIds(
        Collection<Long> productIds,
        String metaKey
    ) {
        // Maps product id to value. A product with several rows for the key keeps the later row.
        return productMetaRepository
            .findByProductIdInAndMetaKey(productIds, metaKey)
            .stream()
            .filter(it -> it.getMetaValue() != null)
            .collect(
                Collectors.toMap(
                    ProductMeta::getProductId,
                    ProductMeta::getMetaValue,
                    (o, n) -> n
                )
            );
    }

    public <T> Map<Long, T> getProductMetaValueMapByProductIds(
        Collection<Long> productIds,
        String metaKey,
        Function<String, T> valueConverter
    ) {
        // The alwaysTrue filter lets every non-null value through to the converter.
        return getProductMetaValueMapByProductIds(
            productIds,
            metaKey,
            Predicates.alwaysTrue(),
            valueConverter
        );
    }

    public <T> Map<Long, T> getProductMetaValueMapByProductIds(
        Collection<Long> productIds,
        String metaKey,
        Predicate<String> valueFilter,
        Function<String, T> valueConverter
    ) {
        Map<Long, String> metaMap = getProductMetaValueMapByProductIds(
            productIds,
            metaKey
        );
        // Keys come from a map, so they are already unique and toMap needs no merge function. A
        // converter that returns null makes Collectors.toMap throw NullPointerException.
        return metaMap
            .entrySet()
            .stream()
            .filter(e -> e.getValue() != null)
            .filter(e -> valueFilter.test(e.getValue()))
            .collect(
                Collectors.toMap(
                    Map.Entry::getKey,
                    e -> valueConverter.apply(e.getValue())
                )
            );
    }

    public Map<String, String> getProductMetaValueMapByProductIdAndMetaKeys(
        long productId,
        Collection<String> metaKeys
    ) {
        // An empty key collection returns an immutable empty map without querying.
        if (metaKeys.isEmpty()) {
            return Collections.emptyMap();
        }
        return productMetaRepository
            .findByProductIdAndMetaKeyIn(productId, metaKeys)
            .stream()
            .filter(it -> it.getMetaValue() != null)
            .collect(
                Collectors.toMap(
                    ProductMeta::getMetaKey,
                    ProductMeta::getMetaValue,
                    (o, n) -> n
                )
            );
    }

    public Map<String, String> getProductMetaTextValueMapByProductIdAndMetaKeys(
        long productId,
        Collection<String> metaKeys
    ) {
        // Same empty guard and later-row-wins rule as the value variant, applied to the text
        // column.
        if (metaKeys.isEmpty()) {
            return Collections.emptyMap();
        }
        return productMetaRepository
            .findByProductIdAndMetaKeyIn(productId, metaKeys)
            .stream()
            .filter(it -> it.getMetaTextValue() != null)
            .collect(
                Collectors.toMap(
                    ProductMeta::getMetaKey,
                    ProductMeta::getMetaTextValue,
                    (o, n) -> n
                )
            );
    }

    public Map<String, String> getLatestMetaValueMapByProductIdAndMetaKeys(
        long productId,
        Collection<String> metaKeys
    ) {
        // Runs one latest-value lookup per key in parallel and drops keys with no value. If
        // metaKeys repeats a key, toMap without a merge function throws IllegalStateException. An
        // empty collection gives an empty map with no lookup.
        return metaKeys
            .parallelStream()
            .map(
                it -> EzyEntry.of(
                    it,
                    getLatestMetaValueByProductIdAndMetaKey(productId, it)
                )
            )
            .filter(it -> it.getValue() != null)
            .collect(
                Collectors.toMap(
                    EzyEntry::getKey,
                    EzyEntry::getValue
                )
            );
    }

    public Map<Long, String> getProductMetaTextValueMapByProductIds(
        Collection<Long> productIds,
        String metaKey
    ) {
        // Maps product id to text value. A product with several rows for the key keeps the later
        // row.
        return productMetaRepository
            .findByProductIdInAndMetaKey(productIds, metaKey)
            .stream()
            .filter(it -> it.getMetaTextValue() != null)
            .collect(
                Collectors.toMap(
                    ProductMeta::getProductId,
                    ProductMeta::getMetaTextValue,
                    (o, n) -> n
                )
            );
    }

    public Map<Long, BigDecimal> getProductMetaBigDecimalValueMapByProductIds(
        Collection<Long> productIds,
        String metaKey
    ) {
        // Blank values are skipped before parsing. Any other non-numeric value, such as "abc",
        // makes BigDecimal::new throw NumberFormatException.
        return getProductMetaValueMapByProductIds(
            productIds,
            metaKey,
            EzyStrings::isNotBlank,
            BigDecimal::new
        );
    }

    public Map<Long, BigInteger> getProductMetaBigIntegerValueMapByProductIds(
        Collection<Long> productIds,
        String metaKey
    ) {
        // Same blank filter as the decimal variant. A value such as "3.5" makes BigInteger::new
        // throw NumberFormatException.
        return getProductMetaValueMapByProductIds(
            productIds,
            metaKey,
            EzyStrings::isNotBlank,
            BigInteger::new
        );
    }

    public List<ProductMetaModel> getMetaListByProductIdAndMetaKeys(
        long productId,
        Collection<String> metaKeys
    ) {
        // Each entity goes through the converter in repository order. There is no empty-key guard
        // here, unlike the map variants.
        return EzyLists.newArrayList(
            productMetaRepository.findByProductIdAndMetaKeyIn(
                productId,
                metaKeys
            ),
            entityToModelConverter::toModel
        );
    }
}
