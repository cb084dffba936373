/*
 * Holds a growable set of district type names, seeded with four defaults, and returns them as a
 * sorted list.
 */
package org.mideto.ecommerce.manager;

import com.tvd12.ezyfox.collect.Sets;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class DistrictTypeManager {

    /**
     * A concurrent key set, so types can be added while others read; duplicates collapse and a
     * null element throws NullPointerException.
     */
    private final Set<String> districtTypes;

    public DistrictTypeManager() {
        this.districtTypes = ConcurrentHashMap.newKeySet();
        this.addDistrictTypes(
            "CITY",
            "DISTRICT_IN_CITY",
            "DISTRICT_IN_PROVINCE",
            "TOWN_IN_PROVINCE"
        );
    }

    public void addDistrictTypes(String ... districtTypes) {
        addDistrictTypes(Sets.newHashSet(districtTypes));
    }

    public void addDistrictTypes(Collection<String> districtTypes) {
        this.districtTypes.addAll(districtTypes);
    }

    /**
     * Returns a new list in natural order that later additions do not change.
     */
    public List<String> getSortedDistrictTypes() {
        return districtTypes
            .stream()
            .sorted()
            .collect(Collectors.toList());
    }
}
