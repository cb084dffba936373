/*
 * Manages product records: creating and editing products along with their price and a unique
 * "slug" meta entry, soft deleting them and changing their status, merging child stock counts into
 * parent products, adjusting sold counts, and many lookups that turn entities into models. Writes
 * go to ProductRepository first; ProductPriceService and ProductMetaRepository are written
 * afterwards because their records use the product id. Lookups filter by id, product code, id
 * bounds, shop, keyword and status. Many of them return null, an empty list or an empty map
 * without querying when a collection argument is empty. Batch methods hand each id to a per-id
 * method through parallel streams.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.util.Next;
import lombok.AllArgsConstructor;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.Product;
import org.mideto.ecommerce.entity.ProductMeta;
import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.model.SaveProductModel;
import org.mideto.ecommerce.repo.ProductMetaRepository;
import org.mideto.ecommerce.repo.ProductRepository;
import org.mideto.ecommerce.result.ProductAmountResult;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;
import org.mideto.ezyplatform.result.IdResult;
import org.mideto.ezyplatform.service.DictionaryService;

import static com.tvd12.ezyfox.io.EzyLists.newArrayList;
import static com.tvd12.ezyfox.io.EzySets.newHashSet;
import static java.lang.System.currentTimeMillis;
import static org.mideto.ecommerce.entity.ProductStatus.DELETED;
import static org.mideto.ecommerce.entity.ProductStatus.PUBLISHED;

/**
 * Lombok generates one constructor taking the six final fields in declaration order, so callers
 * must supply every collaborator.
 */
@AllArgsConstructor
public class ProductService {

    /**
     * Used only to turn a product name into the dash-case text that starts a slug.
     */
    private final DictionaryService dictionaryService;
    /**
     * Receives a price record on every add and update, keyed by the product id.
     */
    private final ProductPriceService productPriceService;
    private final ProductRepository productRepository;
    /**
     * Holds key/value meta rows per product; here only the "slug" key is written and searched.
     */
    private final ProductMetaRepository productMetaRepository;
    private final EcommerceModelToEntityConverter modelToEntityConverter;
    private final EcommerceEntityToModelConverter entityToModelConverter;

    /**
     * Saves the product, then its price and slug, and returns the id the saved entity carries.
     */
    public long addProduct(SaveProductModel model) {
        Product entity = modelToEntityConverter.toEntity(model);
        productRepository.save(entity);
        // The id is read only after save, because the price model and the slug both need it.
        long productId = entity.getId();
        productPriceService.saveProductPrice(model.toSaveProductPriceModel(productId));
        String productName = entity.getProductName();
        // The slug ends in the product id, so products with the same name still start from
        // different slugs.
        String slug = extractProductSlug(productName, productId);
        productMetaRepository.save(
            modelToEntityConverter.toProductMetaEntity(productId, "slug", slug)
        );
        return entity.getId();
    }

    /**
     * Throws ResourceNotFoundException before any write if the id is unknown, so a bad id changes
     * nothing.
     */
    public void updateProduct(long productId, SaveProductModel model) {
        Product entity = getProductEntityByIdOrThrow(productId);
        // The old name is captured before the merge overwrites the entity, so it can be compared
        // with the model's name afterwards.
        String oldProductName = entity.getProductName();
        modelToEntityConverter.mergeToEntity(model, entity);
        productRepository.save(entity);
        // The price is saved on every update, even when nothing about the name changed.
        productPriceService.saveProductPrice(model.toSaveProductPriceModel(productId));
        String newProductName = model.getProductName();
        // A new slug row is written only when the name differs; an unchanged name keeps the
        // existing slug untouched.
        if (!oldProductName.equals(newProductName)) {
            String slug = extractProductSlug(newProductName, productId);
            productMetaRepository.save(
                modelToEntityConverter.toProductMetaEntity(productId, "slug", slug)
            );
        }
    }

