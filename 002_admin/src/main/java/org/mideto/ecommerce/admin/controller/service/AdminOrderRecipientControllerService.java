/*
 * Serves order-recipient data to the admin side as response objects, in two shapes: paged lists of
 * full recipient responses and single simplified responses. Both paths first load
 * OrderRecipientModel data through an injected service and then hand it to the shared decorator,
 * which turns models into responses. The three collaborators are passed in through the
 * constructor, are final, and are only read afterwards, so calls need no set order.
 */
package org.mideto.ecommerce.admin.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.admin.controller.decorator.AdminOrderRecipientModelDecorator;
import org.mideto.ecommerce.admin.response.AdminOrderRecipientResponse;
import org.mideto.ecommerce.admin.response.AdminSimpleOrderRecipientResponse;
import org.mideto.ecommerce.admin.service.AdminOrderRecipientService;
import org.mideto.ecommerce.admin.service.AdminPaginationOrderRecipientService;
import org.mideto.ecommerce.model.OrderRecipientModel;
import org.mideto.ecommerce.pagination.OrderRecipientFilter;
import org.mideto.ezyplatform.model.PaginationModel;
import org.mideto.ezyplatform.pagination.PaginationModelFetchers;

@Service
public class AdminOrderRecipientControllerService {

    /**
     * Used only by the single-recipient lookup.
     */
    private final AdminOrderRecipientService orderRecipientService;
    /**
     * Paging source given to PaginationModelFetchers, used only by the list method.
     */
    private final AdminPaginationOrderRecipientService
        paginationOrderRecipientService;
    /**
     * Shared by both methods to turn models into responses.
     */
    private final AdminOrderRecipientModelDecorator
        orderRecipientModelDecorator;

    /**
     * The filter, both page tokens, the lastPage flag and the limit pass through unchanged to
     * PaginationModelFetchers, so paging rules come from that helper and the injected service.
     */
    public PaginationModel<AdminOrderRecipientResponse> getOrderRecipients(
        OrderRecipientFilter filter,
        String nextPageToken,
        String prevPageToken,
        boolean lastPage,
        int limit
    ) {
        PaginationModel<OrderRecipientModel> pagination =
            PaginationModelFetchers.getPaginationModel(
                paginationOrderRecipientService,
                filter,
                nextPageToken,
                prevPageToken,
                lastPage,
                limit
            );
        // The whole page model goes to the decorator, so page tokens and items are converted in
        // one call.
        return orderRecipientModelDecorator.decorate(pagination);
    }

    /**
     * The id is passed unchanged to getOrderRecipientById.
     */
    public AdminSimpleOrderRecipientResponse getSimpleOrderRecipientById(
        long orderId
    ) {
        OrderRecipientModel orderRecipient =
            orderRecipientService.getOrderRecipientById(orderId);
        // A missing recipient gives null rather than an exception, so callers must check for null
        // before use.
        return orderRecipient == null
            ? null
            : orderRecipientModelDecorator
                .decorateToSimpleOrderRecipientResponse(
                    orderRecipient
                );
    }

    public AdminOrderRecipientControllerService(
        AdminOrderRecipientService orderRecipientService,
        AdminPaginationOrderRecipientService paginationOrderRecipientService,
        AdminOrderRecipientModelDecorator orderRecipientModelDecorator
    ) {
        this.orderRecipientService = orderRecipientService;
        this.paginationOrderRecipientService =
            paginationOrderRecipientService;
        this.orderRecipientModelDecorator = orderRecipientModelDecorator;
    }
}
