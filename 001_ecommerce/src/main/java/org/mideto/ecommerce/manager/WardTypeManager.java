/*
 * Keeps a set of ward type names, seeded with "TOWN" and "WARD", that can be added to concurrently
 * and read back sorted.
 */
package org.mideto.ecommerce.manager;

import com.tvd12.ezyfox.collect.Sets;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class WardTypeManager {

    private final Set<String> wardTypes;

    public WardTypeManager() {
        this.wardTypes = ConcurrentHashMap.newKeySet();
        this.addWardTypes(
            "TOWN",
            "WARD"
        );
    }

    public void addWardTypes(String ... wardTypes) {
        addWardTypes(Sets.newHashSet(wardTypes));
    }

    /**
     * Adding a name already present changes nothing; a null name throws NullPointerException from
     * the concurrent set.
     */
    public void addWardTypes(Collection<String> wardTypes) {
        this.wardTypes.addAll(wardTypes);
    }

    public List<String> getSortedWardTypes() {
        return wardTypes
            .stream()
            .sorted()
            .collect(Collectors.toList());
    }
}
