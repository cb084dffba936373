/*
 * Holds the data of one invoice and turns it into a single XML string. Callers fill a
 * VietnamInvoiceResponseBuilder, call build(), then call toXml(). toXml writes a fixed sequence of
 * elements inside an HDon root and skips any field that is null. It also appends, unchanged, the
 * XML that the nested seller, buyer, item, payment-summary, extra-information and QR objects
 * produce for themselves. The shop, order and approval fields travel with the object and are
 * readable through getters, but they are never written into the XML.
 */
package org.mideto.ecommerce.response;

import java.util.List;

import org.mideto.ecommerce.util.XMLs;

public class VietnamInvoiceResponse {
  /**
   * These three fields are kept only for callers, through the getters; toXml ignores them. A
   * builder that never sets them leaves each at 0.
   */
  private long shopId;
  private long orderId;
  private long orderApprovedAt;

  /**
   * Every string field is optional. toXml emits a field's element only when the field is non-null,
   * so a null value drops the element entirely.
   */
  private String version;
  private String invoiceTitle;
  private String invoiceSeriesPrefix;
  private String invoiceSeries;
  private String invoiceNumber;
  private String invoiceDate;
  private String currencyUnit;
  private String exchangeRate;
  private String paymentMethod;
  private String authorizedTaxCode;

  private VietnamInvoiceSellerResponse seller;
  private VietnamInvoiceBuyerResponse buyer;
  /**
   * Both lists are held by the reference passed to the builder, with no copy. Changes made to such
   * a list after build() still show up in later toXml output.
   */
  private List<VietnamInvoiceGoodOrServiceResponse> goodOrServices;
  private VietnamInvoicePaymentSummaryResponse paymentSummary;
  private List<VietnamInvoiceAdditionalInformationResponse> additionalInformationList;
  private VietnamInvoiceQrCodeDataResponse qrCodeData;

  /**
   * Always puts the XML declaration in front; it behaves exactly like toXml(true).
   */
  public String toXml() {
    return toXml(true);
  }

