/*
 * Holds one additional-information entry of a Vietnamese invoice and renders it as an XML
 * fragment.
 */
package org.mideto.ecommerce.response;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.util.XMLs;

@Getter
@Builder
public class VietnamInvoiceAdditionalInformationResponse {

    private String fieldName;
    private String dataType;
    private String fieldValue;

    /**
     * Wraps each non-null field in its own child element, in the order name, data type, value,
     * inside one outer element. Each value is escaped through XMLs.escapeXml first. If all three
     * fields are null, the result is just the empty outer pair.
     */
    public String toXml() {
        StringBuilder xml = new StringBuilder();
        xml.append("<TTin>");
        if (fieldName != null) {
            xml.append("<TTruong>");
            xml.append(XMLs.escapeXml(fieldName));
            xml.append("</TTruong>");
        }
        if (dataType != null) {
            xml.append("<KDLieu>");
            xml.append(XMLs.escapeXml(dataType));
            xml.append("</KDLieu>");
        }
        if (fieldValue != null) {
            xml.append("<DLieu>");
            xml.append(XMLs.escapeXml(fieldValue));
            xml.append("</DLieu>");
        }
        xml.append("</TTin>");
        return xml.toString();
    }
}
