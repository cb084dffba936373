/*
 * Manages administrative units stored per country. It adds them by turning a save model into an
 * entity, deletes them by id and lists a country's units as models. Updates load the existing
 * entity first and fail with ResourceNotFoundException when it is absent. They then merge the
 * model into it, so fields the merge leaves alone keep their stored values.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;

import java.util.List;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.AdministrativeUnit;
import org.mideto.ecommerce.model.AdministrativeUnitModel;
import org.mideto.ecommerce.model.SaveAdministrativeUnitModel;
import org.mideto.ecommerce.repo.AdministrativeUnitRepository;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;

@AllArgsConstructor
public class AdministrativeUnitService {

    private final AdministrativeUnitRepository administrativeUnitRepository;

    private final EcommerceEntityToModelConverter entityToModelConverter;

    private final EcommerceModelToEntityConverter modelToEntityConverter;

    public long addUnit(SaveAdministrativeUnitModel model) {

        AdministrativeUnit entity = modelToEntityConverter.toEntity(model);

        administrativeUnitRepository.save(entity);

        // The id is read only after save, so an id assigned during saving is the one returned.
        return entity.getId();
    }

    public void updateUnit(long unitId, SaveAdministrativeUnitModel model) {

        AdministrativeUnit entity = getAdministrativeUnitEntityByIdOrThrow(
            unitId
        );

        // Merging into the loaded entity rather than building a new one keeps the same id, so save
        // replaces the existing unit.
        modelToEntityConverter.mergeToEntity(model, entity);

        administrativeUnitRepository.save(entity);
    }

    public void deleteUnitById(long unitId) {
        administrativeUnitRepository.delete(unitId);
    }

    public List<AdministrativeUnitModel> getUnitsByCountryId(
        long countryId) {

        // Queries by the countryId field and maps each entity to a model; a country with no units
        // yields an empty list.
        return EzyLists.newArrayList(
            administrativeUnitRepository.findListByField(
                "countryId",
                countryId
            ),
            entityToModelConverter::toModel
        );
    }

    private AdministrativeUnit getAdministrativeUnitEntityByIdOrThrow(
        long unitId
    ) {
        AdministrativeUnit entity = administrativeUnitRepository
            .findById(unitId);
        if (entity == null) {
            throw new ResourceNotFoundException("administrativeUnit");
        }
        return entity;
    }
}