  /**
   * Builds the result in one StringBuilder, with no whitespace or line breaks between elements.
   * Pass false to get a fragment without the declaration. Example: with every field null and
   * includeXmlTag false, the result is exactly "<HDon></HDon>". With true, the declaration is
   * placed directly in front of that, on the same line.
   */
  public String toXml(boolean includeXmlTag) {
    StringBuilder xml = new StringBuilder();
    if (includeXmlTag) {
      xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    }

    xml.append("<HDon>");

    // The output order of the elements is the order of these if-blocks, so moving a block moves
    // its element in the XML.
    if (version != null) {
      xml.append("<Version>");
      // Scalar text values pass through XMLs.escapeXml before they are appended. The nested
      // objects further down are appended exactly as their own toXml returns them, with no second
      // pass here.
      xml.append(XMLs.escapeXml(version));
      xml.append("</Version>");
    }

    if (invoiceTitle != null) {
      xml.append("<TieuDe>");
      xml.append(XMLs.escapeXml(invoiceTitle));
      xml.append("</TieuDe>");
    }

    if (invoiceSeriesPrefix != null) {
      xml.append("<KHMSHDon>");
      xml.append(XMLs.escapeXml(invoiceSeriesPrefix));
      xml.append("</KHMSHDon>");
    }

    if (invoiceSeries != null) {
      xml.append("<KHHDon>");
      xml.append(XMLs.escapeXml(invoiceSeries));
      xml.append("</KHHDon>");
    }

    if (invoiceNumber != null) {
      xml.append("<SHDon>");
      xml.append(XMLs.escapeXml(invoiceNumber));
      xml.append("</SHDon>");
    }

    if (invoiceDate != null) {
      xml.append("<NLap>");
      xml.append(XMLs.escapeXml(invoiceDate));
      xml.append("</NLap>");
    }

    if (currencyUnit != null) {
      xml.append("<DVTTe>");
      xml.append(XMLs.escapeXml(currencyUnit));
      xml.append("</DVTTe>");
    }

    if (exchangeRate != null) {
      xml.append("<TGia>");
      xml.append(XMLs.escapeXml(exchangeRate));
      xml.append("</TGia>");
    }

    if (paymentMethod != null) {
      xml.append("<HTTToan>");
      xml.append(XMLs.escapeXml(paymentMethod));
      xml.append("</HTTToan>");
    }

    if (authorizedTaxCode != null) {
      xml.append("<MSTNguoiMua>");
      xml.append(XMLs.escapeXml(authorizedTaxCode));
      xml.append("</MSTNguoiMua>");
    }

    if (seller != null) {
      // seller.toXml supplies its own wrapping element. It is placed after all scalar fields and
      // before the buyer.
      xml.append(seller.toXml());
    }

    if (buyer != null) {
      xml.append(buyer.toXml());
    }

    // A null list and an empty list both leave out the DSHHDVu wrapper entirely. A null entry
    // inside a non-empty list throws NullPointerException when item.toXml() is called on it.
    if (goodOrServices != null && !goodOrServices.isEmpty()) {
      xml.append("<DSHHDVu>");
      for (VietnamInvoiceGoodOrServiceResponse item : goodOrServices) {
        xml.append(item.toXml());
      }
      xml.append("</DSHHDVu>");
    }

    if (paymentSummary != null) {
      xml.append(paymentSummary.toXml());
    }

    // Uses the same rule as the item list: a null or empty list writes no TTKhac element at all.
    if (additionalInformationList != null && !additionalInformationList.isEmpty()) {
      xml.append("<TTKhac>");
      for (VietnamInvoiceAdditionalInformationResponse item : additionalInformationList) {
        xml.append(item.toXml());
      }
      xml.append("</TTKhac>");
    }

    // The QR data is the last child before the root element closes.
    if (qrCodeData != null) {
      xml.append(qrCodeData.toXml());
    }

    xml.append("</HDon>");

    return xml.toString();
  }

  /**
   * The constructor is package-private, so code outside this package has to go through builder().
   * It stores every argument as given, with no null checks or validation.
   */
  VietnamInvoiceResponse(
      long shopId,
      long orderId,
      long orderApprovedAt,
      String version,
      String invoiceTitle,
      String invoiceSeriesPrefix,
      String invoiceSeries,
      String invoiceNumber,
      String invoiceDate,
      String currencyUnit,
      String exchangeRate,
      String paymentMethod,
      String authorizedTaxCode,
      VietnamInvoiceSellerResponse seller,
      VietnamInvoiceBuyerResponse buyer,
      List<VietnamInvoiceGoodOrServiceResponse> goodOrServices,
      VietnamInvoicePaymentSummaryResponse paymentSummary,
      List<VietnamInvoiceAdditionalInformationResponse> additionalInformationList,
      VietnamInvoiceQrCodeDataResponse qrCodeData) {
    this.shopId = shopId;
    this.orderId = orderId;
    this.orderApprovedAt = orderApprovedAt;
    this.version = version;
    this.invoiceTitle = invoiceTitle;
    this.invoiceSeriesPrefix = invoiceSeriesPrefix;
    this.invoiceSeries = invoiceSeries;
    this.invoiceNumber = invoiceNumber;
    this.invoiceDate = invoiceDate;
    this.currencyUnit = currencyUnit;
    this.exchangeRate = exchangeRate;
    this.paymentMethod = paymentMethod;
    this.authorizedTaxCode = authorizedTaxCode;
    this.seller = seller;
    this.buyer = buyer;
    this.goodOrServices = goodOrServices;
    this.paymentSummary = paymentSummary;
    this.additionalInformationList = additionalInformationList;
    this.qrCodeData = qrCodeData;
  }

  /**
   * Returns a new builder on each call, so separate invoices never share builder state.
   */
  public static VietnamInvoiceResponseBuilder builder() {
    return new VietnamInvoiceResponseBuilder();
  }

