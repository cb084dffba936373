/*
 * Registers the shared PaginationUserOrderStatusRepository as a web-module repository bean, adding
 * no members of its own.
 */
package org.mideto.ecommerce.web.repo;

import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.repo.PaginationUserOrderStatusRepository;

@EzyRepository
public class WebPaginationUserOrderStatusRepository
        extends PaginationUserOrderStatusRepository {}
