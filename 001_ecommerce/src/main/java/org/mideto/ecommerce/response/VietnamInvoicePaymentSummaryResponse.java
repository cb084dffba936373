/*
 * Holds the payment totals of a Vietnamese invoice and renders them, together with per-rate VAT
 * breakdown items, as one TToan XML fragment. The totals are strings set once through the Lombok
 * builder. toXml writes each non-null total in a fixed order, then calls each breakdown item's own
 * toXml and wraps their combined output in a THTTLTSuat element.
 */
package org.mideto.ecommerce.response;

import java.util.List;

import lombok.Builder;
import org.mideto.ecommerce.util.XMLs;

/**
 * Tổng hợp thanh toán
 */
@SuppressWarnings("unused")
public class VietnamInvoicePaymentSummaryResponse {

  private String totalBeforeTax;

  private String totalVAT;

  private String totalDiscountOrPromo;

  private String totalPayableAmount;

  private String totalPayableInWords;

  /**
   * The constructor stores the list reference it is given, so entries added to or removed from
   * that list later still appear in toXml and getVatBreakDowns.
   */
  private List<VietnamInvoiceVATBreakdownResponse> vatBreakDowns;

  public String toXml() {
    var xml = new StringBuilder();
    xml.append("<TToan>");

    if (this.totalBeforeTax != null) {
      xml.append("<TgTCThue>");
      xml.append(XMLs.escapeXml(this.totalBeforeTax));
      xml.append("</TgTCThue>");
    }
    if (this.totalVAT != null) {
      xml.append("<TgTThue>");
      xml.append(XMLs.escapeXml(this.totalVAT));
      xml.append("</TgTThue>");
    }
    if (this.totalDiscountOrPromo != null) {
      xml.append("<TTCKTMai>");
      xml.append(XMLs.escapeXml(this.totalDiscountOrPromo));
      xml.append("</TTCKTMai>");
    }
    if (this.totalPayableAmount != null) {
      xml.append("<TgTTTBSo>");
      xml.append(XMLs.escapeXml(this.totalPayableAmount));
      xml.append("</TgTTTBSo>");
    }
    if (this.totalPayableInWords != null) {
      xml.append("<TgTTTBChu>");
      xml.append(XMLs.escapeXml(this.totalPayableInWords));
      xml.append("</TgTTTBChu>");
    }

    // A null or empty list yields no THTTLTSuat element at all rather than an empty one. A null
    // entry inside a non-empty list makes item.toXml() throw NullPointerException.
    if (this.vatBreakDowns != null && !this.vatBreakDowns.isEmpty()) {
      xml.append("<THTTLTSuat>");
      for (VietnamInvoiceVATBreakdownResponse item : this.vatBreakDowns) {
        // Item output is already markup and is appended without escaping; escaping it here would
        // turn its tags into text.
        xml.append(item.toXml());
      }
      xml.append("</THTTLTSuat>");
    }

    xml.append("</TToan>");

    return xml.toString();
  }

  @Builder
  VietnamInvoicePaymentSummaryResponse(
      String totalBeforeTax,
      String totalVAT,
      String totalDiscountOrPromo,
      String totalPayableAmount,
      String totalPayableInWords,
      List<VietnamInvoiceVATBreakdownResponse> vatBreakDowns) {
    this.totalBeforeTax = totalBeforeTax;
    this.totalVAT = totalVAT;
    this.totalDiscountOrPromo = totalDiscountOrPromo;
    this.totalPayableAmount = totalPayableAmount;
    this.totalPayableInWords = totalPayableInWords;
    this.vatBreakDowns = vatBreakDowns;
  }

  public String getTotalBeforeTax() {
    return this.totalBeforeTax;
  }

  public String getTotalVAT() {
    return this.totalVAT;
  }

  public String getTotalDiscountOrPromo() {
    return this.totalDiscountOrPromo;
  }

  public String getTotalPayableAmount() {
    return this.totalPayableAmount;
  }

  public String getTotalPayableInWords() {
    return this.totalPayableInWords;
  }

  public List<VietnamInvoiceVATBreakdownResponse> getVatBreakDowns() {
    return this.vatBreakDowns;
  }
}
