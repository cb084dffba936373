/*
 * Holds one VAT-rate line (rate, amount before tax, tax amount) and renders it as an LTSuat XML
 * fragment. All three values are strings, escaped and written exactly as the caller formatted
 * them. No arithmetic or number formatting happens here, so the caller is responsible for making
 * the amounts consistent.
 */
package org.mideto.ecommerce.response;

import org.mideto.ecommerce.util.XMLs;

public class VietnamInvoiceVATBreakdownResponse {
  private String vatRate;
  private String amountBeforeTax;
  private String vatAmount;

  /**
   * The LTSuat wrapper is always written. Null fields are skipped, so a breakdown with all fields
   * null gives "<LTSuat></LTSuat>". The child order is TSuat, ThTien, TThue.
   */
  public String toXml() {
    StringBuilder xml = new StringBuilder();
    xml.append("<LTSuat>");

    if (vatRate != null) {
      xml.append("<TSuat>");
      xml.append(XMLs.escapeXml(vatRate));
      xml.append("</TSuat>");
    }

    if (amountBeforeTax != null) {
      xml.append("<ThTien>");
      xml.append(XMLs.escapeXml(amountBeforeTax));
      xml.append("</ThTien>");
    }

    if (vatAmount != null) {
      xml.append("<TThue>");
      xml.append(XMLs.escapeXml(vatAmount));
      xml.append("</TThue>");
    }

    xml.append("</LTSuat>");

    return xml.toString();
  }

  /**
   * The constructor is package-private, so code outside the package uses builder(). It does not
   * check any values.
   */
  VietnamInvoiceVATBreakdownResponse(String vatRate, String amountBeforeTax, String vatAmount) {
    this.vatRate = vatRate;
    this.amountBeforeTax = amountBeforeTax;
    this.vatAmount = vatAmount;
  }

  public static VietnamInvoiceVATBreakdownResponseBuilder builder() {
    return new VietnamInvoiceVATBreakdownResponseBuilder();
  }

  public String getVatRate() {
    return this.vatRate;
  }

  public String getAmountBeforeTax() {
    return this.amountBeforeTax;
  }

  public String getVatAmount() {
    return this.vatAmount;
  }

  /**
   * Setters overwrite and return the same builder, so the last call for a field wins. Fields that
   * are never set stay null and are omitted from the XML.
   */
  public static class VietnamInvoiceVATBreakdownResponseBuilder {
    private String vatRate;
    private String amountBeforeTax;
    private String vatAmount;

    VietnamInvoiceVATBreakdownResponseBuilder() {}

    public VietnamInvoiceVATBreakdownResponseBuilder vatRate(String vatRate) {
      this.vatRate = vatRate;
      return this;
    }

    public VietnamInvoiceVATBreakdownResponseBuilder amountBeforeTax(String amountBeforeTax) {
      this.amountBeforeTax = amountBeforeTax;
      return this;
    }

    public VietnamInvoiceVATBreakdownResponseBuilder vatAmount(String vatAmount) {
      this.vatAmount = vatAmount;
      return this;
    }

    /**
     * build() may be called repeatedly; each call yields a new breakdown holding the builder's
     * current values.
     */
    public VietnamInvoiceVATBreakdownResponse build() {
      return new VietnamInvoiceVATBreakdownResponse(
          vatRate, amountBeforeTax, vatAmount);
    }

    public String toString() {
      return "VietnamInvoiceVATBreakdownResponse.VietnamInvoiceVATBreakdownResponseBuilder(vatRate="
          + vatRate
          + ", amountBeforeTax="
          + amountBeforeTax
          + ", vatAmount="
          + vatAmount
          + ")";
    }
  }
}
