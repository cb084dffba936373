/*
 * Application service for shop agencies. Write methods build a ShopAgency entity from a
 * SaveShopAgencyModel, or merge the model onto an existing one, then persist it through
 * ShopAgencyRepository. Read methods load entities and map them to models with the entity-to-model
 * converter. Single-row lookups pass the repository result straight to toModel without a null
 * check, so a missing row reaches the converter as null. List and map queries return empty results
 * at once for empty id sets or blank keywords, without calling the repository.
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
import org.mideto.ecommerce.converter.EcommerceResultToModelConverter;
import org.mideto.ecommerce.entity.ShopAgency;
import org.mideto.ecommerce.model.SaveShopAgencyModel;
import org.mideto.ecommerce.model.ShopAgencyCodeAndNameModel;
import org.mideto.ecommerce.model.ShopAgencyModel;
import org.mideto.ecommerce.repo.ShopAgencyRepository;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;

import static com.tvd12.ezyfox.io.EzyCollections.isEmpty;
import static com.tvd12.ezyfox.io.EzyLists.newArrayList;
import static com.tvd12.ezyfox.io.EzyStrings.isBlank;
import static com.tvd12.ezyfox.util.Next.limit;

@AllArgsConstructor
public class ShopAgencyService {
    private final ShopAgencyRepository agencyRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;
    private final EcommerceResultToModelConverter resultToModelConverter;

    /**
     * Creates a new agency and returns the id read from the entity after save, so it is the value
     * present once persistence has run.
     */
    public long addAgency(SaveShopAgencyModel model) {
        ShopAgency agency = modelToEntityConverter.toEntity(model);
        agencyRepository.save(agency);
        return agency.getId();
    }

    /**
     * Upsert by id: an existing row is merged with the model, otherwise a fresh entity is built
     * from the model alone. The shopAgencyId is never set on that fresh entity, so the returned id
     * can differ from the one requested.
     */
    public long saveAgency(long shopAgencyId, SaveShopAgencyModel model) {
        ShopAgency agency = agencyRepository.findById(shopAgencyId);
        if (agency == null) {
            agency = modelToEntityConverter.toEntity(model);
        } else {
            modelToEntityConverter.mergeToEntity(model, agency);
        }
        agencyRepository.save(agency);
        return agency.getId();
    }

    /**
     * Unlike saveAgency, a missing row is an error: ResourceNotFoundException is thrown before any
     * merge or save happens.
     */
    public void updateAgency(long shopAgencyId, SaveShopAgencyModel model) {
        ShopAgency agency = agencyRepository.findById(shopAgencyId);
        if (agency == null) {
            throw new ResourceNotFoundException("shopAgency");
        }
        modelToEntityConverter.mergeToEntity(model, agency);
        agencyRepository.save(agency);
    }

    public void deleteAgencyById(long shopAgencyId) {
        agencyRepository.delete(shopAgencyId);
    }

    /**
     * An empty id collection skips the repository call entirely.
     */
    public void deleteAgenciesByIds(Collection<Long> shopAgencyIds) {
        if (!isEmpty(shopAgencyIds)) {
            agencyRepository.deleteByIds(shopAgencyIds);
        }
    }

    public ShopAgencyModel getAgencyById(long shopAgencyId) {
        ShopAgency agency = agencyRepository.findById(shopAgencyId);
        return entityToModelConverter.toModel(agency);
    }

    public ShopAgencyModel getAgencyByShopIdAndDisplayName(
        long shopId,
        String displayName
    ) {
        ShopAgency agency = agencyRepository
                .findByShopIdAndDisplayName(shopId, displayName);
        return entityToModelConverter.toModel(agency);
    }

    public ShopAgencyCodeAndNameModel getAgencyCodeAndNameByAdminId(
        long shopAgencyAdminId
    ) {
        // Reads a result projection by admin id and converts it with the result-to-model
        // converter, not the entity converter.
        return resultToModelConverter.toModel(
            agencyRepository.findShopAgencyNameByAdminId(shopAgencyAdminId)
        );
    }

    public Map<Long, ShopAgencyModel> getAgencyMapByIds(
        Collection<Long> shopAgencyIds
    ) {
        // The collection is dereferenced directly, so a null argument raises NullPointerException
        // rather than yielding an empty map.
        if (shopAgencyIds.isEmpty()) {
            return Collections.emptyMap();
        }
        // Keyed by agency id; Collectors.toMap throws IllegalStateException if two returned
        // entities report the same id.
        return agencyRepository.findListByIds(shopAgencyIds)
            .stream()
            .collect(Collectors.toMap(
                ShopAgency::getId,
                entityToModelConverter::toModel
            ));
    }

    public List<ShopAgencyModel> getAgenciesByShopId(long shopId) {
        return newArrayList(agencyRepository
                .findListByField("shopId", shopId),
            entityToModelConverter::toModel
        );
    }

    public List<ShopAgencyModel> getAgenciesByLikeKeyword(
        String likeKeyword,
        int maxResults
    ) {
        // A blank keyword returns an empty list instead of running a search; otherwise maxResults
        // caps the rows through Next.limit.
        if (isBlank(likeKeyword)) {
            return Collections.emptyList();
        }
        return newArrayList(agencyRepository
                .findByLikeKeyword(likeKeyword, limit(maxResults)),
            entityToModelConverter::toModel
        );
    }

    public List<ShopAgencyModel> getAgenciesByTypeAndLikeKeyword(
        String type,
        String likeKeyword,
        int maxResults
    ) {
        // Both type and keyword must be non-blank, otherwise no query runs and an empty list comes
        // back.
        if (isBlank(type) || isBlank(likeKeyword)) {
            return Collections.emptyList();
        }
        return newArrayList(agencyRepository
                .findByTypeAndLikeKeyword(type, likeKeyword, limit(maxResults)),
            entityToModelConverter::toModel
        );
    }
}
