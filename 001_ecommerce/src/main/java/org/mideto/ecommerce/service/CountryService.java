/*
 * Manages countries: create, update, delete, and listings sorted by international name. It looks
 * countries up by id, code, local name, international name, dialing code, a set of codes or a set
 * of ids. Writes go through the model-to-entity converter and reads through the entity-to-model
 * converter. Updates load the existing country and throw ResourceNotFoundException("country") when
 * it is absent, then merge the model into it and save, so the stored id stays the same.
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
import org.mideto.ecommerce.entity.Country;
import org.mideto.ecommerce.model.CountryModel;
import org.mideto.ecommerce.model.SaveCountryModel;
import org.mideto.ecommerce.repo.CountryRepository;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;

@AllArgsConstructor
public class CountryService {

    private final CountryRepository countryRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;

    public long addCountry(SaveCountryModel model) {
        Country country = modelToEntityConverter.toEntity(model);
        countryRepository.save(country);
        return country.getId();
    }

    public void updateCountry(long countryId, SaveCountryModel model) {
        Country entity = countryRepository.findById(countryId);
        if (entity == null) {
            throw new ResourceNotFoundException("country");
        }
        modelToEntityConverter.mergeToEntity(model, entity);
        countryRepository.save(entity);
    }

    public void deleteCountryById(long countryId) {
        // Deletes by id without loading the country first, unlike updateCountry.
        countryRepository.delete(countryId);
    }

    public List<CountryModel> getAllCountriesSortByInternationNameAsc() {
        // Passes Next.limit(1500L) to the repository, so at most that many countries come back in
        // one list even if more are stored.
        return EzyLists.newArrayList(
            countryRepository.findAllOrderByInternationalNameAsc(
                Next.limit(1500L)
            ),
            entityToModelConverter::toModel
        );
    }

    public List<CountryModel>
    getActivatedCountriesSortByInternationNameAsc() {
        // Uses the same 1500 limit as the full listing; which countries count as activated is
        // decided by the repository query.
        return EzyLists.newArrayList(
            countryRepository.findActivatedOrderByInternationalNameAsc(
                Next.limit(1500L)
            ),
            entityToModelConverter::toModel
        );
    }

    public List<CountryModel> getCountriesByCodes(
        Collection<String> codes
    ) {
        // An empty code collection returns an immutable empty list without querying the
        // repository.
        if (codes.isEmpty()) {
            return Collections.emptyList();
        }
        return EzyLists.newArrayList(
            countryRepository.findByCodeIn(codes),
            entityToModelConverter::toModel
        );
    }

    public CountryModel getCountryById(long id) {
        return entityToModelConverter.toModel(
            countryRepository.findById(id)
        );
    }

    public CountryModel getCountryByCode(String code) {
        return entityToModelConverter.toModel(
            countryRepository.findByField("code", code)
        );
    }

    public CountryModel getCountryByLocalName(String localName) {
        // Like the other single-field lookups, this passes whatever findByField returns, including
        // no match, straight to the converter.
        return entityToModelConverter.toModel(
            countryRepository.findByField("localName", localName)
        );
    }

    public CountryModel getCountryByInternationalName(String internationalName) {
        return entityToModelConverter.toModel(
            countryRepository.findByField(
                "internationalName", internationalName
            )
        );
    }

    public CountryModel getCountryByDialingCode(String dialingCode) {
        return entityToModelConverter.toModel(
            countryRepository.findByField(
                "dialingCode", dialingCode
            )
        );
    }

    public Map<Long, CountryModel> getCountryMapByIds(
        Collection<Long> countryIds
    ) {
        // An empty id collection returns an immutable empty map. Otherwise each found country is
        // keyed by its id, and ids with no stored country are absent.
        if (countryIds.isEmpty()) {
            return Collections.emptyMap();
        }
        return countryRepository.findListByIds(countryIds)
            .stream()
            .collect(Collectors.toMap(
                Country::getId,
                entityToModelConverter::toModel
            ));
    }

    public boolean containsCountryById(long countryId) {
        // Answers from the repository's containsById, without loading or converting the country.
        return countryRepository.containsById(countryId);
    }

    public long countAllCountries() {
        return countryRepository.count();
    }
}
