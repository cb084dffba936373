/*
 * Builds search keyword records for shops, paging through shops in ascending updated-at then id
 * order through the base class's hooks. Keywords come from the shop's name and display name, plus
 * the owner's display name and phone when the owner can be loaded. Duplicates are removed and each
 * keyword is weighted by its length. firstUpdatedAt picks where paging begins, and the two string
 * methods name the index data type and the appender.
 */
package org.mideto.ecommerce.admin.appender;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyfox.util.Next;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.mideto.ecommerce.admin.repo.AdminShopRepository;
import org.mideto.ecommerce.entity.Shop;
import org.mideto.ezyplatform.admin.appender.AdminLastUpdatedAtDataIndexAppender;
import org.mideto.ezyplatform.admin.repo.AdminUserRepository;
import org.mideto.ezyplatform.admin.service.AdminDataIndexService;
import org.mideto.ezyplatform.admin.service.AdminSettingService;
import org.mideto.ezyplatform.entity.User;
import org.mideto.ezyplatform.model.SaveDataKeywordModel;
import org.mideto.ezyplatform.pagination.LastUpdatedAtPageToken;
import org.mideto.ezyplatform.result.UpdatedAtValueResult;
import org.mideto.ezyplatform.time.ClockProxy;
import org.mideto.ezyplatform.util.Keywords;

@EzySingleton
public class AdminShopIndexAppender
    extends AdminLastUpdatedAtDataIndexAppender<Shop> {

    private final ClockProxy clock;
    private final AdminShopRepository shopRepository;
    private final AdminUserRepository userRepository;

    public AdminShopIndexAppender(
        ClockProxy clock,
        ObjectMapper objectMapper,
        AdminSettingService settingService,
        AdminDataIndexService dataIndexService,
        AdminShopRepository shopRepository,
        AdminUserRepository userRepository
    ) {
        super(
            objectMapper,
            settingService,
            dataIndexService
        );
        this.clock = clock;
        this.shopRepository = shopRepository;
        this.userRepository = userRepository;
    }

    @Override
    protected Collection<SaveDataKeywordModel> extractKeywords(Shop value) {
        List<String> keywords = new ArrayList<>();
        String shopName = value.getName();
        // Blank names are skipped so they add no keywords.
        if (EzyStrings.isNotBlank(shopName)) {
            keywords.addAll(Keywords.toKeywords(shopName));
        }

        String shopDisplayName = value.getDisplayName();
        if (EzyStrings.isNotBlank(shopDisplayName)) {
            keywords.addAll(Keywords.toKeywords(shopDisplayName));
        }

        long ownerId = value.getOwnerId();
        // An owner id of zero or less means no owner, so no user lookup is made.
        if (ownerId > 0) {
            User owner = userRepository.findById(ownerId);
            // A missing owner user only drops the owner terms; the shop's own keywords are still
            // saved.
            if (owner != null) {
                keywords.addAll(Keywords.toKeywords(owner.getDisplayName()));
                keywords.addAll(Keywords.toKeywords(owner.getPhone()));
            }
        }

        logger.info("extracted keyword of shop {}: {}", shopDisplayName, keywords);
        // distinct runs before mapping, so a term shared by the shop name and the owner name
        // becomes one record. Its priority is its length, so a 5-letter term gets priority 5.
        return keywords.stream()
            .distinct()
            .map(keyword ->
                SaveDataKeywordModel.builder()
                    .dataId(value.getId())
                    .keyword(keyword)
                    .priority(keyword.length())
                    .build()
            )
            .collect(Collectors.toList());
    }

    @Override
    protected LocalDateTime extractLastUpdatedAt(Shop value) {
        return value.getUpdatedAt();
    }

    @Override
    protected Object extractLastId(Shop value) {
        return value.getId();
    }

    @Override
    protected List<Shop> getValueList(LastUpdatedAtPageToken pageToken) {
        // The token's updated-at and id mark where the previous page ended, and its limit sets how
        // many shops are read.
        return shopRepository
            .findShopsByUpdatedAtAndIdPaginationAsc(
                pageToken.getUpdatedAt(),
                pageToken.getIdNumber(),
                Next.limit(pageToken.getLimit())
            );
    }

    protected LocalDateTime firstUpdatedAt() {
        // Paging starts at the earliest shop updated-at, or at the clock's current time when the
        // repository reports none.
        return clock.nowDateTimeIfNull(
            UpdatedAtValueResult.updatedAtOrNull(shopRepository.findFirstUpdatedAt())
        );
    }

    protected String getIndexDataType() {
        // Tags the saved keyword records as shop data in the shared index.
        return "ecommerce_shops";
    }

    protected String getAppenderNamePrefix() {
        return "ecommerce_shops_index";
    }
}
