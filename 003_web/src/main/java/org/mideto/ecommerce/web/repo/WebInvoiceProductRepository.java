/*
 * Declares the web module's repository for InvoiceProduct entities keyed by Long ids, joining the
 * shared InvoiceProductRepository queries with generic EzyDatabaseRepository operations.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.InvoiceProduct;
import org.mideto.ecommerce.repo.InvoiceProductRepository;

@EzyRepository
public interface WebInvoiceProductRepository
        extends InvoiceProductRepository, EzyDatabaseRepository<Long, InvoiceProduct> {}
