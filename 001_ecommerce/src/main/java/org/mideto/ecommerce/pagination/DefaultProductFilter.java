/*
 * Filters products on alias e in two coordinated steps: decorateQueryStringBeforeWhere appends the
 * joins a set filter needs, and matchingCondition adds WHERE clauses that use those join aliases,
 * so both must run on the same instance with the joins placed before the WHERE. Exclusion filters
 * use a LEFT JOIN with the excluded id in the ON clause plus an IS NULL test, which keeps only
 * products with no matching row. Instances come from the nested Builder, which normalizes some
 * inputs and rejects clashing inclusive/exclusive pairs.
 */
package org.mideto.ecommerce.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;
import com.tvd12.ezyfox.builder.EzyBuilder;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Collection;

import org.mideto.ecommerce.util.DecimalPrices;

public class DefaultProductFilter implements ProductFilter {

    public final Long shopId;
    public final Collection<Long> ids;
    public final String status;
    public final Collection<String> statuses;
    public final String keyword;
    public final Collection<String> keywords;
    public final String metaKey;
    public final String metaValue;
    public final Long inclusiveCategoryId;
    public final Long exclusiveCategoryId;
    public final String inclusiveTagName;
    public final Long inclusiveTagId;
    public final Long exclusiveTagId;
    public final Long inclusiveWarehouseId;
    public final Long exclusiveWarehouseId;
    public final Long notPartOfTheSameSetProductId;
    public final Long notInUpsellOfProductId;
    /**
     * Held as strings that the builder has already formatted through DecimalPrices, then bound as
     * the priceGte and priceLte parameters against h.price.
     */
    public final String priceGte;
    public final String priceLte;
    public final BigDecimal discountPercentGt;
    public final LocalDateTime createdAtGte;

    /**
     * Copies each builder value after build has validated them, so a filter never holds both the
     * inclusive and exclusive category ids, or both warehouse ids.
     */
    private DefaultProductFilter(Builder builder) {
        this.shopId = builder.shopId;
        this.ids = builder.ids;
        this.status = builder.status;
        this.statuses = builder.statuses;
        this.keyword = builder.keyword;
        this.keywords = builder.keywords;
        this.metaKey = builder.metaKey;
        this.metaValue = builder.metaValue;
        this.inclusiveCategoryId = builder.inclusiveCategoryId;
        this.exclusiveCategoryId = builder.exclusiveCategoryId;
        this.inclusiveTagName = builder.inclusiveTagName;
        this.inclusiveTagId = builder.inclusiveTagId;
        this.exclusiveTagId = builder.exclusiveTagId;
        this.inclusiveWarehouseId = builder.inclusiveWarehouseId;
        this.exclusiveWarehouseId = builder.exclusiveWarehouseId;
        this.notPartOfTheSameSetProductId = builder.notPartOfTheSameSetProductId;
        this.notInUpsellOfProductId = builder.notInUpsellOfProductId;
        this.priceGte = builder.priceGte;
        this.priceLte = builder.priceLte;
        this.discountPercentGt = builder.discountPercentGt;
        this.createdAtGte = builder.createdAtGte;
    }

