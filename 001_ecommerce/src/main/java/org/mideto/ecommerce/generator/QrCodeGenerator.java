/*
 * Contract for turning bank details, an amount and a message into QR payload text.
 */
package org.mideto.ecommerce.generator;

public interface QrCodeGenerator {

    String generate(
        String bankBinCode,
        String accountNumber,
        String amount,
        String message
    );
}
