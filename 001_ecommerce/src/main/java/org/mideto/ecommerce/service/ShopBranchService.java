/*
 * Manages shop branches: it creates and updates them through the converters, deletes them by id,
 * and offers several read paths that turn ShopBranch entities into ShopBranchModel objects. The
 * default branch list resolves the first activated shop from ShopRepository and delegates to
 * getActivatedBranchesByShopId. Keyword searches remove duplicate entities before mapping.
 * Id-based lookups return empty results for empty input without querying.
 */
package org.mideto.ecommerce.service;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.Shop;
import org.mideto.ecommerce.entity.ShopBranch;
import org.mideto.ecommerce.entity.ShopBranchStatus;
import org.mideto.ecommerce.model.SaveShopBranchModel;
import org.mideto.ecommerce.model.ShopBranchModel;
import org.mideto.ecommerce.repo.ShopBranchRepository;
import org.mideto.ecommerce.repo.ShopRepository;
import org.mideto.ezyplatform.result.IdResult;

import static com.tvd12.ezyfox.io.EzyLists.newArrayList;
import static com.tvd12.ezyfox.util.Next.limit;

@AllArgsConstructor
public class ShopBranchService {
    private final ShopRepository shopRepository;
    private final ShopBranchRepository branchRepository;
    private final EcommerceModelToEntityConverter modelToEntityConverter;
    private final EcommerceEntityToModelConverter entityToModelConverter;

    /**
     * The returned id is read from the entity after save, so it is the value present once
     * persistence has run.
     */
    public long addBranch(SaveShopBranchModel model) {
        ShopBranch shopBranch = modelToEntityConverter.toEntity(model);
        branchRepository.save(shopBranch);
        return shopBranch.getId();
    }

    /**
     * A missing branch raises IllegalStateException with the message "shopBranch", not the
     * ResourceNotFoundException used by the agency and bank account updates.
     */
    public void updateBranch(long shopBranchId, SaveShopBranchModel model) {
        ShopBranch shopBranch = branchRepository.findById(shopBranchId);
        if (shopBranch == null) {
            throw new IllegalStateException("shopBranch");
        }
        modelToEntityConverter.mergeToEntity(model, shopBranch);
        branchRepository.save(shopBranch);
    }

    public void deleteBranchById(long shopBranchId) {
        branchRepository.delete(shopBranchId);
    }

    public ShopBranchModel getBranchById(long shopBranchId) {
        ShopBranch entity = branchRepository.findById(shopBranchId);
        return entityToModelConverter.toModel(entity);
    }

    public ShopBranchModel getBranchByShopIdAndBranchName(long shopId, String branchName) {
        ShopBranch entity = branchRepository.findByShopIdAndBranchName(shopId, branchName);
        return entityToModelConverter.toModel(entity);
    }

    /**
     * Returns an empty list when no shop is activated; otherwise it returns the activated branches
     * of that first shop, capped at maxResults.
     */
    public List<ShopBranchModel> getDefaultBranches(int maxResults) {
        Shop shop = shopRepository.findFirstActivatedShop();
        if (shop == null) {
            return Collections.emptyList();
        }
        return getActivatedBranchesByShopId(shop.getId(), maxResults);
    }

    public List<ShopBranchModel> getActivatedBranchesByShopId(long shopId, int maxResults) {
        return newArrayList(
            branchRepository.findActivatedBranchesByShopId(shopId, limit(maxResults)),
            entityToModelConverter::toModel
        );
    }

    public List<ShopBranchModel> getBranchesByShopId(long shopId) {
        return newArrayList(
            branchRepository.findListByField("shopId", shopId),
            entityToModelConverter::toModel
        );
    }

    public List<ShopBranchModel> getShopBranchesByLikeKeywordSortByBranchNameAsc(
        String likeKeyword,
        int maxResults
    ) {
        // There is no blank-keyword guard here, so the keyword goes to the repository as given.
        // distinct() drops entities that are equal by equals before mapping, so the list can be
        // shorter than the limit passed to the query.
        return branchRepository.findByLikeKeywordOrderByBranchNameAsc(likeKeyword, limit(maxResults))
            .stream()
            .distinct()
            .map(entityToModelConverter::toModel)
            .collect(Collectors.toList());
    }

    public List<ShopBranchModel> getShopBranchesByShopIdAndLikeKeywordSortByBranchNameAsc(
        long shopId,
        String likeKeyword,
        int maxResults
    ) {
        // Same as the previous search but restricted to one shop; duplicates are likewise removed
        // after the row limit has already been applied.
        return branchRepository
            .findByShopIdAndLikeKeywordOrderByBranchNameAsc(shopId, likeKeyword, limit(maxResults))
            .stream()
            .distinct()
            .map(entityToModelConverter::toModel)
            .collect(Collectors.toList());
    }

    /**
     * Maps each IdResult projection to its id, so callers get bare branch ids rather than models.
     */
    public List<Long> getAllowUserReceivedStockBranchIdsByShopId(long shopId) {
        return newArrayList(
            branchRepository.findAllowUserReceivedStockBranchIdsByShopId(shopId),
            IdResult::getId
        );
    }

    /**
     * The shopIds values go to branchRepository.findListByIds, so they are matched as branch ids;
     * an empty collection returns an empty list at once.
     */
    public List<ShopBranchModel> getBranchesByIds(Collection<Long> shopIds) {
        if (shopIds.isEmpty()) {
            return Collections.emptyList();
        }
        return newArrayList(
            branchRepository.findListByIds(shopIds),
            entityToModelConverter::toModel
        );
    }

    public Map<Long, ShopBranchModel> getBranchMapByIds(Collection<Long> shopIds) {
        if (shopIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // Keys are branch ids from ShopBranch::getId; a repeated key makes Collectors.toMap throw
        // IllegalStateException.
        return branchRepository.findListByIds(shopIds)
            .stream()
            .collect(Collectors.toMap(
                ShopBranch::getId,
                entityToModelConverter::toModel
            ));
    }

    public long countShopBranchesByStatus(ShopBranchStatus status) {
        return branchRepository.countByStatus(status);
    }
}