    @Override
    public void decorateQueryStringBeforeWhere(StringBuilder queryString) {
        // Each keyword matches a DataIndex row; matchingCondition restricts those rows to the
        // products data type.
        if (keywords != null) {
            queryString.append(" INNER JOIN DataIndex k")
                .append(" ON e.id = k.dataId");
        }
        if (metaKey != null) {
            queryString.append(" INNER JOIN ProductMeta c")
                .append(" ON c.productId = e.id ");
        }
        // The warehouse id is tested in WHERE, so this inner join keeps only products that have a
        // row for that warehouse.
        if (inclusiveWarehouseId != null) {
            queryString.append(" INNER JOIN ShopWarehouseProduct d")
                .append(" ON d.productId = e.id ");
        }
        // Putting the warehouse id in ON rather than WHERE turns a product with no row for that
        // warehouse into a null d row, which d.id IS NULL then keeps. For example,
        // exclusiveWarehouseId 7 drops a product stocked in warehouse 7 but keeps one stocked only
        // in warehouse 3.
        if (exclusiveWarehouseId != null) {
            queryString.append(" LEFT JOIN ShopWarehouseProduct d")
                .append(" ON d.productId = e.id AND d.warehouseId = :exclusiveWarehouseId");
        }
        if (inclusiveCategoryId != null) {
            queryString.append(" INNER JOIN ProductCategoryProduct f")
                .append(" ON f.productId = e.id ");
        }
        if (exclusiveCategoryId != null) {
            queryString.append(" LEFT JOIN ProductCategoryProduct f")
                .append(" ON f.productId = e.id AND f.categoryId = :exclusiveCategoryId");
        }
        // Matching by tag name needs ProductTag pt on top of ProductTagProduct g, while a tag id
        // can be tested on g alone. The exclusive tag uses its own alias xg, so inclusive and
        // exclusive tags may be combined.
        if (inclusiveTagName != null || inclusiveTagId != null) {
            queryString.append(" INNER JOIN ProductTagProduct g")
                .append(" ON g.productId = e.id ");
            if (inclusiveTagName != null) {
                queryString.append(" INNER JOIN ProductTag pt")
                    .append(" ON pt.id = g.tagId ");
            }
        }
        if (exclusiveTagId != null) {
            queryString.append(" LEFT JOIN ProductTagProduct xg")
                .append(" ON xg.productId = e.id AND xg.tagId = :exclusiveTagId");
        }
        // One ProductPrice join h serves all three price-related conditions.
        if (priceGte != null || priceLte != null || discountPercentGt != null) {
            queryString.append(" INNER JOIN ProductPrice h")
                .append(" ON h.productId = e.id ");
        }
        if (notPartOfTheSameSetProductId != null) {
            queryString.append(" LEFT JOIN SetProduct i")
                .append(" ON i.productIdB = e.id AND i.productIdA = :notPartOfTheSameSetProductId");
        }
        if (notInUpsellOfProductId != null) {
            queryString.append(" LEFT JOIN UpsellProduct j")
                .append(" ON j.upsellProductId = e.id AND j.mainProductId = :notInUpsellOfProductId");
        }
    }

