/*
 * Manages affiliate tokens: creation, update, deletion and several lookups, plus an availability
 * check. That check combines the token's validity window with usage counters from two other
 * repositories. Tokens are written through the model-to-entity converter and read back through the
 * entity-to-model converter. The availability check only reads the total usage row, keyed by token
 * id, and the per-user row, keyed by token id and user id; it never changes either. The injected
 * clock supplies the current time, so the window checks follow whatever time that proxy reports.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.AffiliateToken;
import org.mideto.ecommerce.entity.AffiliateTokenUsage;
import org.mideto.ecommerce.entity.AffiliateTokenUserUsage;
import org.mideto.ecommerce.entity.AffiliateTokenUserUsageId;
import org.mideto.ecommerce.model.AffiliateTokenModel;
import org.mideto.ecommerce.model.SaveAffiliateTokenModel;
import org.mideto.ecommerce.repo.AffiliateTokenRepository;
import org.mideto.ecommerce.repo.AffiliateTokenUsageRepository;
import org.mideto.ecommerce.repo.AffiliateTokenUserUsageRepository;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;
import org.mideto.ezyplatform.time.ClockProxy;

@AllArgsConstructor
public class AffiliateTokenService {

    private final ClockProxy clock;
    private final AffiliateTokenRepository affiliateTokenRepository;
    private final AffiliateTokenUsageRepository affiliateTokenUsageRepository;
    private final AffiliateTokenUserUsageRepository affiliateTokenUserUsageRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;

    public long addAffiliateToken(
        long creatorAdminId,
        long creatorUserId,
        SaveAffiliateTokenModel model
    ) {
        // The creating admin and user ids are handed to the converter together with the model.
        AffiliateToken entity = modelToEntityConverter
            .toEntity(creatorAdminId, creatorUserId, model);
        affiliateTokenRepository.save(entity);
        return entity.getId();
    }

    public void updateAffiliateToken(
        long affiliateTokenId, SaveAffiliateTokenModel model
    ) {
        AffiliateToken entity = affiliateTokenRepository.findById(
            affiliateTokenId
        );
        if (entity == null) {
            throw new ResourceNotFoundException("affiliateToken");
        }
        modelToEntityConverter.mergeToEntity(model, entity);
        affiliateTokenRepository.save(entity);
    }

    public void deleteAffiliateTokenById(long affiliateTokenId) {
        affiliateTokenRepository.delete(affiliateTokenId);
    }

    public AffiliateTokenModel getAffiliateTokenById(long affiliateTokenId) {
        return entityToModelConverter.toModel(
            affiliateTokenRepository.findById(affiliateTokenId)
        );
    }

    public AffiliateTokenModel getAffiliateTokenByAffiliateToken(
        String affiliateToken
    ) {
        return entityToModelConverter.toModel(
            affiliateTokenRepository.findByField(
                "affiliateToken", affiliateToken
            )
        );
    }

    /**
     * Returns the token only when every check passes; otherwise it hands null to the converter. A
     * token fails on a null token string, no matching token, now before validFrom, now after
     * expiredAt, or, for a limited token, a spent total or per-user quota. Each check runs only
     * while the entity is still non-null, so later lookups are skipped once one fails.
     */
    public AffiliateTokenModel getAvailableAffiliateTokenByAffiliateToken(
        Long userId,
        String affiliateToken
    ) {
        AffiliateToken entity = affiliateToken != null
            ? affiliateTokenRepository
            .findByField("affiliateToken", affiliateToken)
            : null;
        LocalDateTime now = clock.nowDateTime();
        if (entity != null) {
            LocalDateTime validFrom = entity.getValidFrom();
            if (validFrom != null) {
                // isBefore is strict, so a request at exactly validFrom is accepted; a null
                // validFrom means no start bound.
                if (now.isBefore(validFrom)) {
                    entity = null;
                }
            }
        }
        if (entity != null) {
            LocalDateTime expiredAt = entity.getExpiredAt();
            if (expiredAt != null) {
                // isAfter is strict, so a request at exactly expiredAt is still accepted; a null
                // expiredAt means the token never expires.
                if (now.isAfter(expiredAt)) {
                    entity = null;
                }
            }
        }
        if (entity != null) {
            if (entity.isLimited()) {
                long affiliateTokenId = entity.getId();
                long quantity = entity.getQuantity();
                // A quantity of zero or less skips the total limit. With quantity 10, ten recorded
                // uses reject the token, nine keep it, and a missing usage row counts as no uses.
                if (quantity > 0) {
                    AffiliateTokenUsage usage = affiliateTokenUsageRepository
                        .findById(affiliateTokenId);
                    if (usage != null
                        && usage.getUsedQuantity() >= quantity) {
                        entity = null;
                    }
                }
                if (entity != null) {
                    // The per-user limit is checked only when a user id is given, so lookups
                    // without a user pass on the total limit alone. With quantityPerUser 2, a user
                    // row at 2 rejects the token and a row at 1 passes.
                    if (userId != null) {
                        long quantityPerUser = entity.getQuantityPerUser();
                        if (quantityPerUser > 0) {
                            AffiliateTokenUserUsageId id
                                = new AffiliateTokenUserUsageId(
                                    affiliateTokenId,
                                    userId
                                );
                            AffiliateTokenUserUsage usage
                                = affiliateTokenUserUsageRepository
                                    .findById(id);
                            if (usage != null
                                && usage.getUsedQuantity()
                                >= quantityPerUser) {
                                entity = null;
                            }
                        }
                    }
                }
            }
        }
        return entityToModelConverter.toModel(entity);
    }

    public Map<Long, AffiliateTokenModel> getAffiliateTokenMapByIds(
        Collection<Long> ids
    ) {
        // An empty id collection returns an immutable empty map without querying; ids with no
        // stored token are simply absent from the result.
        if (ids.isEmpty()) {
            return Collections.emptyMap();
        }
        return affiliateTokenRepository.findListByIds(ids)
            .stream()
            .collect(Collectors.toMap(
                AffiliateToken::getId,
                entityToModelConverter::toModel
            ));
    }

    public List<AffiliateTokenModel> getAffiliateTokensByShopId(
        long shopId
    ) {
        return EzyLists.newArrayList(
            affiliateTokenRepository
                .findListByField("shopId", shopId),
            entityToModelConverter::toModel
        );
    }

    public long countAllAffiliateTokens() {
        return affiliateTokenRepository.count();
    }

    public long countAvailableAffiliateToken() {
        return affiliateTokenRepository
            .countAvailableAffiliateToken();
    }
}
