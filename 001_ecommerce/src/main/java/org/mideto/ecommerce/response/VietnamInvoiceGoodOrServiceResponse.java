/*
 * Holds one goods-or-service line of a Vietnamese invoice and renders it as an XML fragment. The
 * package-private constructor generates a Lombok builder, and that builder sets the values once.
 * After that they are only read, through the getters or through toXml. toXml writes the fields in
 * a fixed order inside a single HHDVu element and skips each one that is null, so the output shows
 * exactly which builder values were non-null. The fragment has no XML declaration or namespace.
 */
package org.mideto.ecommerce.response;

import java.math.BigInteger;

import lombok.Builder;
import org.mideto.ecommerce.util.XMLs;

/**
 * Sản phẩm, dịch vụ
 */
@SuppressWarnings({"unused"})
public class VietnamInvoiceGoodOrServiceResponse {

  private String itemType;

  private Integer itemOrder;

  private String itemCode;

  private String itemName;

  private String colorCode;

  private String colorName;

  private String size;

  private String unit;

  // Quantity is the only count kept as a number. Prices, rates and amounts are strings, so their
  // format (decimal separator, scale, sign) is whatever the caller passed in and is never checked
  // here.
  private BigInteger quantity;

  private String unitPrice;

  private String discountRate;

  private String discountAmount;

  private String amountBeforeTax;

  private String vatRate;

  // Builds the fragment in one pass over the fields. A child is written only when its field is
  // non-null, and an empty string still produces an empty element such as <Ten></Ten>. Example:
  // with only itemOrder 1 and quantity 3 set, the result is
  // <HHDVu><STT>1</STT><SLuong>3</SLuong></HHDVu>.
  public String toXml() {
    var xml = new StringBuilder();
    xml.append("<HHDVu>");

    // The order of these blocks fixes the order of child elements in the output, so moving a block
    // moves its element in the XML.
    if (this.itemType != null) {
      xml.append("<THHDVu>");
      xml.append(XMLs.escapeXml(this.itemType));
      xml.append("</THHDVu>");
    }
    if (this.itemOrder != null) {
      xml.append("<STT>");
      // The two numeric fields are appended through toString without escapeXml. Integer and
      // BigInteger text holds only digits and an optional minus sign, so there is nothing to
      // escape.
      xml.append(this.itemOrder);
      xml.append("</STT>");
    }
    if (this.itemCode != null) {
      xml.append("<MHHDVu>");
      xml.append(XMLs.escapeXml(this.itemCode));
      xml.append("</MHHDVu>");
    }
    if (this.itemName != null) {
      xml.append("<Ten>");
      xml.append(XMLs.escapeXml(this.itemName));
      xml.append("</Ten>");
    }
    if (this.colorCode != null) {
      xml.append("<MMau>");
      xml.append(XMLs.escapeXml(this.colorCode));
      xml.append("</MMau>");
    }
    if (this.colorName != null) {
      xml.append("<TMau>");
      xml.append(XMLs.escapeXml(this.colorName));
      xml.append("</TMau>");
    }
    if (this.size != null) {
      xml.append("<KThuoc>");
      xml.append(XMLs.escapeXml(this.size));
      xml.append("</KThuoc>");
    }
    if (this.unit != null) {
      xml.append("<DVTinh>");
      xml.append(XMLs.escapeXml(this.unit));
      xml.append("</DVTinh>");
    }
    if (this.quantity != null) {
      xml.append("<SLuong>");
      xml.append(this.quantity);
      xml.append("</SLuong>");
    }
    if (this.unitPrice != null) {
      xml.append("<DGia>");
      xml.append(XMLs.escapeXml(this.unitPrice));
      xml.append("</DGia>");
    }
    if (this.discountRate != null) {
      xml.append("<TLCKhau>");
      xml.append(XMLs.escapeXml(this.discountRate));
      xml.append("</TLCKhau>");
    }
    if (this.discountAmount != null) {
      xml.append("<STCKhau>");
      xml.append(XMLs.escapeXml(this.discountAmount));
      xml.append("</STCKhau>");
    }
    if (this.amountBeforeTax != null) {
      xml.append("<ThTien>");
      xml.append(XMLs.escapeXml(this.amountBeforeTax));
      xml.append("</ThTien>");
    }
    if (this.vatRate != null) {
      xml.append("<TSuat>");
      xml.append(XMLs.escapeXml(this.vatRate));
      xml.append("</TSuat>");
    }

    // With every field null the method still returns the bare <HHDVu></HHDVu> pair, never an empty
    // string.
    xml.append("</HHDVu>");

    return xml.toString();
  }

  // The constructor is package-private, so code outside this package creates instances only
  // through the generated builder(). Each argument is stored as given, with no null or format
  // checks.
  @Builder
  VietnamInvoiceGoodOrServiceResponse(
      String itemType,
      Integer itemOrder,
      String itemCode,
      String itemName,
      String colorCode,
      String colorName,
      String size,
      String unit,
      BigInteger quantity,
      String unitPrice,
      String discountRate,
      String discountAmount,
      String amountBeforeTax,
      String vatRate) {
    this.itemType = itemType;
    this.itemOrder = itemOrder;
    this.itemCode = itemCode;
    this.itemName = itemName;
    this.colorCode = colorCode;
    this.colorName = colorName;
    this.size = size;
    this.unit = unit;
    this.quantity = quantity;
    this.unitPrice = unitPrice;
    this.discountRate = discountRate;
    this.discountAmount = discountAmount;
    this.amountBeforeTax = amountBeforeTax;
    this.vatRate = vatRate;
  }

  public String getItemType() {
    return this.itemType;
  }

  public Integer getItemOrder() {
    return this.itemOrder;
  }

  public String getItemCode() {
    return this.itemCode;
  }

  public String getItemName() {
    return this.itemName;
  }

  public String getColorCode() {
    return this.colorCode;
  }

  public String getColorName() {
    return this.colorName;
  }

  public String getSize() {
    return this.size;
  }

  public String getUnit() {
    return this.unit;
  }

  public BigInteger getQuantity() {
    return this.quantity;
  }

  public String getUnitPrice() {
    return this.unitPrice;
  }

  public String getDiscountRate() {
    return this.discountRate;
  }

  public String getDiscountAmount() {
    return this.discountAmount;
  }

  public String getAmountBeforeTax() {
    return this.amountBeforeTax;
  }

  public String getVatRate() {
    return this.vatRate;
  }
}