  public long getShopId() {
    return this.shopId;
  }

  public long getOrderId() {
    return this.orderId;
  }

  public long getOrderApprovedAt() {
    return this.orderApprovedAt;
  }

  public String getVersion() {
    return this.version;
  }

  public String getInvoiceTitle() {
    return this.invoiceTitle;
  }

  public String getInvoiceSeriesPrefix() {
    return this.invoiceSeriesPrefix;
  }

  public String getInvoiceSeries() {
    return this.invoiceSeries;
  }

  public String getInvoiceNumber() {
    return this.invoiceNumber;
  }

  public String getInvoiceDate() {
    return this.invoiceDate;
  }

  public String getCurrencyUnit() {
    return this.currencyUnit;
  }

  public String getExchangeRate() {
    return this.exchangeRate;
  }

  public String getPaymentMethod() {
    return this.paymentMethod;
  }

  public String getAuthorizedTaxCode() {
    return this.authorizedTaxCode;
  }

  public VietnamInvoiceSellerResponse getSeller() {
    return this.seller;
  }

  public VietnamInvoiceBuyerResponse getBuyer() {
    return this.buyer;
  }

  public List<VietnamInvoiceGoodOrServiceResponse> getGoodOrServices() {
    return this.goodOrServices;
  }

  public VietnamInvoicePaymentSummaryResponse getPaymentSummary() {
    return this.paymentSummary;
  }

  public List<VietnamInvoiceAdditionalInformationResponse> getAdditionalInformationList() {
    return this.additionalInformationList;
  }

  public VietnamInvoiceQrCodeDataResponse getQrCodeData() {
    return this.qrCodeData;
  }

  /**
   * A mutable accumulator. Each setter overwrites its field and returns the same builder for
   * chaining, so the last call for a field wins. Fields that are never set stay null, or 0 for the
   * longs.
   */
  public static class VietnamInvoiceResponseBuilder {
    private long shopId;
    private long orderId;
    private long orderApprovedAt;

    private String version;
    private String invoiceTitle;
    private String invoiceSeriesPrefix;
    private String invoiceSeries;
    private String invoiceNumber;
    private String invoiceDate;
    private String currencyUnit;
    private String exchangeRate;
    private String paymentMethod;
    private String authorizedTaxCode;

    private VietnamInvoiceSellerResponse seller;
    private VietnamInvoiceBuyerResponse buyer;
    private List<VietnamInvoiceGoodOrServiceResponse> goodOrServices;
    private VietnamInvoicePaymentSummaryResponse paymentSummary;
    private List<VietnamInvoiceAdditionalInformationResponse> additionalInformationList;
    private VietnamInvoiceQrCodeDataResponse qrCodeData;

    VietnamInvoiceResponseBuilder() {
    }

    public VietnamInvoiceResponseBuilder shopId(long shopId) {
      this.shopId = shopId;
      return this;
    }

    public VietnamInvoiceResponseBuilder orderId(long orderId) {
      this.orderId = orderId;
      return this;
    }

    public VietnamInvoiceResponseBuilder orderApprovedAt(long orderApprovedAt) {
      this.orderApprovedAt = orderApprovedAt;
      return this;
    }

    public VietnamInvoiceResponseBuilder version(String version) {
      this.version = version;
      return this;
    }

    public VietnamInvoiceResponseBuilder invoiceTitle(String invoiceTitle) {
      this.invoiceTitle = invoiceTitle;
      return this;
    }

    public VietnamInvoiceResponseBuilder invoiceSeriesPrefix(String invoiceSeriesPrefix) {
      this.invoiceSeriesPrefix = invoiceSeriesPrefix;
      return this;
    }

    public VietnamInvoiceResponseBuilder invoiceSeries(String invoiceSeries) {
      this.invoiceSeries = invoiceSeries;
      return this;
    }

