/*
 * Creates, updates, deletes and looks up wards, converting between save models, entities and
 * output models through the two shared converters. Wards can be deleted by id, country, province
 * or district. District listings are capped at 3000 rows, and the id map query returns early on
 * empty input. Lookups pass the repository result, null included, to the converter.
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
import org.mideto.ecommerce.entity.Ward;
import org.mideto.ecommerce.model.SaveWardModel;
import org.mideto.ecommerce.model.WardModel;
import org.mideto.ecommerce.repo.WardRepository;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;

@AllArgsConstructor
public class WardService {

    private final WardRepository wardRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;

    /**
     * The id is read after save, relying on save to assign it.
     */
    public long addWard(SaveWardModel model) {
        Ward entity = modelToEntityConverter.toEntity(model);
        wardRepository.save(entity);
        return entity.getId();
    }

    public void updateWard(long wardId, SaveWardModel model) {
        Ward entity = wardRepository.findById(wardId);
        // Updating an unknown ward throws ResourceNotFoundException.
        if (entity == null) {
            throw new ResourceNotFoundException("ward");
        }
        // The model's fields are merged onto the loaded entity, which is then saved.
        modelToEntityConverter.mergeToEntity(model, entity);
        wardRepository.save(entity);
    }

    public void deleteWardById(long wardId) {
        wardRepository.delete(wardId);
    }

    /**
     * Removes all wards of a country in one repository call; the province and district variants
     * below work the same way at narrower levels.
     */
    public void deleteWardsByCountryId(long countryId) {
        wardRepository.deleteByCountryId(countryId);
    }

    public void deleteWardsByProvinceId(long provinceId) {
        wardRepository.deleteByProvinceId(provinceId);
    }

    public void deleteWardsByDistrictId(long districtId) {
        wardRepository.deleteByDistrictId(districtId);
    }

    public List<WardModel> getWardsByDistrictIdSortByDisplayNameAsc(long districtId) {
        // Results stop at 3000 rows, so larger districts are truncated.
        return EzyLists.newArrayList(
            wardRepository.findByDistrictIdOrderByDisplayNameAsc(
                districtId,
                Next.limit(3000)
            ),
            entityToModelConverter::toModel
        );
    }

    public List<WardModel> getActivatedWardsByDistrictIdSortByDisplayNameAsc(long districtId) {
        // Same cap, restricted to wards the repository reports as activated.
        return EzyLists.newArrayList(
            wardRepository.findActivatedWardsByDistrictIdOrderByDisplayNameAsc(
                districtId,
                Next.limit(3000)
            ),
            entityToModelConverter::toModel
        );
    }

    public WardModel getWardById(long wardId) {
        // A missing id yields a null entity passed unchanged to the converter.
        return entityToModelConverter.toModel(wardRepository.findById(wardId));
    }

    /**
     * Display names are matched within one district, so equal names in other districts do not
     * collide.
     */
    public WardModel getWardByDistrictIdAndDisplayName(long districtId, String displayName) {
        return entityToModelConverter.toModel(
            wardRepository.findByDistrictIdAndDisplayName(districtId, displayName)
        );
    }

    public Map<Long, WardModel> getWardMapByIds(Collection<Long> ids) {
        // Empty input returns an empty map without querying.
        if (ids.isEmpty()) {
            return Collections.emptyMap();
        }
        // Missing ids are absent from the result, and the map has no ordering guarantee.
        return wardRepository
            .findListByIds(ids)
            .stream()
            .collect(Collectors.toMap(Ward::getId, entityToModelConverter::toModel));
    }

    public boolean containsWardById(long id) {
        // Existence check without loading the ward.
        return wardRepository.containsById(id);
    }
}