    /**
     * Builds the slug as dash-case name plus "-" plus id, then checks it against every stored
     * slug, including ones this product already has. For example, "red-shirt-42" is returned if
     * unused. If it is taken, it becomes "red-shirt-42-<millis>". If that is taken too, a further
     * "-<millis+1>" is added, because each retry extends the current slug rather than the base
     * one.
     */
    private String extractProductSlug(String productName, long productId) {
        String slug = dictionaryService.translateToStringInDashCase(productName) + "-" + productId;
        int start = 0;
        // append a time based suffix until no other product uses the slug
        while (true) {
            Optional<ProductMeta> optional = productMetaRepository.findByMetaKeyAndMetaValue(
                "slug",
                slug
            );
            // The loop stops only when the lookup finds no meta row with this exact value.
            if (!optional.isPresent()) {
                break;
            }
            // Adding start to the clock keeps two retries within the same millisecond from
            // producing the same suffix.
            slug = slug + "-" + (currentTimeMillis() + start);
            ++start;
        }
        return slug;
    }

    /**
     * Soft delete: only the status becomes DELETED and the row stays in the repository. An unknown
     * id throws instead of being ignored.
     */
    public void deleteProductById(long productId) {
        Product entity = getProductEntityByIdOrThrow(productId);
        modelToEntityConverter.mergeToEntity(DELETED.toString(), entity);
        productRepository.save(entity);
    }

    /**
     * Unlike deleteProductById, a missing id is silently skipped here, which lets batch updates
     * pass over stale ids.
     */
    public void updateProductStatusIfExists(long productId, String status) {
        Product entity = productRepository.findById(productId);
        if (entity != null) {
            modelToEntityConverter.mergeToEntity(status, entity);
            productRepository.save(entity);
        }
    }

    /**
     * A null collection is a no-op. Ids are updated independently and in no fixed order, and
     * missing ones are skipped.
     */
    public void updateProductsStatus(Collection<Long> productIds, String status) {
        if (productIds == null) {
            return;
        }
        productIds
            .parallelStream()
            .forEach(productId -> updateProductStatusIfExists(productId, status));
    }

