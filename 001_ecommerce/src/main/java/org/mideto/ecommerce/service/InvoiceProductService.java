/*
 * Thin layer over the invoice-product repository that converts between entities and models;
 * records are addressed by product id throughout, which the save, delete and find calls pass to
 * the repository as its id.
 */
package org.mideto.ecommerce.service;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.converter.EcommerceEntityToModelConverter;
import org.mideto.ecommerce.converter.EcommerceModelToEntityConverter;
import org.mideto.ecommerce.entity.InvoiceProduct;
import org.mideto.ecommerce.model.InvoiceProductModel;
import org.mideto.ecommerce.model.SaveInvoiceProductModel;
import org.mideto.ecommerce.repo.InvoiceProductRepository;
import org.mideto.ecommerce.result.InvoiceProductTaxPercentResult;

@AllArgsConstructor
public class InvoiceProductService {

    private final InvoiceProductRepository invoiceProductRepository;
    private final EcommerceEntityToModelConverter entityToModelConverter;
    private final EcommerceModelToEntityConverter modelToEntityConverter;

    public void saveInvoiceProduct(SaveInvoiceProductModel model) {
        invoiceProductRepository.save(modelToEntityConverter.toEntity(model));
    }

    public void deleteInvoiceProductByProductId(long productId) {
        invoiceProductRepository.delete(productId);
    }

    public InvoiceProductModel getInvoiceProductByProductId(long productId) {
        return entityToModelConverter.toModel(invoiceProductRepository.findById(productId));
    }

    /**
     * Products whose stored tax percent is null are dropped because Collectors.toMap rejects null
     * values, so callers must read a missing key as no percent; empty input returns before any
     * query, and a repeated product id in the results would make toMap throw
     * IllegalStateException.
     */
    public Map<Long, BigDecimal> getTaxPercentMapByProductIds(Collection<Long> productIds) {
        if (productIds.isEmpty()) {
            return Collections.emptyMap();
        }
        return invoiceProductRepository.findTaxPercentsByProductIds(productIds).stream()
            .filter(it -> it.getTaxPercent() != null)
            .collect(
                Collectors.toMap(
                    InvoiceProductTaxPercentResult::getProductId,
                    InvoiceProductTaxPercentResult::getTaxPercent
                )
            );
    }

    /**
     * Keyed by each entity's product id, matching findListByIds being given product ids; empty
     * input returns an immutable empty map without a query.
     */
    public Map<Long, InvoiceProductModel> getInvoiceMapByProductIds(Collection<Long> productIds) {
        if (productIds.isEmpty()) {
            return Collections.emptyMap();
        }
        return invoiceProductRepository.findListByIds(productIds).stream()
            .collect(
                Collectors.toMap(
                    InvoiceProduct::getProductId,
                    entityToModelConverter::toModel
                )
            );
    }
}