    @Override
    public String matchingCondition() {
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        if (status != null) {
            answer.and("e.status = :status");
        }
        if (statuses != null) {
            answer.and("e.status in :statuses");
        }
        if (shopId != null) {
            answer.and("e.shopId = :shopId");
        }
        // This is a prefix match only: keyword "AB" matches codes or names that start with AB. The
        // parentheses keep the OR inside the outer AND.
        if (keyword != null) {
            answer.and(
                new EzyQueryConditionBuilder()
                    .append("(")
                    .append("e.productCode LIKE CONCAT(:keyword, '%')")
                    .or("e.productName LIKE CONCAT(:keyword, '%')")
                    .append(")")
                    .build()
            );
        }
        if (keywords != null) {
            // The DataIndex type is a fixed literal rather than a parameter, so only :keywords
            // needs binding.
            answer.and("k.dataType = 'ecommerce_products'")
                .and("k.keyword IN :keywords");
        }
        // metaKey controls both the join and this pair of tests, so metaValue has no effect unless
        // metaKey is set.
        if (metaKey != null) {
            answer.and("c.metaKey = :metaKey")
                .and("c.metaValue = :metaValue");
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
        if (inclusiveTagName != null) {
            answer.and("pt.name = :inclusiveTagName");
        }
        if (inclusiveTagId != null) {
            answer.and("g.tagId = :inclusiveTagId");
        }
        if (exclusiveTagId != null) {
            answer.and("xg.id IS NULL");
        }
        if (priceGte != null) {
            answer.and("h.price >= :priceGte");
        }
        if (priceLte != null) {
            answer.and("h.price <= :priceLte");
        }
        if (discountPercentGt != null) {
            answer.and("h.discountPercent > :discountPercentGt");
        }
        if (notPartOfTheSameSetProductId != null) {
            // Besides the anti-join test, the reference product itself is excluded, because a
            // product with no SetProduct row pointing back to itself would otherwise pass the IS
            // NULL test.
            answer.and("i.productIdA IS NULL")
                .and("e.id <> :notPartOfTheSameSetProductId");
        }
        if (notInUpsellOfProductId != null) {
            // Follows the same pattern for upsells: a product is kept only if the main product has
            // no UpsellProduct row for it, and the main product itself is excluded.
            answer.and("j.mainProductId IS NULL")
                .and("e.id <> :notInUpsellOfProductId");
        }
        if (createdAtGte != null) {
            answer.and("e.createdAt >= :createdAtGte");
        }
        if (ids != null) {
            answer.and("e.id IN :ids");
        }
        return answer.build();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects optional values through chainable setters that each return this; build validates
     * the inclusive/exclusive pairs before constructing the filter.
     */
    public static class Builder implements EzyBuilder<DefaultProductFilter> {

        private Long shopId;
        private Collection<Long> ids;
        private String status;
        private Collection<String> statuses;
        public String keyword;
        private Collection<String> keywords;
        private String metaKey;
        private String metaValue;
        private Long inclusiveCategoryId;
        private Long exclusiveCategoryId;
        private String inclusiveTagName;
        private Long inclusiveTagId;
        private Long exclusiveTagId;
        private Long inclusiveWarehouseId;
        private Long exclusiveWarehouseId;
        private Long notPartOfTheSameSetProductId;
        private Long notInUpsellOfProductId;
        private String priceGte;
        private String priceLte;
        public BigDecimal discountPercentGt;
        public LocalDateTime createdAtGte;

        public Builder shopId(Long shopId) {
            this.shopId = shopId;
            return this;
        }

        public Builder ids(Collection<Long> ids) {
            this.ids = ids;
            return this;
        }

        public Builder status(String status) {
            this.status = status;
            return this;
        }

        public Builder statuses(Collection<String> statuses) {
            // Null or empty collections leave statuses unchanged, so an empty "in" list is never
            // produced, and an earlier non-empty value survives a later empty call.
            if (statuses != null && !statuses.isEmpty()) {
                this.statuses = statuses;
            }
            return this;
        }

        public Builder keyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public Builder keywords(Collection<String> keywords) {
            this.keywords = keywords;
            return this;
        }

        public Builder metaKey(String metaKey) {
            this.metaKey = metaKey;
            return this;
        }

        public Builder metaValue(Object metaValue) {
            // Any non-null value becomes text through String.valueOf, so the Integer 5 becomes "5"
            // and the condition always compares c.metaValue with a string. A null call keeps the
            // previous value.
            if (metaValue != null) {
                this.metaValue = String.valueOf(metaValue);
            }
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

        public Builder inclusiveTagName(String inclusiveTagName) {
            this.inclusiveTagName = inclusiveTagName;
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

        public Builder notPartOfTheSameSetProductId(Long notPartOfTheSameSetProductId) {
            this.notPartOfTheSameSetProductId = notPartOfTheSameSetProductId;
            return this;
        }

        public Builder notInUpsellOfProductId(Long notInUpsellOfProductId) {
            this.notInUpsellOfProductId = notInUpsellOfProductId;
            return this;
        }

        /**
         * The BigDecimal is formatted with the fixed pattern below before it is stored, so the
         * bound parameter is a string. A null call leaves any earlier value in place; priceLte
         * behaves the same way.
         */
        public Builder priceGte(BigDecimal priceGte) {
            if (priceGte != null) {
                this.priceGte = DecimalPrices
                    .formatPrice(
                        priceGte,
                        "000000000000000000000000000000000000000000000000000000000000000000000000000000.000000"
                    );
            }
            return this;
        }

        public Builder priceLte(BigDecimal priceLte) {
            if (priceLte != null) {
                this.priceLte = DecimalPrices
                    .formatPrice(
                        priceLte,
                        "000000000000000000000000000000000000000000000000000000000000000000000000000000.000000"
                    );
            }
            return this;
        }

        public Builder discountPercentGt(BigDecimal discountPercentGt) {
            this.discountPercentGt = discountPercentGt;
            return this;
        }

        public Builder createdAtGte(LocalDateTime createdAtGte) {
            this.createdAtGte = createdAtGte;
            return this;
        }

        @Override
        public DefaultProductFilter build() {
            // Setting both category ids would create two joins with alias f, so build rejects the
            // pair with IllegalArgumentException; warehouses follow the same rule for alias d.
            if (inclusiveCategoryId != null && exclusiveCategoryId != null) {
                throw new IllegalArgumentException(
                    "inclusiveCategoryId or exclusiveCategoryId must be null"
                );
            }
            if (inclusiveWarehouseId != null && exclusiveWarehouseId != null) {
                throw new IllegalArgumentException(
                    "inclusiveWarehouseId or exclusiveWarehouseId must be null"
                );
            }
            return new DefaultProductFilter(this);
        }
    }
}
