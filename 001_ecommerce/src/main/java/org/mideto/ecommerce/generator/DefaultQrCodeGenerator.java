/*
 * Builds a payment QR payload from a bank BIN code, account number, amount and message as
 * tag-length-value fields: a two-digit tag, a two-digit length, then the value. Bank data nests
 * two levels deep under tag 38 and the message under tag 62. A 16-bit CRC over all the text before
 * it closes the payload as four hex digits.
 */
package org.mideto.ecommerce.generator;

import org.mideto.ezyplatform.util.Strings;

public class DefaultQrCodeGenerator implements QrCodeGenerator {

    @Override
    public String generate(
        String bankBinCode,
        String bankAccount,
        String amount,
        String message
    ) {
        StringBuilder result = new StringBuilder();

        // Null inputs become empty strings, so a null amount still yields the field 5400.
        String finalBankBinCode = Strings.emptyIfNull(bankBinCode);
        String finalAccount = Strings.emptyIfNull(bankAccount);
        String finalAmount = Strings.emptyIfNull(amount);
        String finalMessage = Strings.emptyIfNull(message);

        /* VERSION, METHOD */
        result.append("000201").append("010212");

        /* DATA BANK */
        StringBuilder lv11 = new StringBuilder();
        lv11.append("0010A000000727");

        StringBuilder lv12 = new StringBuilder();
        lv12.append("00").append(String.format("%02d", finalBankBinCode.length())).append(finalBankBinCode);
        lv12.append("01").append(String.format("%02d", finalAccount.length())).append(finalAccount);
        // The inner length counts the whole nested block: BIN "123456" and account "0123456789"
        // give 10 + 14 = 24 characters, written as 0124.
        lv11.append("01").append(String.format("%02d", lv12.length())).append(lv12);
        lv11.append("0208QRIBFTTA");
        result.append("38").append(String.format("%02d", lv11.length())).append(lv11);

        /* CURRENCY */
        result.append("5303704");

        /* AMOUNT */
        result.append("54").append(String.format("%02d", finalAmount.length())).append(finalAmount);

        /* COUNTRY */
        result.append("5802VN");


        StringBuilder lv21 = new StringBuilder();
        lv21.append("08").append(String.format("%02d",finalMessage.length())).append(finalMessage);

        result.append("62").append(String.format("%02d", lv21.length())).append(lv21);


        // This tag and length are appended before the checksum is computed, because the CRC covers
        // them too.
        result.append("6304");
        String checksum = generateCheckSum(result.toString()).toUpperCase();
        // toHexString drops leading zeros: a CRC of 0x0A3F gives A3F, which this loop pads to
        // 0A3F.
        for (int i = checksum.length(); i < 4; ++i) {
            result.append("0");
        }
        result.append(checksum);
        return result.toString();
    }

    private static String generateCheckSum(String payLoad) {
        //Init CRC
        int crc = 0xFFFF;
        //Define polynomial Use for CRC
        int polynomial = 0x1021;
        //Convert to payLoad CRC to byte and do checksum
        byte[] bytes = payLoad.getBytes();
        for (byte b : bytes) {
            for (int i = 0; i < 8; i++) {
                // The CRC uses polynomial 0x1021, starts at 0xFFFF and reads bits most significant
                // first. When the data bit differs from CRC bit 15, the shifted CRC is XORed with
                // the polynomial.
                boolean bit = ((b >> (7 - i) & 1) == 1);
                boolean c15 = ((crc >> 15 & 1) == 1);
                crc <<= 1;
                if (c15 ^ bit) {
                    crc ^= polynomial;
                }
            }
        }
        //Keep the lower 16 bits
        crc &= 0xffff;
        //Convert CRC to Hexa;
        return Integer.toHexString(crc);
    }
}
