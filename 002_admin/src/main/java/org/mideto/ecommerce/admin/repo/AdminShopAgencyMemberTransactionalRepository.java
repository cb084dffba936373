/*
 * Registers the inherited ShopAgencyMemberTransactionalRepository behaviour as an @EzyRepository
 * in the admin module, adding or overriding nothing.
 */
package org.mideto.ecommerce.admin.repo;

import com.tvd12.ezyfox.database.annotation.EzyRepository;

import org.mideto.ecommerce.repo.ShopAgencyMemberTransactionalRepository;

@EzyRepository
public class AdminShopAgencyMemberTransactionalRepository
        extends ShopAgencyMemberTransactionalRepository {}
