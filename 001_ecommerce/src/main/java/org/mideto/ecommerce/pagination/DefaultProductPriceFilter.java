/*
 * Builds the join clauses and the WHERE condition for querying product prices, where e is the
 * price row whose productId, currencyId, price and discountPercent are tested. Output of
 * decorateQueryStringBeforeWhere goes before WHERE and matchingCondition after it; both must come
 * from the same instance, since each condition refers to an alias that only its matching join
 * introduces. Every criterion is optional and applies only when non-null, and no value is inlined:
 * each test uses a named placeholder, such as :shopId, named after its field.
 */
package org.mideto.ecommerce.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;
import com.tvd12.ezyfox.builder.EzyBuilder;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Collection;

import org.mideto.ecommerce.util.DecimalPrices;

public class DefaultProductPriceFilter implements ProductPriceFilter {

    /**
     * Public final fields, set once from the builder; null means the criterion is off.
     */
    public final Long shopId;
    public final Long currencyId;
    public final String productStatus;
    public final Collection<String> productStatuses;
    public final LocalDateTime productCreatedAtGte;
    public final Long inclusiveCategoryId;
    public final Long exclusiveCategoryId;
    public final Long inclusiveTagId;
    public final Long exclusiveTagId;
    public final Long inclusiveWarehouseId;
    public final Long exclusiveWarehouseId;
    /**
     * Price bounds hold the text made by DecimalPrices.formatEntityPrice, not the BigDecimal given
     * to the builder.
     */
    public final String priceGte;
    public final String priceLte;
    public final BigDecimal discountPercentGt;

    private DefaultProductPriceFilter(Builder builder) {
        this.shopId = builder.shopId;
        this.currencyId = builder.currencyId;
        this.productStatus = builder.productStatus;
        this.productStatuses = builder.productStatuses;
        this.productCreatedAtGte = builder.productCreatedAtGte;
        this.inclusiveCategoryId = builder.inclusiveCategoryId;
        this.exclusiveCategoryId = builder.exclusiveCategoryId;
        this.inclusiveTagId = builder.inclusiveTagId;
        this.exclusiveTagId = builder.exclusiveTagId;
        this.inclusiveWarehouseId = builder.inclusiveWarehouseId;
        this.exclusiveWarehouseId = builder.exclusiveWarehouseId;
        this.priceGte = builder.priceGte;
        this.priceLte = builder.priceLte;
        this.discountPercentGt = builder.discountPercentGt;
    }

    @Override
    public void decorateQueryStringBeforeWhere(StringBuilder queryString) {
        // Product p is joined whenever any of the four criteria tested on p is set; a new
        // condition on p must be added to this test too, or its alias would be missing from the
        // query.
        if (shopId != null
            || productStatus != null
            || productStatuses != null
            || productCreatedAtGte != null
        ) {
            queryString.append(" INNER JOIN Product p")
                .append(" ON p.id = e.productId ");
        }
        // Inclusive joins keep only products that have a link row; the wanted id itself is checked
        // in the WHERE part, as in d.warehouseId = :inclusiveWarehouseId.
        if (inclusiveWarehouseId != null) {
            queryString.append(" INNER JOIN ShopWarehouseProduct d")
                .append(" ON d.productId = e.productId ");
        }
        // Exclusive joins work as anti-joins: the excluded id sits in the ON clause of a LEFT
        // JOIN, so products linked to it get a joined row and the rest get nulls, and
        // matchingCondition keeps only rows where d.id IS NULL. For a product in warehouses 3 and
        // 7, excluding 7 drops it while excluding 5 keeps it.
        if (exclusiveWarehouseId != null) {
            queryString.append(" LEFT JOIN ShopWarehouseProduct d")
                .append(" ON d.productId = e.productId AND d.warehouseId = :exclusiveWarehouseId");
        }
        if (inclusiveCategoryId != null) {
            queryString.append(" INNER JOIN ProductCategoryProduct f")
                .append(" ON f.productId = e.productId ");
        }
        if (exclusiveCategoryId != null) {
            queryString.append(" LEFT JOIN ProductCategoryProduct f")
                .append(" ON f.productId = e.productId AND f.categoryId = :exclusiveCategoryId");
        }
        if (inclusiveTagId != null) {
            queryString.append(" INNER JOIN ProductTagProduct g")
                .append(" ON g.productId = e.productId ");
        }
        // Alias xg keeps this join distinct from the inclusive tag join g.
        if (exclusiveTagId != null) {
            queryString.append(" LEFT JOIN ProductTagProduct xg")
                .append(" ON xg.productId = e.productId AND xg.tagId = :exclusiveTagId");
        }
    }

