/*
 * Maps the string forms of invoice product nature, type and unit enum values to fixed code strings
 * for invoices. Each of the three private maps is keyed by an enum constant's toString() text, so
 * a lookup matches only that exact, case-sensitive text. Each public lookup returns a default code
 * when it gets null or text not in its map. That default is the code of the map's first entry, so
 * bad input is never rejected; it is silently treated as that first constant.
 */
package org.mideto.ecommerce.constant;

import com.tvd12.ezyfox.util.EzyMapBuilder;

import java.util.Map;

import org.mideto.ecommerce.entity.InvoiceProductNature;
import org.mideto.ecommerce.entity.InvoiceProductType;
import org.mideto.ecommerce.entity.InvoiceProductUnit;

public final class EcommerceVietnamConstants {
    private EcommerceVietnamConstants() {}

    /**
     * TAXABLE gives "1" and NO_TAX gives "0"; callers should treat these as opaque codes.
     */
    private static final Map<String, String> INVOICE_PRODUCT_NATURE_MAP_VI = EzyMapBuilder
        .mapBuilder()
        .put(InvoiceProductNature.TAXABLE.toString(), "1")
        .put(InvoiceProductNature.NO_TAX.toString(), "0")
        .toMap();

    private static final Map<String, String> INVOICE_PRODUCT_TYPE_MAP_VI = EzyMapBuilder
        .mapBuilder()
        .put(InvoiceProductType.GOODS.toString(), "HANGHOA")
        .put(InvoiceProductType.SERVICE.toString(), "DICHVU")
        .toMap();

    /**
     * Each unit has its own code, except that SERVICE uses "DICHVU", the same text the type map
     * gives product type SERVICE.
     */
    private static final Map<String, String> INVOICE_PRODUCT_UNIT_MAP_VI = EzyMapBuilder
        .mapBuilder()
        .put(InvoiceProductUnit.PRODUCT.toString(), "SANPHAM")
        .put(InvoiceProductUnit.SERVICE.toString(), "DICHVU")
        .put(InvoiceProductUnit.KG.toString(), "KILOGRAM")
        .put(InvoiceProductUnit.GRAM.toString(), "GRAM")
        .put(InvoiceProductUnit.MET.toString(), "MET")
        .put(InvoiceProductUnit.CENTIMETER.toString(), "CENTIMET")
        .put(InvoiceProductUnit.PIECE.toString(), "CHIEC")
        .put(InvoiceProductUnit.SET.toString(), "BO")
        .put(InvoiceProductUnit.LITER.toString(), "LIT")
        .put(InvoiceProductUnit.BOTTLE.toString(), "CHAI")
        .put(InvoiceProductUnit.CAN.toString(), "LON")
        .put(InvoiceProductUnit.BOX.toString(), "HOP")
        .put(InvoiceProductUnit.BAG.toString(), "TUI")
        .put(InvoiceProductUnit.ROLL.toString(), "CUON")
        .put(InvoiceProductUnit.SHEET.toString(), "TO")
        .put(InvoiceProductUnit.PAIR.toString(), "DOI")
        .put(InvoiceProductUnit.PACK.toString(), "GOI")
        .put(InvoiceProductUnit.PILL.toString(), "VIEN")
        .put(InvoiceProductUnit.SEED.toString(), "HAT")
        .put(InvoiceProductUnit.TRAY.toString(), "KHAY")
        .put(InvoiceProductUnit.UNIT.toString(), "DONVI")
        .toMap();

    /**
     * Null and unmatched text both give "1", the TAXABLE code, so an unknown nature is treated as
     * taxable instead of failing.
     */
    public static String invoiceProductNatureViOf(String invoiceProductNature) {
        return invoiceProductNature == null
            ? "1"
            : INVOICE_PRODUCT_NATURE_MAP_VI.getOrDefault(invoiceProductNature, "1");
    }

    /**
     * For example, InvoiceProductType.SERVICE.toString() gives "DICHVU", while null, empty or
     * misspelled text gives "HANGHOA", the GOODS code.
     */
    public static String invoiceProductTypeViOf(String invoiceProductType) {
        return invoiceProductType == null
            ? "HANGHOA"
            : INVOICE_PRODUCT_TYPE_MAP_VI.getOrDefault(invoiceProductType, "HANGHOA");
    }

    /**
     * For example, InvoiceProductUnit.BOX.toString() gives "HOP", while null or any unit text not
     * in the map gives "SANPHAM", the PRODUCT code.
     */
    public static String invoiceProductUnitViOf(String invoiceProductUnit) {
        return invoiceProductUnit == null
            ? "SANPHAM"
            : INVOICE_PRODUCT_UNIT_MAP_VI.getOrDefault(invoiceProductUnit, "SANPHAM");
    }
}
