/*
 * Passes product book records between models and the repository: saves convert a model to an
 * entity, reads convert the entity loaded by id back to a model. Delete and count go straight to
 * the repository.
 */
package org.mideto.ecommerce.service;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.ProductBook;
import org.mideto.ecommerce.model.ProductBookModel;
import org.mideto.ecommerce.model.SaveProductBookModel;
import org.mideto.ecommerce.repo.ProductBookRepository;

@AllArgsConstructor
public class ProductBookService {

	private final ProductBookRepository productBookRepository;
	private final EcommerceEntityToModelConverter entityToModelConverter;
	private final EcommerceModelToEntityConverter modelToEntityConverter;

	public void saveProductBook(SaveProductBookModel savedProduct) {
		// Always converts to a fresh entity and saves it; no existing row is loaded first.
		ProductBook entity = modelToEntityConverter.toEntity(savedProduct);
		productBookRepository.save(entity);
	}

	public ProductBookModel getProductBookById(long productId) {
		// A missing id reaches the converter as a null entity without a check here.
		ProductBook entity = productBookRepository.findById(productId);
		return entityToModelConverter.toModel(entity);
	}

	public void deleteById(long productId) {
		productBookRepository.delete(productId);
	}

	public long countAllBooks() {
		return productBookRepository.count();
	}
}
