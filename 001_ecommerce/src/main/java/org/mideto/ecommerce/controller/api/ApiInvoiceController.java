/*
 * Returns the invoices for a set of order ids as plain maps, one per invoice, each holding the
 * invoice XML. The invoice service is injected by field binding, and the setter lets it be wired
 * by hand.
 */
package org.mideto.ecommerce.controller.api;

import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyfox.io.EzyLists;
import com.tvd12.ezyfox.util.EzyMapBuilder;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.mideto.ecommerce.controller.service.VietnamInvoiceControllerService;

public class ApiInvoiceController {

    @EzyAutoBind
    private VietnamInvoiceControllerService invoiceControllerService;

    public List<Map<String, Object>> getInvoiceXmlsByOrderIds(
        Collection<Long> orderIds
    ) {
        // The output has one map per invoice the service returns, in the same order. Its size
        // follows the service result, not the number of order ids asked for. Each invoice's
        // toXml() output goes under the "xml" key, next to its shop id, order id and approval
        // time.
        return EzyLists.newArrayList(
            invoiceControllerService.getInvoicesByOrderIds(orderIds),
            it -> EzyMapBuilder.mapBuilder()
                .put("shopId", it.getShopId())
                .put("orderId", it.getOrderId())
                .put("orderApprovedAt", it.getOrderApprovedAt())
                .put("xml", it.toXml())
                .toMap()
        );
    }

    public void setInvoiceControllerService(
        VietnamInvoiceControllerService invoiceControllerService
    ) {
        this.invoiceControllerService = invoiceControllerService;
    }
}
