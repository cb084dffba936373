/*
 * Keeps a set of province type names, starting with "CITY" and "PROVINCE", that callers can extend
 * and read back sorted.
 */
package org.mideto.ecommerce.manager;

import com.tvd12.ezyfox.collect.Sets;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class ProvinceTypeManager {

    /**
     * Backed by ConcurrentHashMap, so adding and reading may overlap across threads and repeated
     * names are stored once.
     */
    private final Set<String> provinceTypes;

    public ProvinceTypeManager() {
        this.provinceTypes = ConcurrentHashMap.newKeySet();
        this.addProvinceTypes(
            "CITY",
            "PROVINCE"
        );
    }

    public void addProvinceTypes(String ... provinceTypes) {
        addProvinceTypes(Sets.newHashSet(provinceTypes));
    }

    public void addProvinceTypes(Collection<String> provinceTypes) {
        this.provinceTypes.addAll(provinceTypes);
    }

    /**
     * Natural order puts "CITY" before "PROVINCE".
     */
    public List<String> getSortedProvinceTypes() {
        return provinceTypes
            .stream()
            .sorted()
            .collect(Collectors.toList());
    }
}
