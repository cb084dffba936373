/*
 * Creates, renames, deletes and looks up product tags, converting between names, entities and
 * models through the two shared converters. Lookups by id or name hand whatever the repository
 * returns, null included, straight to the entity-to-model converter. Updates require the tag to
 * exist. List queries either short-circuit on an empty id collection or cap results with a limit.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.util.Next;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.ProductTag;
import org.mideto.ecommerce.model.ProductTagModel;
import org.mideto.ecommerce.model.ProductTagNameModel;
import org.mideto.ecommerce.repo.ProductTagRepository;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;

@AllArgsConstructor
public class ProductTagService {

    private final ProductTagRepository productTagRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;

    /**
     * The id is read after save, so it relies on save filling in the generated id.
     */
    public long addTag(String name) {
        ProductTag entity = modelToEntityConverter.toProductTagEntity(name);
        productTagRepository.save(entity);
        return entity.getId();
    }

    /**
     * Looks up by the name field first; an existing tag's id is returned unchanged, otherwise a
     * new tag is created and its id returned.
     */
    public long addTagIfNotExists(String name) {
        ProductTag entity = productTagRepository.findByField("name", name);
        return entity != null ? entity.getId() : addTag(name);
    }

    public void updateTag(long tagId, String name) {
        ProductTag entity = productTagRepository.findById(tagId);
        // Updating a missing tag throws ResourceNotFoundException instead of creating one.
        if (entity == null) {
            throw new ResourceNotFoundException("tag");
        }
        // The converter merges the new name into the loaded entity, which is then saved back.
        modelToEntityConverter.mergeToProductTagEntity(name, entity);
        productTagRepository.save(entity);
    }

    public void deleteTag(long tagId) {
        productTagRepository.delete(tagId);
    }

    public void deleteTagsByIds(Collection<Long> tagIds) {
        // Skips the repository call for an empty id collection.
        if (tagIds.isEmpty()) {
            return;
        }
        productTagRepository.deleteByIds(tagIds);
    }

    public ProductTagModel getTagById(long tagId) {
        // A missing id gives a null entity, which is passed to the converter as is.
        return entityToModelConverter.toModel(productTagRepository.findById(tagId));
    }

    public ProductTagModel getTagByName(String name) {
        return entityToModelConverter.toModel(
            productTagRepository.findByField("name", name)
        );
    }

    public List<ProductTagModel> getProductTagsByIds(Collection<Long> tagIds) {
        // An empty collection returns an empty list without querying.
        if (tagIds.isEmpty()) {
            return Collections.emptyList();
        }
        return EzyLists.newArrayList(
            productTagRepository.findByIdInOrderByNameAsc(tagIds),
            entityToModelConverter::toModel
        );
    }

    /**
     * Only a result limit is applied here, with no skip, so callers always get the first matching
     * tags up to limit.
     */
    public List<ProductTagModel> getProductTagsByLikeKeyword(String keyword, int limit) {
        return EzyLists.newArrayList(
            productTagRepository.findByLikeKeyword(keyword, Next.limit(limit)),
            entityToModelConverter::toModel
        );
    }

    /**
     * Returns name models rather than full tag models, at most limit of them for the product.
     */
    public List<ProductTagNameModel> getProductTagNamesByProductId(long productId, int limit) {
        return EzyLists.newArrayList(
            productTagRepository.findByProductIdOrderByDisplayOrderDesc(
                productId,
                Next.limit(limit)
            ),
            entityToModelConverter::toProductTagNameModel
        );
    }
}
