/*
 * Concrete subclass of ShoppingCartTransactionalRepository that adds no members, differing from
 * its parent only by @EzyRepository.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.repo.ShoppingCartTransactionalRepository;

@EzyRepository
public class WebShoppingCartTransactionalRepository
        extends ShoppingCartTransactionalRepository {}
