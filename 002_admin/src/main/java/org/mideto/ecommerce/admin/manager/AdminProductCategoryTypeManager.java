/*
 * Builds the full list of product category type names from three sources: the ProductCategoryType
 * enum constants, the types the category service reports, and types registered at runtime through
 * the add methods. Types are read fresh on every call, so new registrations and category service
 * changes show up at once.
 */
package org.mideto.ecommerce.admin.manager;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.io.EzySets;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.mideto.ecommerce.admin.service.AdminProductCategoryService;
import org.mideto.ecommerce.entity.ProductCategoryType;

@EzySingleton
public class AdminProductCategoryTypeManager {

    private final Set<String> additionalProductCategoryTypes;
    private final AdminProductCategoryService productCategoryService;

    public AdminProductCategoryTypeManager(
        AdminProductCategoryService productCategoryService
    ) {
        this.productCategoryService = productCategoryService;
        // The set is backed by a concurrent map, so types can be added while another thread is
        // reading them. Adding a duplicate has no effect.
        this.additionalProductCategoryTypes = ConcurrentHashMap.newKeySet();
    }

    public void addProductCategoryType(String postType) {
        additionalProductCategoryTypes.add(postType);
    }

    public void addProductCategoryTypes(String... postTypes) {
        // The varargs form is wrapped as a list and then added one element at a time.
        addProductCategoryTypes(Arrays.asList(postTypes));
    }

    public void addProductCategoryTypes(Collection<String> postTypes) {
        postTypes.forEach(this::addProductCategoryType);
    }

    public Set<String> getAllProductCategoryTypes() {
        // All three sources are merged into one set, so a name that appears in more than one
        // source is listed once. The service is queried on every call.
        return EzySets.combine(
            EzyLists.newArrayList(
                ProductCategoryType.values(),
                Enum::toString
            ),
            productCategoryService.getAllCategoryTypes(),
            additionalProductCategoryTypes
        );
    }

    /**
     * The names are sorted in natural String order, which is case-sensitive. For example, "Z"
     * sorts before "a".
     */
    public List<String> getSortedProductCategoryTypes() {
        return getAllProductCategoryTypes()
            .stream()
            .sorted()
            .collect(Collectors.toList());
    }
}
