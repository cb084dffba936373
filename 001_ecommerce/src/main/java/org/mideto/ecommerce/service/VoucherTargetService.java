/*
 * Stores voucher targets, each holding a voucher id together with user, product and product
 * category ids, and reads back the targets that match given id sets. saveVoucherTarget inserts a
 * row only when no row with the same four fields exists, so saving one model repeatedly keeps a
 * single row.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;
import lombok.AllArgsConstructor;

import java.util.Collection;
import java.util.List;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.VoucherTarget;
import org.mideto.ecommerce.model.SaveVoucherTargetModel;
import org.mideto.ecommerce.model.VoucherTargetModel;
import org.mideto.ecommerce.repo.VoucherTargetRepository;

@AllArgsConstructor
public class VoucherTargetService {

    private final VoucherTargetRepository voucherTargetRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;

    public void saveVoucherTarget(SaveVoucherTargetModel model) {
        // Matches on voucher, user, product and category ids together, so a difference in any one
        // of them counts as a new target.
        VoucherTarget entity = voucherTargetRepository.findByAllFields(
            model.getVoucherId(),
            model.getForUserId(),
            model.getForProductId(),
            model.getForProductCategoryId()
        );
        if (entity == null) {
            entity = modelToEntityConverter.toEntity(model);
            // An existing match leaves the stored row untouched; nothing is updated.
            voucherTargetRepository.save(entity);
        }
    }

    public void deleteVoucherTargetById(long id) {
        voucherTargetRepository.delete(id);
    }

    public void deleteVoucherTargetsByVoucherId(long voucherId) {
        voucherTargetRepository.deleteByVoucherId(voucherId);
    }

    public List<VoucherTargetModel> getValidVoucherTargets(
        long voucherId,
        Collection<Long> forUserIds,
        Collection<Long> forProductIds,
        Collection<Long> forProductCategoryIds
    ) {
        // Which targets count as valid is decided by the repository's findValidTargets query, and
        // each result is converted one by one.
        return EzyLists.newArrayList(
            voucherTargetRepository.findValidTargets(
                voucherId,
                forUserIds,
                forProductIds,
                forProductCategoryIds
            ),
            entityToModelConverter::toModel
        );
    }
}
