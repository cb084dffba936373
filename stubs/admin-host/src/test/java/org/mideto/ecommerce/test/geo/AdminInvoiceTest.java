// Invoices: the invoice XMLs of orders, one per shop of the ordered products.
package org.mideto.ecommerce.test.geo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mideto.ecommerce.test.geo.GeoTestData.createProduct;
import static org.mideto.ecommerce.test.geo.GeoTestData.jsonList;
import static org.mideto.ecommerce.test.orders.OrderTestData.createOrder;
import static org.mideto.ecommerce.test.orders.OrderTestData.createShop;
import static org.mideto.ecommerce.test.orders.OrderTestData.createUser;
import static org.mideto.ecommerce.test.orders.OrderTestData.unique;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.mideto.ezyplatform.admin.host.AdminHostHttp;
import org.mideto.ezyplatform.entity.User;

class AdminInvoiceTest {

    @Test
    void invoiceXmlListsTheOrderedProductsAndTheTotalInWords() {
        long shopId = createShop();
        String productName = unique("Invoice product ");
        BigDecimal price = new BigDecimal("25000");
        long productId = createProduct(shopId, productName, price);
        User buyer = createUser();
        long orderId = createOrder(buyer.getId(), productId, price, 3, "WAITING_FOR_CONFIRMATION");

        List<Map<String, Object>> invoices = jsonList(
            AdminHostHttp.get("/api/v1/invoice-xmls?orderIds=" + orderId + "," + Long.MAX_VALUE)
        );
        assertEquals(1, invoices.size());
        Map<String, Object> invoice = invoices.get(0);
        assertEquals(orderId, ((Number) invoice.get("orderId")).longValue());
        assertEquals(shopId, ((Number) invoice.get("shopId")).longValue());
        String xml = (String) invoice.get("xml");
        for (String part : new String[] {
            "<KHHDon>" + orderId + "</KHHDon>",
            "<NMua><Ten>" + buyer.getDisplayName() + "</Ten><Ma>" + buyer.getUuid() + "</Ma>",
            "<THHDVu>0</THHDVu><STT>1</STT>",
            "<Ten>" + productName + "</Ten>",
            "<DVTinh>HOP</DVTinh><SLuong>3</SLuong><DGia>25000</DGia>",
            "<ThTien>75000</ThTien>",
            "<TgTTTBSo>75000</TgTTTBSo><TgTTTBChu>bảy mươi lăm nghìn</TgTTTBChu>",
        }) {
            assertTrue(xml.contains(part), part + " not in " + xml);
        }
        assertTrue(jsonList(AdminHostHttp.get("/api/v1/invoice-xmls?orderIds=" + Long.MAX_VALUE)).isEmpty());
    }
}
