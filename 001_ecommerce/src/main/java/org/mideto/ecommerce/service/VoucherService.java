/*
 * Manages vouchers: creation, merging updates, deletion, and lookups by id, code, keyword, shop or
 * id set. getAvailableVoucherById decides whether a user may still use a voucher. It checks the
 * validity window against the clock, then compares stored usage counts, overall and per user,
 * against the voucher's limits. Name-only lookups go through a lighter query whose result rows
 * have their own converter.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.util.Next;
import lombok.AllArgsConstructor;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.converter.EcommerceResultToModelConverter;
import org.mideto.ecommerce.entity.Voucher;
import org.mideto.ecommerce.entity.VoucherUsage;
import org.mideto.ecommerce.entity.VoucherUserUsage;
import org.mideto.ecommerce.entity.VoucherUserUsageId;
import org.mideto.ecommerce.model.SaveVoucherModel;
import org.mideto.ecommerce.model.VoucherModel;
import org.mideto.ecommerce.model.VoucherNameModel;
import org.mideto.ecommerce.repo.VoucherRepository;
import org.mideto.ecommerce.repo.VoucherUsageRepository;
import org.mideto.ecommerce.repo.VoucherUserUsageRepository;
import org.mideto.ecommerce.result.VoucherCodeDisplayResult;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;
import org.mideto.ezyplatform.time.ClockProxy;

@AllArgsConstructor
public class VoucherService {

    private final ClockProxy clock;
    private final VoucherRepository voucherRepository;
    private final VoucherUsageRepository voucherUsageRepository;
    private final VoucherUserUsageRepository voucherUserUsageRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;
    private final EcommerceResultToModelConverter resultToModelConverter;

    public long addVoucher(SaveVoucherModel model) {
        Voucher entity = modelToEntityConverter.toEntity(model);
        voucherRepository.save(entity);
        // The id is read after save, so it is whatever the entity holds once the repository has
        // stored it.
        return entity.getId();
    }

    public void updateVoucher(
        long voucherId,
        SaveVoucherModel model
    ) {
        // Updates need an existing row. A missing id throws ResourceNotFoundException before
        // anything is merged or saved.
        Voucher entity = voucherRepository.findById(voucherId);
        if (entity == null) {
            throw new ResourceNotFoundException("voucher");
        }
        modelToEntityConverter.mergeToEntity(
            model,
            entity
        );
        voucherRepository.save(entity);
    }

    public void deleteVoucherById(long voucherId) {
        voucherRepository.delete(voucherId);
    }

    public VoucherModel getVoucherById(long voucherId) {
        return entityToModelConverter.toModel(
            voucherRepository.findById(voucherId)
        );
    }

    public VoucherModel getVoucherByCode(String code) {
        // Looks up the voucher by the entity field named "code".
        return entityToModelConverter.toModel(
            voucherRepository.findByField(
                "code",
                code
            )
        );
    }

    public VoucherNameModel getVoucherNameById(long voucherId) {
        return resultToModelConverter.toModel(
            voucherRepository.findCodeDisplayNameResultById(voucherId)
        );
    }

    public VoucherModel getAvailableVoucherById(
        long userId,
        long voucherId
    ) {
        // Each check below sets entity to null when it fails, and later checks run only while
        // entity is still set. A null entity is then passed to the converter as the unavailable
        // result.
        Voucher entity = voucherRepository.findById(voucherId);
        LocalDateTime now = clock.nowDateTime();
        if (entity != null) {
            LocalDateTime validFrom = entity.getValidFrom();
            // A start time equal to now passes, because isBefore is false for equal times. A null
            // start means there is no lower bound.
            if (validFrom != null && now.isBefore(validFrom)) {
                entity = null;
            }
        }
        if (entity != null) {
            LocalDateTime expiredAt = entity.getExpiredAt();
            // An expiry equal to now also still passes, and a null expiry never expires.
            if (expiredAt != null && now.isAfter(expiredAt)) {
                entity = null;
            }
        }
        if (entity != null) {
            long quantity = entity.getQuantity();
            long quantityPerUser = entity.getQuantityPerUser();
            // At least one limit must be positive; with both at zero or below, the voucher counts
            // as unusable.
            if (quantity <= 0 && quantityPerUser <= 0) {
                entity = null;
            }
            if (entity != null) {
                // The overall limit is checked against the shared usage row, and with no row yet
                // the voucher counts as unused. For example, quantity 100 with usedQuantity 100
                // rejects it.
                if (quantity > 0) {
                    VoucherUsage usage =
                        voucherUsageRepository.findById(voucherId);
                    if (usage != null
                        && usage.getUsedQuantity() >= quantity) {
                        entity = null;
                    }
                }
                // The per-user limit uses the usage row keyed by voucher and user. With
                // quantityPerUser 2, a user who has used the voucher once passes, and one who has
                // used it twice fails. A limit of zero or below skips this check.
                if (entity != null && quantityPerUser > 0) {
                    VoucherUserUsage usage =
                        voucherUserUsageRepository.findById(
                            new VoucherUserUsageId(voucherId, userId)
                        );
                    if (usage != null
                        && usage.getUsedQuantity() >= quantityPerUser) {
                        entity = null;
                    }
                }
            }
        }
        return entityToModelConverter.toModel(entity);
    }

    public List<VoucherModel> getVouchersByLikeKeyword(
        String likeKeyword,
        int limit
    ) {
        // The keyword goes to the repository unchanged; only the row count is capped, through
        // Next.limit.
        return EzyLists.newArrayList(
            voucherRepository.findByLikeKeyword(
                likeKeyword,
                Next.limit(limit)
            ),
            entityToModelConverter::toModel
        );
    }

    public Map<Long, VoucherModel> getVoucherMapByIds(
        Collection<Long> ids
    ) {
        // An empty id set returns an empty map without a query, and ids with no voucher are simply
        // absent.
        if (ids.isEmpty()) {
            return Collections.emptyMap();
        }
        return voucherRepository.findListByIds(ids).stream()
            .collect(
                Collectors.toMap(
                    Voucher::getId,
                    entityToModelConverter::toModel
                )
            );
    }

    public List<VoucherModel> getVouchersByShopId(long shopId) {
        return EzyLists.newArrayList(
            voucherRepository.findListByField(
                "shopId",
                shopId
            ),
            entityToModelConverter::toModel
        );
    }

    public Map<Long, VoucherNameModel> getVoucherNameMapByIds(
        Collection<Long> voucherIds
    ) {
        if (voucherIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // Keys come from each result's id, and toMap throws IllegalStateException on a repeated
        // id.
        return voucherRepository.findCodeDisplayNameResultsByIdIn(voucherIds).stream()
            .collect(
                Collectors.toMap(
                    VoucherCodeDisplayResult::getId,
                    resultToModelConverter::toModel
                )
            );
    }

    public long countAllVouchers() {
        return voucherRepository.count();
    }

    public long countAvailableVoucher() {
        // The repository query takes no user, so the per-user limits from getAvailableVoucherById
        // cannot enter this count.
        return voucherRepository.countAvailableVoucher();
    }
}
