/*
 * Exposes the inherited invoice XML lookup of ApiInvoiceController to authenticated admins under
 * the order_management feature.
 */
package org.mideto.ecommerce.admin.controller.api;

import com.tvd12.ezyfox.annotation.EzyFeature;
import com.tvd12.ezyhttp.server.core.annotation.Api;
import com.tvd12.ezyhttp.server.core.annotation.Authenticated;
import com.tvd12.ezyhttp.server.core.annotation.Controller;
import com.tvd12.ezyhttp.server.core.annotation.DoGet;
import com.tvd12.ezyhttp.server.core.annotation.RequestParam;

import java.util.List;
import java.util.Map;

import org.mideto.ecommerce.controller.api.ApiInvoiceController;

@Api
@Authenticated
@Controller("/api/v1")
@EzyFeature("order_management")
public class AdminApiInvoiceController extends ApiInvoiceController {

    /**
     * Reads order ids from the orderIds query parameter and returns the maps straight from the
     * parent's getInvoiceXmlsByOrderIds.
     */
    @DoGet("/invoice-xmls")
    public List<Map<String, Object>> invoiceXmlsGet(
        @RequestParam("orderIds") List<Long> orderIds
    ) {
        return getInvoiceXmlsByOrderIds(orderIds);
    }
}
