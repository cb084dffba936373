/*
 * Admin-side repository for InvoiceProduct rows keyed by Long, joining the shared
 * InvoiceProductRepository queries with EzyDatabaseRepository's generic data access methods.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezydata.database.EzyDatabaseRepository;
import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.entity.InvoiceProduct;
import org.mideto.ecommerce.repo.InvoiceProductRepository;

@EzyRepository
public interface AdminInvoiceProductRepository
        extends InvoiceProductRepository, EzyDatabaseRepository<Long, InvoiceProduct> {}
