/*
 * Manages district records by passing storage to DistrictRepository and translating between
 * entities and models through the two converters. Adding and updating go model to entity to save.
 * Update loads the existing row first and fails if it is absent. Lookups turn repository entities
 * into DistrictModel values. The two province listings return at most 3000 rows, sorted by display
 * name. Deleting by id, country or province goes straight to the repository with no existence
 * check.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.District;
import org.mideto.ecommerce.model.DistrictModel;
import org.mideto.ecommerce.model.SaveDistrictModel;
import org.mideto.ecommerce.repo.DistrictRepository;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;

@AllArgsConstructor
public class DistrictService {

    private final DistrictRepository districtRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;

    public long addDistrict(SaveDistrictModel model) {
        District entity = modelToEntityConverter.toEntity(model);
        districtRepository.save(entity);
        // The id is read from the entity after save returns, so callers get whatever id the save
        // left on that instance.
        return entity.getId();
    }

    public void updateDistrict(long districtId, SaveDistrictModel model) {
        District entity = districtRepository.findById(districtId);
        // A missing district fails with ResourceNotFoundException before any merge, so the
        // converter never gets a null target.
        if (entity == null) {
            throw new ResourceNotFoundException("district");
        }
        // The model is merged into the loaded instance, and that same instance is then saved.
        modelToEntityConverter.mergeToEntity(model, entity);
        districtRepository.save(entity);
    }

    public void deleteDistrictById(long districtId) {
        districtRepository.delete(districtId);
    }

    public void deleteDistrictsByCountryId(long countryId) {
        districtRepository.deleteByCountryId(countryId);
    }

    public void deleteDistrictsByProvinceId(long provinceId) {
        districtRepository.deleteByProvinceId(provinceId);
    }

    public List<DistrictModel> getDistrictsByProvinceIdSortByDisplayNameAsc(long provinceId) {
        // Next.limit(3000) caps the query, so a province with more districts returns only the
        // first 3000 by display name. Each entity is mapped through toModel.
        return EzyLists.newArrayList(
            districtRepository.findByProvinceIdOrderByDisplayNameAsc(
                provinceId,
                Next.limit(3000)
            ),
            entityToModelConverter::toModel
        );
    }

    public List<DistrictModel> getActivatedDistrictsByProvinceIdSortByDisplayNameAsc(long provinceId) {
        // Same cap and ordering as the unfiltered listing, but it uses the repository query for
        // activated districts only.
        return EzyLists.newArrayList(
            districtRepository.findActivatedDistrictsByProvinceIdOrderByDisplayNameAsc(
                provinceId,
                Next.limit(3000)
            ),
            entityToModelConverter::toModel
        );
    }

    public DistrictModel getDistrictById(long districtId) {
        // Unlike updateDistrict, a missing id does not throw here; the repository result goes
        // straight to the converter.
        return entityToModelConverter.toModel(districtRepository.findById(districtId));
    }

    public DistrictModel getDistrictByProvinceIdAndCode(long provinceId, String code) {
        return entityToModelConverter.toModel(districtRepository.findByProvinceIdAndCode(provinceId, code));
    }

    public DistrictModel getDistrictByProvinceIdAndDisplayName(long provinceId, String displayName) {
        return entityToModelConverter.toModel(
            districtRepository.findByProvinceIdAndDisplayName(provinceId, displayName));
    }

    public Map<Long, DistrictModel> getDistrictMapByIds(Collection<Long> ids) {
        // An empty id collection returns an immutable empty map without querying the repository.
        if (ids.isEmpty()) {
            return Collections.emptyMap();
        }
        // The map is keyed by entity id, and ids with no stored district are simply absent.
        // Collectors.toMap throws IllegalStateException if two entities share an id, and
        // NullPointerException if a model is null.
        return districtRepository
            .findListByIds(ids)
            .stream()
            .collect(Collectors.toMap(District::getId, entityToModelConverter::toModel));
    }

    public boolean containsDistrictById(long id) {
        return districtRepository.containsById(id);
    }
}
