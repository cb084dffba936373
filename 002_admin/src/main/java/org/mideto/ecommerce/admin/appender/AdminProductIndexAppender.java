/*
 * Turns products into search keyword records, working through products page by page in ascending
 * updated-at then id order through the base class's hooks. The started flag gates every pass: it
 * is seeded from the ecommerce setting at construction and toggled by start and stop. For each
 * product, extractKeywords combines code, name, category and tag terms, drops duplicates and
 * weights each keyword by its length. A product whose ignoreIndexing meta is true contributes no
 * keywords.
 */
package org.mideto.ecommerce.admin.appender;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyfox.util.Next;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.mideto.ecommerce.admin.repo.AdminProductCategoryRepository;
import org.mideto.ecommerce.admin.repo.AdminProductMetaRepository;
import org.mideto.ecommerce.admin.repo.AdminProductRepository;
import org.mideto.ecommerce.admin.repo.AdminProductTagRepository;
import org.mideto.ecommerce.admin.service.AdminEcommerceSettingService;
import org.mideto.ecommerce.entity.Product;
import org.mideto.ecommerce.entity.ProductCategory;
import org.mideto.ecommerce.entity.ProductMeta;
import org.mideto.ecommerce.entity.ProductTag;
import org.mideto.ezyplatform.admin.appender.AdminLastUpdatedAtDataIndexAppender;
import org.mideto.ezyplatform.admin.service.AdminDataIndexService;
import org.mideto.ezyplatform.admin.service.AdminSettingService;
import org.mideto.ezyplatform.model.SaveDataKeywordModel;
import org.mideto.ezyplatform.pagination.LastUpdatedAtPageToken;
import org.mideto.ezyplatform.result.UpdatedAtValueResult;
import org.mideto.ezyplatform.time.ClockProxy;
import org.mideto.ezyplatform.util.Keywords;

@EzySingleton
public class AdminProductIndexAppender
    extends AdminLastUpdatedAtDataIndexAppender<Product> {

    private final ClockProxy clock;
    /**
     * Atomic so that start or stop called from another thread is visible to the thread running
     * doAppend.
     */
    private final AtomicBoolean started = new AtomicBoolean();

    private final AdminProductRepository productRepository;
    private final AdminProductCategoryRepository productCategoryRepository;
    private final AdminProductMetaRepository productMetaRepository;
    private final AdminProductTagRepository productTagRepository;

    public AdminProductIndexAppender(
        ClockProxy clock,
        ObjectMapper objectMapper,
        AdminDataIndexService dataIndexService,
        AdminSettingService settingService,
        AdminEcommerceSettingService ecommerceSettingService,
        AdminProductRepository productRepository,
        AdminProductCategoryRepository productCategoryRepository,
        AdminProductMetaRepository productMetaRepository,
        AdminProductTagRepository productTagRepository
    ) {
        super(objectMapper, settingService, dataIndexService);
        this.clock = clock;
        this.productRepository = productRepository;
        this.productCategoryRepository = productCategoryRepository;
        this.productMetaRepository = productMetaRepository;
        this.productTagRepository = productTagRepository;
        // Whether appending runs right after startup follows the stored ecommerce setting, not a
        // fixed default.
        this.started.set(
            ecommerceSettingService.isProductIndexAppenderStarted()
        );
    }

    public void start() {
        started.set(true);
    }

    public void stop() {
        started.set(false);
    }

    public boolean isStarted() {
        return started.get();
    }

    @Override
    protected void doAppend() {
        // When stopped, the whole pass is skipped, so no pages are read and no keywords are saved
        // until start is called.
        if (started.get()) {
            super.doAppend();
        }
    }

    @Override
    protected Collection<SaveDataKeywordModel> extractKeywords(Product value) {
        long productId = value.getId();
        // Boolean.parseBoolean is true only for "true" ignoring case, so a missing meta row or any
        // other value keeps the product indexed.
        boolean ignoreIndexing = productMetaRepository
            .findByProductIdAndMetaKey(productId, "ignoreIndexing")
            .map(ProductMeta::getMetaValue)
            .map(Boolean::parseBoolean)
            .orElse(false);
        if (ignoreIndexing) {
            // An empty collection means this product adds no keywords in this pass.
            return Collections.emptyList();
        }
        List<String> keywords = new ArrayList<>();
        String productCode = value.getProductCode();
        if (EzyStrings.isNotBlank(productCode)) {
            keywords.addAll(Keywords.toKeywords(productCode));
        }
        String productName = value.getProductName();
        if (EzyStrings.isNotBlank(productName)) {
            keywords.addAll(Keywords.toKeywords(productName));
        }

        // One limit object caps both the category query and the tag query at 300 rows each, so
        // terms beyond that are not indexed.
        Next limit = Next.limit(300L);
        List<ProductCategory> categories = productCategoryRepository
            .findByProductIdOrderByDisplayOrderDesc(productId, limit);
        for (ProductCategory category : categories) {
            keywords.addAll(Keywords.toKeywords(category.getDisplayName()));
        }

        List<ProductTag> tags = productTagRepository
            .findByProductIdOrderByDisplayOrderDesc(productId, limit);
        for (ProductTag tag : tags) {
            keywords.addAll(Keywords.toKeywords(tag.getName()));
        }
        logger.info("extracted keyword of productId {}: {}", productId, keywords);
        // distinct keeps the first occurrence in order, so a term that comes from both the name
        // and a tag is saved once.
        List<String> distinctKeywords = keywords.stream()
            .distinct()
            .collect(Collectors.toList());
        // Priority is the keyword length, so a 4-letter keyword gets priority 4 and a 9-letter one
        // gets 9.
        return distinctKeywords.stream()
            .map(keyword -> SaveDataKeywordModel.builder()
                .dataId(productId)
                .keyword(keyword)
                .priority(keyword.length())
                .build()
            )
            .collect(Collectors.toList());
    }

    @Override
    protected LocalDateTime extractLastUpdatedAt(Product value) {
        return value.getUpdatedAt();
    }

    @Override
    protected Object extractLastId(Product value) {
        return value.getId();
    }

    @Override
    protected List<Product> getValueList(LastUpdatedAtPageToken pageToken) {
        // The token's updated-at and id mark the resume point, and the limit sets the page size
        // for this read.
        return productRepository
            .findProductsByUpdatedAtAndIdPaginationAsc(
                pageToken.getUpdatedAt(),
                pageToken.getIdNumber(),
                Next.limit(pageToken.getLimit())
            );
    }

    protected LocalDateTime firstUpdatedAt() {
        // Gives the starting point for paging: the earliest product updated-at, or the clock's
        // current time when the repository reports none.
        return clock.nowDateTimeIfNull(
            UpdatedAtValueResult.updatedAtOrNull(productRepository.findFirstUpdatedAt())
        );
    }

    protected String getIndexDataType() {
        // Tags the saved keyword records as product data in the shared index.
        return "ecommerce_products";
    }

    protected String getAppenderNamePrefix() {
        return "ecommerce_products_index";
    }
}
