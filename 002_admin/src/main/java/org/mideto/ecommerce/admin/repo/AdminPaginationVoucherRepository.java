/*
 * Exposes the shared PaginationVoucherRepository as an @EzyRepository in the admin module,
 * unchanged.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.repo.PaginationVoucherRepository;

@EzyRepository
public class AdminPaginationVoucherRepository
        extends PaginationVoucherRepository {}
