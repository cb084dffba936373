/*
 * Paged access to order recipients: the pagination base is typed with their filter, pagination
 * parameter and Long id, and getEntityType names OrderRecipient.
 */
package org.mideto.ecommerce.repo;

import org.mideto.ecommerce.entity.OrderRecipient;
import org.mideto.ecommerce.pagination.OrderRecipientFilter;
import org.mideto.ecommerce.pagination.OrderRecipientPaginationParameter;
import org.mideto.ezyplatform.repo.CommonPaginationRepository;

public class PaginationOrderRecipientRepository
    extends CommonPaginationRepository<
        OrderRecipientFilter,
        OrderRecipientPaginationParameter,
        Long,
        OrderRecipient> {

    @Override
    protected Class<OrderRecipient> getEntityType() {
        return OrderRecipient.class;
    }
}
