/*
 * Exposes the shared PaginationShopAgencyRepository as an @EzyRepository in the admin module,
 * inheriting its behaviour unchanged.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.repo.PaginationShopAgencyRepository;

@EzyRepository
public class AdminPaginationShopAgencyRepository
        extends PaginationShopAgencyRepository {}
