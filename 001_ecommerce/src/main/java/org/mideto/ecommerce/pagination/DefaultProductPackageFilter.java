/*
 * Builds a WHERE condition for product packages on alias e alone, with no joins, from optional
 * owner, label, status and time-range fields; each non-null field adds one AND clause bound to a
 * parameter of the same name. The nested Builder collects values, and build hands itself to the
 * protected constructor, which copies every field. Both the builder fields and that constructor
 * are protected, so same-package code and subclasses can reuse them.
 */
package org.mideto.ecommerce.pagination;

import com.tvd12.ezydata.database.query.EzyQueryConditionBuilder;
import com.tvd12.ezyfox.builder.EzyBuilder;

import java.time.LocalDateTime;

public class DefaultProductPackageFilter
    implements ProductPackageFilter {

    public final Long agencyId;
    public final String packageLabel;
    public final String packageNamePrefix;
    public final Long creatorAdminId;
    public final Long creatorUserId;
    public final String status;
    public final LocalDateTime createdAtStartInclusive;
    public final LocalDateTime createdAtEndExclusive;
    public final LocalDateTime createdAtEndInclusive;
    public final LocalDateTime updatedAtStartInclusive;
    public final LocalDateTime updatedAtEndExclusive;
    public final LocalDateTime updatedAtEndInclusive;

    /**
     * Fields are copied once, so later setter calls on the same builder do not change a filter
     * that has already been built.
     */
    protected DefaultProductPackageFilter(Builder builder) {
        this.agencyId = builder.agencyId;
        this.packageLabel = builder.packageLabel;
        this.packageNamePrefix = builder.packageNamePrefix;
        this.creatorAdminId = builder.creatorAdminId;
        this.creatorUserId = builder.creatorUserId;
        this.status = builder.status;
        this.createdAtStartInclusive = builder.createdAtStartInclusive;
        this.createdAtEndExclusive = builder.createdAtEndExclusive;
        this.createdAtEndInclusive = builder.createdAtEndInclusive;
        this.updatedAtStartInclusive = builder.updatedAtStartInclusive;
        this.updatedAtEndExclusive = builder.updatedAtEndExclusive;
        this.updatedAtEndInclusive = builder.updatedAtEndInclusive;
    }

    @Override
    public String matchingCondition() {
        EzyQueryConditionBuilder answer = new EzyQueryConditionBuilder();
        if (agencyId != null) {
            answer.and("e.agencyId = :agencyId");
        }
        // The prefix is matched from the start of packageName: "Gold" matches "Gold Plus" but not
        // "Big Gold". A % or _ inside the prefix keeps its LIKE meaning.
        if (packageNamePrefix != null) {
            answer.and("e.packageName LIKE CONCAT(:packageNamePrefix, '%')");
        }
        if (packageLabel != null) {
            answer.and("e.packageLabel = :packageLabel");
        }
        if (creatorAdminId != null) {
            answer.and("e.creatorAdminId = :creatorAdminId");
        }
        if (creatorUserId != null) {
            answer.and("e.creatorUserId = :creatorUserId");
        }
        if (status != null) {
            answer.and("e.status = :status");
        }
        // Each time bound is tested on its own, so any subset of start, exclusive end and
        // inclusive end can be combined. With a start of 09:00 and an exclusive end of 10:00, a
        // row created at 09:00 is kept and one created at 10:00 is dropped.
        if (createdAtStartInclusive != null) {
            answer.and("e.createdAt >= :createdAtStartInclusive");
        }
        if (createdAtEndExclusive != null) {
            answer.and("e.createdAt < :createdAtEndExclusive");
        }
        // When both end bounds are set, both conditions apply and the tighter one decides; with
        // the exclusive and inclusive ends both at 10:00, a row created at 10:00 is still
        // excluded.
        if (createdAtEndInclusive != null) {
            answer.and("e.createdAt <= :createdAtEndInclusive");
        }
        // The updatedAt bounds follow the same rules as the createdAt bounds but independently, so
        // a row must satisfy every set bound on both columns.
        if (updatedAtStartInclusive != null) {
            answer.and("e.updatedAt >= :updatedAtStartInclusive");
        }
        if (updatedAtEndExclusive != null) {
            answer.and("e.updatedAt < :updatedAtEndExclusive");
        }
        if (updatedAtEndInclusive != null) {
            answer.and("e.updatedAt <= :updatedAtEndInclusive");
        }
        return answer.build();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * build performs no checks; a start later than an end is accepted, and its conditions then
     * match no row.
     */
    public static class Builder implements EzyBuilder<DefaultProductPackageFilter> {

        protected Long agencyId;
        protected String packageLabel;
        protected String packageNamePrefix;
        protected Long creatorAdminId;
        protected Long creatorUserId;
        protected String status;
        protected LocalDateTime createdAtStartInclusive;
        protected LocalDateTime createdAtEndExclusive;
        protected LocalDateTime createdAtEndInclusive;
        protected LocalDateTime updatedAtStartInclusive;
        protected LocalDateTime updatedAtEndExclusive;
        protected LocalDateTime updatedAtEndInclusive;

        public Builder agencyId(Long agencyId) {
            this.agencyId = agencyId;
            return this;
        }

        public Builder packageLabel(String packageLabel) {
            this.packageLabel = packageLabel;
            return this;
        }

        public Builder packageNamePrefix(String packageNamePrefix) {
            this.packageNamePrefix = packageNamePrefix;
            return this;
        }

        public Builder creatorAdminId(Long creatorAdminId) {
            this.creatorAdminId = creatorAdminId;
            return this;
        }

        public Builder creatorUserId(Long creatorUserId) {
            this.creatorUserId = creatorUserId;
            return this;
        }

        public Builder status(String status) {
            this.status = status;
            return this;
        }

        public Builder createdAtStartInclusive(LocalDateTime createdAtStartInclusive) {
            this.createdAtStartInclusive = createdAtStartInclusive;
            return this;
        }

        public Builder createdAtEndExclusive(LocalDateTime createdAtEndExclusive) {
            this.createdAtEndExclusive = createdAtEndExclusive;
            return this;
        }

        public Builder createdAtEndInclusive(LocalDateTime createdAtEndInclusive) {
            this.createdAtEndInclusive = createdAtEndInclusive;
            return this;
        }

        public Builder updatedAtStartInclusive(LocalDateTime updatedAtStartInclusive) {
            this.updatedAtStartInclusive = updatedAtStartInclusive;
            return this;
        }

        public Builder updatedAtEndExclusive(LocalDateTime updatedAtEndExclusive) {
            this.updatedAtEndExclusive = updatedAtEndExclusive;
            return this;
        }

        public Builder updatedAtEndInclusive(LocalDateTime updatedAtEndInclusive) {
            this.updatedAtEndInclusive = updatedAtEndInclusive;
            return this;
        }

        @Override
        public DefaultProductPackageFilter build() {
            return new DefaultProductPackageFilter(this);
        }
    }
}
