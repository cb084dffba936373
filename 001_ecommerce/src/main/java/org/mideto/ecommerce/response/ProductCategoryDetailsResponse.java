/*
 * Builder-built detail view of a product category, with its parent and child category names,
 * media, status and timestamps. Callers can reorder the parent and child lists through a
 * display-order map; both lists must be non-null before sorting.
 */
package org.mideto.ecommerce.response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.model.ProductCategoryNameModel;
import org.mideto.ezyplatform.model.MediaNameModel;

@Builder
@Getter
public class ProductCategoryDetailsResponse {

    private long id;
    private String name;
    private String displayName;
    private String description;
    private List<ProductCategoryNameModel> parents;
    private List<ProductCategoryNameModel> children;
    private ProductCategoryNameModel openCategory;
    private String openUrl;
    private int displayOrder;
    private String type;
    private MediaNameModel iconImage;
    private MediaNameModel bannerImage;
    private String status;
    private long createdAt;
    private long updatedAt;

    /**
     * Copies the list first, so an unmodifiable input can still be sorted, then orders by
     * descending display order. Ids missing from the map count as 0. For example, with map {1:5,
     * 2:9} and ids 1,2,3, the result is 2,1,3, and ties keep their prior order.
     */
    public void sortParents(Map<Long, Integer> displayOrderById) {
        parents = new ArrayList<>(parents);
        parents.sort(
            (a, b) -> Integer.compare(
                displayOrderById.getOrDefault(b.getId(), 0),
                displayOrderById.getOrDefault(a.getId(), 0)
            )
        );
    }

    /**
     * Same copy-then-sort ordering as sortParents, applied to the children.
     */
    public void sortChildren(Map<Long, Integer> displayOrderById) {
        children = new ArrayList<>(children);
        children.sort(
            (a, b) -> Integer.compare(
                displayOrderById.getOrDefault(b.getId(), 0),
                displayOrderById.getOrDefault(a.getId(), 0)
            )
        );
    }
}