    @Override
    public String matchingCondition() {
        // Conditions are added in a fixed order and joined with and, so every set criterion must
        // hold.
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        if (currencyId != null) {
            answer.and("e.currencyId = :currencyId");
        }
        if (shopId != null) {
            answer.and("p.shopId = :shopId");
        }
        if (productStatus != null) {
            answer.and("p.status = :productStatus");
        }
        if (productStatuses != null) {
            // Bound as a collection; the builder never stores an empty one, so this IN list is
            // never empty.
            answer.and("p.status in :productStatuses");
        }
        if (productCreatedAtGte != null) {
            answer.and("p.createdAt >= :productCreatedAtGte");
        }
        if (inclusiveWarehouseId != null) {
            answer.and("d.warehouseId = :inclusiveWarehouseId");
        }
        if (exclusiveWarehouseId != null) {
            answer.and("d.id IS NULL");
        }
        if (inclusiveCategoryId != null) {
            answer.and("f.categoryId = :inclusiveCategoryId");
        }
        if (exclusiveCategoryId != null) {
            answer.and("f.id IS NULL");
        }
        if (inclusiveTagId != null) {
            answer.and("g.tagId = :inclusiveTagId");
        }
        if (exclusiveTagId != null) {
            answer.and("xg.id IS NULL");
        }
        if (priceGte != null) {
            answer.and("e.price >= :priceGte");
        }
        if (priceLte != null) {
            answer.and("e.price <= :priceLte");
        }
        // Strict comparison: a discount exactly equal to the bound is left out.
        if (discountPercentGt != null) {
            answer.and("e.discountPercent > :discountPercentGt");
        }
        return answer.build();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder implements EzyBuilder<DefaultProductPriceFilter> {

        private Long shopId;
        private Long currencyId;
        private String productStatus;
        private Collection<String> productStatuses;
        private LocalDateTime productCreatedAtGte;
        private Long inclusiveCategoryId;
        private Long exclusiveCategoryId;
        private Long inclusiveTagId;
        private Long exclusiveTagId;
        private Long inclusiveWarehouseId;
        private Long exclusiveWarehouseId;
        private String priceGte;
        private String priceLte;
        private BigDecimal discountPercentGt;

        /**
         * Plain setters like this one overwrite with null, so passing null clears an earlier
         * value, unlike productStatuses and the price bounds.
         */
        public Builder shopId(Long shopId) {
            this.shopId = shopId;
            return this;
        }

        public Builder currencyId(Long currencyId) {
            this.currencyId = currencyId;
            return this;
        }

        public Builder productStatus(String productStatus) {
            this.productStatus = productStatus;
            return this;
        }

        public Builder productStatuses(Collection<String> productStatuses) {
            // Null or empty input is ignored rather than stored, which also means it cannot clear
            // a collection set by an earlier call.
            if (productStatuses != null && !productStatuses.isEmpty()) {
                this.productStatuses = productStatuses;
            }
            return this;
        }

        public Builder productCreatedAtGte(LocalDateTime productCreatedAtGte) {
            this.productCreatedAtGte = productCreatedAtGte;
            return this;
        }

        public Builder inclusiveCategoryId(Long inclusiveCategoryId) {
            this.inclusiveCategoryId = inclusiveCategoryId;
            return this;
        }

        public Builder exclusiveCategoryId(Long exclusiveCategoryId) {
            this.exclusiveCategoryId = exclusiveCategoryId;
            return this;
        }

        public Builder inclusiveTagId(Long inclusiveTagId) {
            this.inclusiveTagId = inclusiveTagId;
            return this;
        }

        public Builder exclusiveTagId(Long exclusiveTagId) {
            this.exclusiveTagId = exclusiveTagId;
            return this;
        }

        public Builder inclusiveWarehouseId(Long inclusiveWarehouseId) {
            this.inclusiveWarehouseId = inclusiveWarehouseId;
            return this;
        }

        public Builder exclusiveWarehouseId(Long exclusiveWarehouseId) {
            this.exclusiveWarehouseId = exclusiveWarehouseId;
            return this;
        }

        public Builder priceGte(BigDecimal priceGte) {
            // Null leaves any earlier bound in place; otherwise the value is formatted by
            // DecimalPrices.formatEntityPrice before storing.
            if (priceGte != null) {
                this.priceGte = DecimalPrices.formatEntityPrice(priceGte);
            }
            return this;
        }

        public Builder priceLte(BigDecimal priceLte) {
            if (priceLte != null) {
                this.priceLte = DecimalPrices.formatEntityPrice(priceLte);
            }
            return this;
        }

        public Builder discountPercentGt(BigDecimal discountPercentGt) {
            this.discountPercentGt = discountPercentGt;
            return this;
        }

        @Override
        public DefaultProductPriceFilter build() {
            return new DefaultProductPriceFilter(this);
        }
    }
}
