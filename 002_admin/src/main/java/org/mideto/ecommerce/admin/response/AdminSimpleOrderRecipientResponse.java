/*
 * Gives a short view of one order recipient, with contact details, type and status, for admin
 * responses; it is built with Lombok's builder and read through getters.
 */
package org.mideto.ecommerce.admin.response;

import lombok.Builder;
import lombok.Getter;
import org.mideto.ecommerce.entity.OrderRecipientStatus;
import org.mideto.ecommerce.entity.OrderRecipientType;

@Getter
@Builder
public class AdminSimpleOrderRecipientResponse {
    private String recipient;
    private String email;
    private String phoneNumber;
    private String address;
    private OrderRecipientType type;
    private OrderRecipientStatus status;
}