    /**
     * Adds each child's amount and sold amount onto its parent, then saves only the parents; the
     * child entities are read but not written here.
     */
    public void mergeProducts(Map<Long, List<Long>> productIdByParentId) {
        Set<Entry<Long, List<Long>>> entries = productIdByParentId.entrySet();
        // Parent and child ids are gathered into one set so that a single findListByIds call loads
        // every product involved.
        Set<Long> allIds = entries.stream()
            .flatMap(e -> Stream.concat(Stream.of(e.getKey()), e.getValue().stream()))
            .collect(Collectors.toSet());
        // An empty map returns before any repository call.
        if (allIds.isEmpty()) {
            return;
        }
        Map<Long, Product> productById = productRepository
            .findListByIds(allIds)
            .stream()
            .collect(Collectors.toMap(Product::getId, it -> it));
        List<Product> parents = new ArrayList<>();
        for (Entry<Long, List<Long>> e : entries) {
            Product parent = productById.get(e.getKey());
            // An entry whose parent id was not found is skipped entirely, so its children are not
            // counted anywhere.
            if (parent == null) {
                continue;
            }
            // Child ids that were not found are dropped. A child listed under two parents is
            // counted into both.
            List<Product> children = e.getValue()
                .stream()
                .map(productById::get)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());

            // Null child amounts count as nothing. For example, children with amounts 3, null and
            // 5 sum to 8, and a parent with a null amount ends up with 0 + 8 = 8.
            BigInteger childrenAmount = children.stream()
                .map(Product::getAmount)
                .filter(Objects::nonNull)
                .reduce(BigInteger.ZERO, BigInteger::add);
            BigInteger currentAmount = parent.getAmount();
            if (currentAmount == null) {
                currentAmount = BigInteger.ZERO;
            }
            BigInteger newAmount = currentAmount.add(childrenAmount);
            parent.setAmount(newAmount);

            // Sold amounts are summed the same way, independently of the stock amounts above.
            BigInteger childrenSoldAmount = children.stream()
                .map(Product::getSoldAmount)
                .filter(Objects::nonNull)
                .reduce(BigInteger.ZERO, BigInteger::add);
            BigInteger currentSoldAmount = parent.getSoldAmount();
            if (currentSoldAmount == null) {
                currentSoldAmount = BigInteger.ZERO;
            }
            BigInteger newSoldAmount = currentSoldAmount.add(childrenSoldAmount);
            parent.setSoldAmount(newSoldAmount);

            parents.add(parent);
        }
        // All changed parents are saved in one call after the loop.
        productRepository.save(parents);
    }

    public void increaseSoldProductAmount(long productId, BigInteger amountToReduce) {
        // The whole change is done by one repository update for this id; no entity is loaded here.
        productRepository.updateToIncreaseSoldProductAmount(productId, amountToReduce);
    }

    /**
     * Each map entry becomes its own repository update, run through a parallel stream.
     */
    public void increaseSoldProductAmounts(Map<Long, BigInteger> amountToReduceMap) {
        amountToReduceMap
            .entrySet()
            .parallelStream()
            .forEach(it -> increaseSoldProductAmount(it.getKey(), it.getValue()));
    }

    public void decreaseSoldProductAmount(long productId, BigInteger amountToReduce) {
        productRepository.updateToDecreaseSoldProductAmount(productId, amountToReduce);
    }

    /**
     * Same fan-out as the increase variant, with each entry handled by the decrease update.
     */
    public void decreaseSoldProductAmounts(Map<Long, BigInteger> amountToReduceMap) {
        amountToReduceMap
            .entrySet()
            .parallelStream()
            .forEach(it -> decreaseSoldProductAmount(it.getKey(), it.getValue()));
    }

    public boolean containsProductById(long productId) {
        return productRepository.containsById(productId);
    }

    /**
     * The repository's result, including a missing product, goes straight to the converter.
     */
    public ProductModel getProductById(long productId) {
        return entityToModelConverter.toModel(productRepository.findById(productId));
    }

    public ProductModel getProductByCode(String productCode) {
        return entityToModelConverter.toModel(productRepository.findByField("productCode", productCode));
    }

    public ProductModel getPublishedProductById(long productId) {
        return getProductByIdAndStatus(productId, PUBLISHED.toString());
    }

    public ProductModel getProductByIdAndStatus(long productId, String status) {
        return entityToModelConverter.toModel(productRepository.findByIdAndStatus(productId, status));
    }

    /**
     * Empty statuses return null without a query, the same result the caller gets for no match.
     */
    public ProductModel getProductByIdAndStatuses(long productId, Collection<String> statuses) {
        if (statuses.isEmpty()) {
            return null;
        }
        return entityToModelConverter.toModel(productRepository.findByIdAndStatusIn(productId, statuses));
    }

    /**
     * Fixes the status to PUBLISHED. Which product above the bound comes back is decided by the
     * repository query.
     */
    public ProductModel getPublishedProductByIdGt(long productIdGt) {
        return getProductByIdGtAndStatus(productIdGt, PUBLISHED.toString());
    }

    public ProductModel getProductByIdGtAndStatus(long productIdGt, String status) {
        return entityToModelConverter.toModel(productRepository.findByIdGtAndStatus(productIdGt, status));
    }

    /**
     * The repository returns one product whose id is above the bound and whose status is in the
     * set; empty statuses give null.
     */
    public ProductModel getProductByIdGtAndStatuses(long productIdGt, Collection<String> statuses) {
        if (statuses.isEmpty()) {
            return null;
        }
        return entityToModelConverter.toModel(productRepository.findByIdGtAndStatusIn(productIdGt, statuses));
    }

    public ProductModel getPublishedProductByIdLt(long productIdLt) {
        return getProductByIdLtAndStatus(productIdLt, PUBLISHED.toString());
    }

    public ProductModel getProductByIdLtAndStatus(long productIdLt, String status) {
        return entityToModelConverter.toModel(productRepository.findByIdLtAndStatus(productIdLt, status));
    }

    /**
     * Same as the Gt variant, with the id below the bound instead.
     */
    public ProductModel getProductByIdLtAndStatuses(long productIdLt, Collection<String> statuses) {
        if (statuses.isEmpty()) {
            return null;
        }
        return entityToModelConverter.toModel(productRepository.findByIdLtAndStatusIn(productIdLt, statuses));
    }

    public ProductModel getPublishedProductByCode(String productCode) {
        return getProductByCodeAndStatus(productCode, PUBLISHED.toString());
    }

    public ProductModel getProductByCodeAndStatus(String productCode, String status) {
        return entityToModelConverter.toModel(productRepository.findByProductCodeAndStatus(productCode, status));
    }

    /**
     * Empty statuses short-circuit to null, as in the id-based variants.
     */
    public ProductModel getProductByCodeAndStatuses(String productCode, Collection<String> statuses) {
        if (statuses.isEmpty()) {
            return null;
        }
        return entityToModelConverter.toModel(productRepository.findByProductCodeAndStatusIn(productCode, statuses));
    }

    /**
     * Keyed by product id. Ids with no product are simply absent from the map, and an empty input
     * returns an immutable empty map.
     */
    public Map<Long, ProductModel> getProductMapByIds(Collection<Long> productIds) {
        if (productIds.isEmpty()) {
            return Collections.emptyMap();
        }
        return productRepository.findListByIds(productIds)
            .stream()
            .collect(Collectors.toMap(Product::getId, entityToModelConverter::toModel));
    }

    /**
     * A product with no amount row yields ZERO, so callers cannot tell it apart from a product
     * that has zero stock.
     */
    public BigInteger getProductAmountById(long productId) {
        ProductAmountResult result = productRepository.findProductAmountById(productId);
        return result == null ? BigInteger.ZERO : result.getAmount();
    }

    /**
     * Unlike the single-id method, ids with no row are absent from the map rather than mapped to
     * ZERO.
     */
    public Map<Long, BigInteger> getProductAmountMap(Collection<Long> productIds) {
        if (productIds.isEmpty()) {
            return Collections.emptyMap();
        }
        return productRepository.findProductAmountsByIdIn(productIds)
            .stream()
            .collect(
                Collectors.toMap(
                    ProductAmountResult::getProductId,
                    ProductAmountResult::getAmount
                )
            );
    }

    /**
     * Reads the sold field from the same amount projection used by getProductAmountById.
     */
    public BigInteger getSoldProductAmountById(long productId) {
        ProductAmountResult result = productRepository.findProductAmountById(productId);
        return result == null ? BigInteger.ZERO : result.getSoldAmount();
    }

    public Map<Long, BigInteger> getSoldProductAmountMap(Collection<Long> productIds) {
        if (productIds.isEmpty()) {
            return Collections.emptyMap();
        }
        return productRepository.findProductAmountsByIdIn(productIds)
            .stream()
            .collect(
                Collectors.toMap(
                    ProductAmountResult::getProductId,
                    ProductAmountResult::getSoldAmount
                )
            );
    }

    /**
     * The remaining amount comes precomputed in the projection; it is not derived here from amount
     * and sold amount.
     */
    public BigInteger getRemainProductAmountById(long productId) {
        ProductAmountResult result = productRepository.findProductAmountById(productId);
        return result == null ? BigInteger.ZERO : result.getRemainAmount();
    }

    public Map<Long, BigInteger> getRemainProductAmountMap(Collection<Long> productIds) {
        if (productIds.isEmpty()) {
            return Collections.emptyMap();
        }
        return productRepository.findProductAmountsByIdIn(productIds)
            .stream()
            .collect(
                Collectors.toMap(
                    ProductAmountResult::getProductId,
                    ProductAmountResult::getRemainAmount
                )
            );
    }

    /**
     * Results keep the repository's order, and ids with no product are left out.
     */
    public List<ProductModel> getProductsByIds(Collection<Long> productIds) {
        if (productIds.isEmpty()) {
            return Collections.emptyList();
        }
        return newArrayList(productRepository.findListByIds(productIds), entityToModelConverter::toModel);
    }

    public List<ProductModel> getPublishedProductsByIds(Collection<Long> productIds) {
        return getProductsByIdsAndStatus(productIds, PUBLISHED.toString());
    }

    public List<ProductModel> getProductsByIdsAndStatus(Collection<Long> productIds, String status) {
        if (productIds.isEmpty()) {
            return Collections.emptyList();
        }
        return newArrayList(
            productRepository.findByIdInAndStatus(productIds, status),
            entityToModelConverter::toModel
        );
    }

    /**
     * Either collection being empty returns an empty list without querying.
     */
    public List<ProductModel> getProductsByIdsAndStatuses(Collection<Long> productIds, Collection<String> statuses) {
        if (productIds.isEmpty() || statuses.isEmpty()) {
            return Collections.emptyList();
        }
        return newArrayList(
            productRepository.findByIdInAndStatusIn(productIds, statuses),
            entityToModelConverter::toModel
        );
    }

    /**
     * The limit is applied by the repository. distinct then drops entries that Product's equals
     * treats as the same, so the list can be shorter than limit.
     */
    public List<ProductModel> getProductsByKeywords(Collection<String> keywords, int limit) {
        if (keywords.isEmpty()) {
            return Collections.emptyList();
        }
        return productRepository.findByKeywordIn(keywords, Next.limit(limit))
            .stream()
            .distinct()
            .map(entityToModelConverter::toModel)
            .collect(Collectors.toList());
    }

    public List<ProductModel> getPublishedProductsByShopIdAndStatusSortByIdDesc(long shopId, int skip, int limit) {
        return getProductsByShopIdAndStatusSortByIdDesc(shopId, PUBLISHED.toString(), skip, limit);
    }

    /**
     * Paged by skip and limit, newest id first, for one shop and one status.
     */
    public List<ProductModel> getProductsByShopIdAndStatusSortByIdDesc(long shopId, String status, int skip, int limit) {
        return newArrayList(
            productRepository.findByShopIdAndStatusOrderByIdDesc(shopId, status, Next.fromSkipLimit(skip, limit)),
            entityToModelConverter::toModel
        );
    }

    public List<ProductModel> getProductsByShopIdAndStatusesSortByIdDesc(
        long shopId,
        Collection<String> statuses,
        int skip,
        int limit
    ) {
        // Empty statuses return an empty list, whatever the paging values are.
        if (statuses.isEmpty()) {
            return Collections.emptyList();
        }
        return newArrayList(
            productRepository.findByShopIdAndStatusInOrderByIdDesc(
                shopId,
                statuses,
                Next.fromSkipLimit(skip, limit)
            ),
            entityToModelConverter::toModel
        );
    }

    public List<ProductModel> getPublishedProductsByShopIdAndStatusSortBySoldAmountDescIdDesc(
        long shopId,
        int skip,
        int limit
    ) {
        return getProductsByShopIdAndStatusSortBySoldAmountDescIdDesc(shopId, PUBLISHED.toString(), skip, limit);
    }

    /**
     * Orders by sold amount from highest to lowest, and breaks ties by the higher id first, so
     * equal sellers keep a stable page order.
     */
    public List<ProductModel> getProductsByShopIdAndStatusSortBySoldAmountDescIdDesc(
        long shopId,
        String status,
        int skip,
        int limit
    ) {
        return newArrayList(
            productRepository.findByShopIdAndStatusOrderBySoldAmountDescIdDesc(
                shopId,
                status,
                Next.fromSkipLimit(skip, limit)
            ),
            entityToModelConverter::toModel
        );
    }

    public List<ProductModel> getProductsByShopIdAndStatusesSortBySoldAmountDescIdDesc(
        long shopId,
        Collection<String> statuses,
        int skip,
        int limit
    ) {
        if (statuses.isEmpty()) {
            return Collections.emptyList();
        }
        return newArrayList(
            productRepository.findByShopIdAndStatusInOrderBySoldAmountDescIdDesc(
                shopId,
                statuses,
                Next.fromSkipLimit(skip, limit)
            ),
            entityToModelConverter::toModel
        );
    }

    public long countAllProducts() {
        return productRepository.count();
    }

    public long countProductByStatus(String status) {
        return productRepository.countByStatus(status);
    }

    /**
     * What counts as sold or unsold is decided by the repository queries.
     */
    public long countSoldProducts() {
        return productRepository.countSoldProducts();
    }

    public long countUnsoldProducts() {
        return productRepository.countUnsoldProducts();
    }

    /**
     * Loads the ids that exist, puts them in a set and checks that every requested id is in it.
     * Duplicate input ids are harmless, and an empty input gives true.
     */
    public boolean containsAllProductIds(Collection<Long> productIds) {
        Set<Long> foundProductIds = newHashSet(
            productRepository.findProductIdsByIdsToCheckContaining(productIds),
            IdResult::getId
        );
        return foundProductIds.containsAll(productIds);
    }

    /**
     * Shared by update and delete so both fail with the same ResourceNotFoundException before
     * writing anything.
     */
    private Product getProductEntityByIdOrThrow(long productId) {
        Product entity = productRepository.findById(productId);
        if (entity == null) {
            throw new ResourceNotFoundException("product");
        }
        return entity;
    }
}