    public VietnamInvoiceResponseBuilder invoiceNumber(String invoiceNumber) {
      this.invoiceNumber = invoiceNumber;
      return this;
    }

    public VietnamInvoiceResponseBuilder invoiceDate(String invoiceDate) {
      this.invoiceDate = invoiceDate;
      return this;
    }

    public VietnamInvoiceResponseBuilder currencyUnit(String currencyUnit) {
      this.currencyUnit = currencyUnit;
      return this;
    }

    public VietnamInvoiceResponseBuilder exchangeRate(String exchangeRate) {
      this.exchangeRate = exchangeRate;
      return this;
    }

    public VietnamInvoiceResponseBuilder paymentMethod(String paymentMethod) {
      this.paymentMethod = paymentMethod;
      return this;
    }

    public VietnamInvoiceResponseBuilder authorizedTaxCode(String authorizedTaxCode) {
      this.authorizedTaxCode = authorizedTaxCode;
      return this;
    }

    public VietnamInvoiceResponseBuilder seller(VietnamInvoiceSellerResponse seller) {
      this.seller = seller;
      return this;
    }

    public VietnamInvoiceResponseBuilder buyer(VietnamInvoiceBuyerResponse buyer) {
      this.buyer = buyer;
      return this;
    }

    public VietnamInvoiceResponseBuilder goodOrServices(List<VietnamInvoiceGoodOrServiceResponse> goodOrServices) {
      this.goodOrServices = goodOrServices;
      return this;
    }

    public VietnamInvoiceResponseBuilder paymentSummary(VietnamInvoicePaymentSummaryResponse paymentSummary) {
      this.paymentSummary = paymentSummary;
      return this;
    }

    public VietnamInvoiceResponseBuilder additionalInformationList(
        List<VietnamInvoiceAdditionalInformationResponse> additionalInformationList) {
      this.additionalInformationList = additionalInformationList;
      return this;
    }

    public VietnamInvoiceResponseBuilder qrCodeData(VietnamInvoiceQrCodeDataResponse qrCodeData) {
      this.qrCodeData = qrCodeData;
      return this;
    }

    /**
     * build() may be called more than once. Each call creates a new response, but all of them
     * share the nested objects and lists the builder currently holds.
     */
    public VietnamInvoiceResponse build() {
      return new VietnamInvoiceResponse(
          shopId,
          orderId,
          orderApprovedAt,
          version,
          invoiceTitle,
          invoiceSeriesPrefix,
          invoiceSeries,
          invoiceNumber,
          invoiceDate,
          currencyUnit,
          exchangeRate,
          paymentMethod,
          authorizedTaxCode,
          seller,
          buyer,
          goodOrServices,
          paymentSummary,
          additionalInformationList,
          qrCodeData);
    }

    /**
     * String concatenation prints null fields as "null" and prints nested objects through their
     * own toString. The text is not XML and is unrelated to the toXml output.
     */
    public String toString() {
      return "VietnamInvoiceResponse.VietnamInvoiceResponseBuilder(shopId=" + shopId
          + ", orderId=" + orderId
          + ", orderApprovedAt=" + orderApprovedAt
          + ", version=" + version
          + ", invoiceTitle=" + invoiceTitle
          + ", invoiceSeriesPrefix=" + invoiceSeriesPrefix
          + ", invoiceSeries=" + invoiceSeries
          + ", invoiceNumber=" + invoiceNumber
          + ", invoiceDate=" + invoiceDate
          + ", currencyUnit=" + currencyUnit
          + ", exchangeRate=" + exchangeRate
          + ", paymentMethod=" + paymentMethod
          + ", authorizedTaxCode=" + authorizedTaxCode
          + ", seller=" + seller
          + ", buyer=" + buyer
          + ", goodOrServices=" + goodOrServices
          + ", paymentSummary=" + paymentSummary
          + ", additionalInformationList=" + additionalInformationList
          + ", qrCodeData=" + qrCodeData
          + ")";
    }
  }
}
