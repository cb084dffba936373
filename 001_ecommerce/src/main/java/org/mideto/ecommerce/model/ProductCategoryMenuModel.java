/*
 * Menu tree node for product categories, plus the code that builds the tree. extract indexes
 * categories by id, groups valid parent links by parent, and takes as roots every category that is
 * no one's child; toMenu then recurses down the links, tracking ids on the current path so a cycle
 * cannot recurse forever.
 */
package org.mideto.ecommerce.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ProductCategoryMenuModel {
    private long id;
    private String name;
    private String displayName;
    private int displayOrder;
    private List<ProductCategoryMenuModel> children;

    public static List<ProductCategoryMenuModel> extract(
        List<ProductCategoryModel> categories,
        List<ProductCategoryParentModel> children
    ) {
        // LinkedHashMap keeps input order, so roots come out in the order the categories were
        // given; a repeated id keeps its first position but holds the later category object.
        Map<Long, ProductCategoryModel> categoryById = new LinkedHashMap<>();
        for (ProductCategoryModel category : categories) {
            categoryById.put(category.getId(), category);
        }
        Map<Long, List<ProductCategoryParentModel>> childrenByParentId =
            new HashMap<>();
        Set<Long> childIds = new HashSet<>();
        for (ProductCategoryParentModel child : children) {
            // A link is kept only if both ends are in the category list; links to unknown ids are
            // dropped and do not demote their child from root. Categories that sit only on a cycle
            // are all children, so none of them appears as a root.
            if (categoryById.containsKey(child.getCategoryId())
                && categoryById.containsKey(child.getParentId())
            ) {
                childrenByParentId
                    .computeIfAbsent(child.getParentId(), k -> new ArrayList<>())
                    .add(child);
                childIds.add(child.getCategoryId());
            }
        }
        List<ProductCategoryMenuModel> answer = new ArrayList<>();
        for (ProductCategoryModel category : categoryById.values()) {
            if (!childIds.contains(category.getId())) {
                answer.add(
                    toMenu(
                        category,
                        category.getDisplayOrder(),
                        categoryById,
                        childrenByParentId,
                        new HashSet<>()
                    )
                );
            }
        }
        return answer;
    }

    private static ProductCategoryMenuModel toMenu(
        ProductCategoryModel category,
        int displayOrder,
        Map<Long, ProductCategoryModel> categoryById,
        Map<Long, List<ProductCategoryParentModel>> childrenByParentId,
        Set<Long> visitedIds
    ) {
        // visitedIds holds only the current path: the id is removed on return, so a category
        // linked under two parents appears under each, while a link back to an ancestor is
        // skipped.
        visitedIds.add(category.getId());
        List<ProductCategoryParentModel> relations = new ArrayList<>(
            childrenByParentId.getOrDefault(category.getId(), Collections.emptyList())
        );
        // Children are ordered by link displayOrder, highest first, and each child takes its
        // displayOrder from the link, not from its category. For links to category 2 with order 5
        // and category 3 with order 9 under root 1, the menu is 1 with children 3 then 2.
        relations.sort(
            (a, b) -> Integer.compare(b.getDisplayOrder(), a.getDisplayOrder())
        );
        List<ProductCategoryMenuModel> menuChildren = new ArrayList<>();
        for (ProductCategoryParentModel relation : relations) {
            if (!visitedIds.contains(relation.getCategoryId())) {
                menuChildren.add(
                    toMenu(
                        categoryById.get(relation.getCategoryId()),
                        relation.getDisplayOrder(),
                        categoryById,
                        childrenByParentId,
                        visitedIds
                    )
                );
            }
        }
        visitedIds.remove(category.getId());
        return ProductCategoryMenuModel.builder()
            .id(category.getId())
            .name(category.getName())
            .displayName(category.getDisplayName())
            .displayOrder(displayOrder)
            .children(menuChildren)
            .build();
    }
}
