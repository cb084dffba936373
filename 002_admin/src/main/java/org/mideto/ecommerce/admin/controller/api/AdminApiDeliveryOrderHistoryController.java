/*
 * Lists the status-history entries of one delivery order, paged with next/previous tokens. The
 * path id and an optional status are built into a filter, and pagination is delegated to the
 * history controller service after the page size is checked.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyfox.util.EzyLoggable;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.PathVariable;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import org.mideto.ecommerce.admin.controller.service.AdminDeliveryOrderHistoryControllerService;
import org.mideto.ecommerce.admin.response.AdminDeliveryOrderHistoryResponse;
import org.mideto.ecommerce.pagination.DefaultDeliveryOrderHistoryFilter;
import org.mideto.ezyplatform.admin.validator.AdminCommonValidator;
import org.mideto.ezyplatform.model.PaginationModel;

@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("order_management")
@SuppressWarnings("MethodLength")
public class AdminApiDeliveryOrderHistoryController
    extends EzyLoggable {

    private final AdminDeliveryOrderHistoryControllerService deliveryOrderHistoryControllerService;
    private final AdminCommonValidator commonValidator;

    public AdminApiDeliveryOrderHistoryController(
        AdminDeliveryOrderHistoryControllerService deliveryOrderHistoryControllerService,
        AdminCommonValidator commonValidator
    ) {
        this.deliveryOrderHistoryControllerService = deliveryOrderHistoryControllerService;
        this.commonValidator = commonValidator;
    }

    /**
     * The filter always carries the order id from the path, so results stay within one delivery
     * order; a null status adds no status condition to the filter. limit defaults to 30.
     */
    @DoGet("/delivery-orders/{id}/histories")
    public PaginationModel<AdminDeliveryOrderHistoryResponse> deliveryOrdersIdHistoriesGet(
        @PathVariable long deliveryOrderId,
        @RequestParam("status") String status,
        @RequestParam("nextPageToken") String nextPageToken,
        @RequestParam("prevPageToken") String prevPageToken,
        @RequestParam("lastPage") boolean lastPage,
        @RequestParam(value = "limit", defaultValue = "30") int limit
    ) {
        // Checked before the query so an out-of-range limit fails early.
        commonValidator.validatePageSize(limit);
        return deliveryOrderHistoryControllerService.getDeliveryOrderHistories(
            DefaultDeliveryOrderHistoryFilter
                .builder()
                .deliveryOrderId(deliveryOrderId)
                .status(status)
                .build(),
            nextPageToken,
            prevPageToken,
            lastPage,
            limit
        );
    }
}
