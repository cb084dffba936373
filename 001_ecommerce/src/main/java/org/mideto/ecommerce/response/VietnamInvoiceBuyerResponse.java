/*
 * Holds buyer details for a Vietnamese invoice and renders them as an XML fragment.
 */
package org.mideto.ecommerce.response;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.util.XMLs;

@Getter
@Builder
public class VietnamInvoiceBuyerResponse {

    private String buyerName;
    private String buyerTaxCode;
    private String buyerAddress;
    private String buyerCode;
    private String buyerEmail;
    private String buyerPhoneNumber;

    /**
     * Writes the child elements in a fixed order: name, tax code, address, code, email, phone.
     * Moving these blocks changes the element order in the output. The outer element is always
     * written, even when every field is null.
     */
    public String toXml() {
        StringBuilder xml = new StringBuilder();
        xml.append("<NMua>");
        // A field is skipped only when it is null. An empty string still produces an empty element
        // pair.
        if (buyerName != null) {
            xml.append("<Ten>");
            // Escaping keeps characters such as < or & in a value from breaking the surrounding
            // markup.
            xml.append(XMLs.escapeXml(buyerName));
            xml.append("</Ten>");
        }
        if (buyerTaxCode != null) {
            xml.append("<MST>");
            xml.append(XMLs.escapeXml(buyerTaxCode));
            xml.append("</MST>");
        }
        if (buyerAddress != null) {
            xml.append("<DChi>");
            xml.append(XMLs.escapeXml(buyerAddress));
            xml.append("</DChi>");
        }
        if (buyerCode != null) {
            xml.append("<Ma>");
            xml.append(XMLs.escapeXml(buyerCode));
            xml.append("</Ma>");
        }
        if (buyerEmail != null) {
            xml.append("<Email>");
            xml.append(XMLs.escapeXml(buyerEmail));
            xml.append("</Email>");
        }
        if (buyerPhoneNumber != null) {
            xml.append("<SDThoai>");
            xml.append(XMLs.escapeXml(buyerPhoneNumber));
            xml.append("</SDThoai>");
        }
        xml.append("</NMua>");
        return xml.toString();
    }
}
