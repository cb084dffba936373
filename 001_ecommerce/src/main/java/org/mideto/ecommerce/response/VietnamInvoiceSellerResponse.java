/*
 * Holds a seller's name, tax code, address, phone and fax, and renders them as an NBan XML
 * fragment, which VietnamInvoiceResponse.toXml inserts into the invoice. Instances come from the
 * builder. toXml writes each non-null field as a child element in a fixed order and never adds an
 * XML declaration.
 */
package org.mideto.ecommerce.response;

import org.mideto.ecommerce.util.XMLs;

public class VietnamInvoiceSellerResponse {
  private String sellerName;
  private String sellerTaxCode;
  private String sellerAddress;
  private String sellerPhoneNumber;
  private String sellerFax;

  /**
   * The NBan wrapper is always written, even when every field is null, which gives
   * "<NBan></NBan>". So a seller that is present but empty still appears in the invoice, whereas a
   * null seller in the parent omits the element.
   */
  public String toXml() {
    StringBuilder xml = new StringBuilder();
    xml.append("<NBan>");

    // Null fields are skipped. Non-null values go through XMLs.escapeXml, and the child order Ten,
    // MST, DChi, SDThoai, Fax follows the order of these blocks.
    if (sellerName != null) {
      xml.append("<Ten>");
      xml.append(XMLs.escapeXml(sellerName));
      xml.append("</Ten>");
    }

    if (sellerTaxCode != null) {
      xml.append("<MST>");
      xml.append(XMLs.escapeXml(sellerTaxCode));
      xml.append("</MST>");
    }

    if (sellerAddress != null) {
      xml.append("<DChi>");
      xml.append(XMLs.escapeXml(sellerAddress));
      xml.append("</DChi>");
    }

    if (sellerPhoneNumber != null) {
      xml.append("<SDThoai>");
      xml.append(XMLs.escapeXml(sellerPhoneNumber));
      xml.append("</SDThoai>");
    }

    if (sellerFax != null) {
      xml.append("<Fax>");
      xml.append(XMLs.escapeXml(sellerFax));
      xml.append("</Fax>");
    }

    xml.append("</NBan>");

    return xml.toString();
  }

  /**
   * The constructor is package-private, so outside code must use builder(). It performs no
   * validation and takes every value as given, including null.
   */
  VietnamInvoiceSellerResponse(
      String sellerName,
      String sellerTaxCode,
      String sellerAddress,
      String sellerPhoneNumber,
      String sellerFax) {
    this.sellerName = sellerName;
    this.sellerTaxCode = sellerTaxCode;
    this.sellerAddress = sellerAddress;
    this.sellerPhoneNumber = sellerPhoneNumber;
    this.sellerFax = sellerFax;
  }

  public static VietnamInvoiceSellerResponseBuilder builder() {
    return new VietnamInvoiceSellerResponseBuilder();
  }

  public String getSellerName() {
    return this.sellerName;
  }

  public String getSellerTaxCode() {
    return this.sellerTaxCode;
  }

  public String getSellerAddress() {
    return this.sellerAddress;
  }

  public String getSellerPhoneNumber() {
    return this.sellerPhoneNumber;
  }

  public String getSellerFax() {
    return this.sellerFax;
  }

  /**
   * Each setter overwrites its field and returns this, so the last call wins. Fields that are
   * never set stay null and are then left out of toXml.
   */
  public static class VietnamInvoiceSellerResponseBuilder {
    private String sellerName;
    private String sellerTaxCode;
    private String sellerAddress;
    private String sellerPhoneNumber;
    private String sellerFax;

    VietnamInvoiceSellerResponseBuilder() {
    }

    public VietnamInvoiceSellerResponseBuilder sellerName(String sellerName) {
      this.sellerName = sellerName;
      return this;
    }

    public VietnamInvoiceSellerResponseBuilder sellerTaxCode(String sellerTaxCode) {
      this.sellerTaxCode = sellerTaxCode;
      return this;
    }

    public VietnamInvoiceSellerResponseBuilder sellerAddress(String sellerAddress) {
      this.sellerAddress = sellerAddress;
      return this;
    }

    public VietnamInvoiceSellerResponseBuilder sellerPhoneNumber(String sellerPhoneNumber) {
      this.sellerPhoneNumber = sellerPhoneNumber;
      return this;
    }

    public VietnamInvoiceSellerResponseBuilder sellerFax(String sellerFax) {
      this.sellerFax = sellerFax;
      return this;
    }

    /**
     * build() can be called repeatedly; each call returns a new, independent seller object holding
     * the current values.
     */
    public VietnamInvoiceSellerResponse build() {
      return new VietnamInvoiceSellerResponse(
          sellerName,
          sellerTaxCode,
          sellerAddress,
          sellerPhoneNumber,
          sellerFax);
    }

    /**
     * Null fields print as "null". This is debug text, not XML.
     */
    public String toString() {
      return "VietnamInvoiceSellerResponse.VietnamInvoiceSellerResponseBuilder(sellerName="
          + sellerName
          + ", sellerTaxCode="
          + sellerTaxCode
          + ", sellerAddress="
          + sellerAddress
          + ", sellerPhoneNumber="
          + sellerPhoneNumber
          + ", sellerFax="
          + sellerFax
          + ")";
    }
  }
}
