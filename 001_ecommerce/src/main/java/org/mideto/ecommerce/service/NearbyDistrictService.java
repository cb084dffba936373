/*
 * Stores and reads pairs of neighbouring provinces within one country through the NearbyDistrict
 * entity. A pair is saved in one direction only, from the given province to each neighbour, and
 * both read methods treat each stored pair as symmetric.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.entity.NearbyDistrict;
import org.mideto.ecommerce.repo.NearbyDistrictRepository;

@AllArgsConstructor
public class NearbyDistrictService {

    private final NearbyDistrictRepository nearbyDistrictRepository;

    /**
     * Writes one pair per neighbour with the same country on both sides; an empty set returns
     * without touching the repository.
     */
    public void saveNearbyProvinces(
        long countryId,
        long provinceId,
        Set<Long> nearbyProvinceIds
    ) {
        if (nearbyProvinceIds.isEmpty()) {
            return;
        }
        List<NearbyDistrict> entities = EzyLists.newArrayList(
            nearbyProvinceIds,
            nearbyProvinceId -> {
                NearbyDistrict entity = new NearbyDistrict();
                entity.setCountryIdA(countryId);
                entity.setProvinceIdA(provinceId);
                entity.setCountryIdB(countryId);
                entity.setProvinceIdB(nearbyProvinceId);
                return entity;
            }
        );
        nearbyDistrictRepository.save(entities);
    }

    /**
     * Both ends of every matching pair are collected, so the result also holds provinceId itself
     * whenever any pair exists, e.g. pairs (5,7) and (9,5) for 5 give {5, 7, 9}.
     */
    public Set<Long> getNearByProvinceIdsByProvinceId(long provinceId) {
        return nearbyDistrictRepository.findByProvinceId(provinceId).stream()
            .flatMap(it -> Stream.of(
                it.getProvinceIdA(),
                it.getProvinceIdB()
            ))
            .collect(Collectors.toSet());
    }

    /**
     * For pairs (5,7) and (7,9) with requested {5,7}, gives 5 -> {7} and 7 -> {5, 9}; a requested
     * province with no pair gets no key.
     */
    public Map<Long, Set<Long>> getNearByProvinceIdsMapByProvinceIds(
        Set<Long> provinceIds
    ) {
        List<NearbyDistrict> entities = nearbyDistrictRepository.findByProvinceIds(provinceIds);
        Map<Long, Set<Long>> answer = new HashMap<>();
        for (NearbyDistrict entity : entities) {
            long provinceIdA = entity.getProvinceIdA();
            long provinceIdB = entity.getProvinceIdB();
            // key by whichever side of the pair was requested
            if (provinceIds.contains(provinceIdA)) {
                answer.computeIfAbsent(
                    provinceIdA,
                    k -> new HashSet<>()
                ).add(provinceIdB);
            }
            if (provinceIds.contains(provinceIdB)) {
                answer.computeIfAbsent(
                    provinceIdB,
                    k -> new HashSet<>()
                ).add(provinceIdA);
            }
        }
        return answer;
    }
}
