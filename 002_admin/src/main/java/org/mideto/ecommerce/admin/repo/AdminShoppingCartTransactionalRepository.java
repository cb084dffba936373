/*
 * Registers the shared shopping-cart transactional repository as an admin-module repository,
 * inheriting its behaviour unchanged.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.repo.ShoppingCartTransactionalRepository;

@EzyRepository
public class AdminShoppingCartTransactionalRepository
        extends ShoppingCartTransactionalRepository {}
