/*
 * Renders one optional string, escaped, as the Dgiall child of a TTinDDuong element. The value is
 * set once through the Lombok builder.
 */
package org.mideto.ecommerce.response;

import lombok.Builder;
import org.mideto.ecommerce.util.XMLs;

/**
 * Thông tin dùng để tạo mã QR
 */
@SuppressWarnings({"unused"})
public class VietnamInvoiceQrCodeDataResponse {

  private String qrCodeData;

  public String toXml() {
    var xml = new StringBuilder();
    xml.append("<TTinDDuong>");

    // When qrCodeData is null the wrapper is still written, giving <TTinDDuong></TTinDDuong>.
    if (this.qrCodeData != null) {
      xml.append("<Dgiall>");
      xml.append(XMLs.escapeXml(this.qrCodeData));
      xml.append("</Dgiall>");
    }

    xml.append("</TTinDDuong>");

    return xml.toString();
  }

  @Builder
  VietnamInvoiceQrCodeDataResponse(String qrCodeData) {
    this.qrCodeData = qrCodeData;
  }

  public String getQrCodeData() {
    return this.qrCodeData;
  }
}
