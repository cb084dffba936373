/*
 * Creates, updates, deletes and looks up provinces, converting between save models, entities and
 * output models through the two shared converters. Listing queries for a country are capped at
 * 3000 rows. Lookups by id, code or display name pass the repository result, null included, to the
 * converter. The id map query short-circuits on empty input.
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
import org.mideto.ecommerce.entity.Province;
import org.mideto.ecommerce.model.ProvinceModel;
import org.mideto.ecommerce.model.SaveProvinceModel;
import org.mideto.ecommerce.repo.ProvinceRepository;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;

@AllArgsConstructor
public class ProvinceService {

    private final ProvinceRepository provinceRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;

    /**
     * The returned id is read after save, so it depends on save assigning it.
     */
    public long addProvince(SaveProvinceModel model) {
        Province entity = modelToEntityConverter.toEntity(model);
        provinceRepository.save(entity);
        return entity.getId();
    }

    public void updateProvince(long provinceId, SaveProvinceModel model) {
        Province entity = provinceRepository.findById(provinceId);
        // Updating an unknown province throws ResourceNotFoundException.
        if (entity == null) {
            throw new ResourceNotFoundException("province");
        }
        // Fields from the model are merged onto the loaded entity before it is saved back.
        modelToEntityConverter.mergeToEntity(model, entity);
        provinceRepository.save(entity);
    }

    public void deleteProvinceById(long provinceId) {
        provinceRepository.delete(provinceId);
    }

    public void deleteProvincesByCountryId(long countryId) {
        // Deletes every province of the country in one repository call.
        provinceRepository.deleteByCountryId(countryId);
    }

    public List<ProvinceModel> getProvincesByCountryIdSortByDisplayNameAsc(long countryId) {
        // Results are capped at 3000 rows; a country with more provinces has the rest dropped.
        return EzyLists.newArrayList(
            provinceRepository.findByCountryIdOrderDisplayNameAsc(
                countryId,
                Next.limit(3000)
            ),
            entityToModelConverter::toModel
        );
    }

    public List<ProvinceModel> getActivatedProvincesByCountryIdSortByDisplayNameAsc(long countryId) {
        // Same 3000-row cap, restricted to provinces the repository reports as activated.
        return EzyLists.newArrayList(
            provinceRepository.findActivatedProvincesByCountryIdOrderDisplayNameAsc(
                countryId,
                Next.limit(3000)
            ),
            entityToModelConverter::toModel
        );
    }

    public ProvinceModel getProvinceById(long provinceId) {
        // A missing id gives a null entity, handed unchanged to the converter.
        return entityToModelConverter.toModel(provinceRepository.findById(provinceId));
    }

    /**
     * Looks up by code within one country, so the same code can appear under different countries.
     */
    public ProvinceModel getProvinceByCountryIdAndCode(long countryId, String code) {
        return entityToModelConverter.toModel(
            provinceRepository.findByCountryIdAndCode(countryId, code)
        );
    }

    public ProvinceModel getProvinceByCountryIdAndDisplayName(long countryId, String displayName) {
        return entityToModelConverter.toModel(
            provinceRepository.findByCountryIdAndDisplayName(countryId, displayName)
        );
    }

    public Map<Long, ProvinceModel> getProvinceMapByIds(Collection<Long> ids) {
        // An empty id collection returns an empty map without querying.
        if (ids.isEmpty()) {
            return Collections.emptyMap();
        }
        // Ids with no province are simply absent from the map, and Collectors.toMap gives no
        // ordering guarantee.
        return provinceRepository
            .findListByIds(ids)
            .stream()
            .collect(Collectors.toMap(Province::getId, entityToModelConverter::toModel));
    }

    /**
     * Checks existence in the repository without loading or converting the entity.
     */
    public boolean containsProvinceById(long id) {
        return provinceRepository.containsById(id);
    }
}
