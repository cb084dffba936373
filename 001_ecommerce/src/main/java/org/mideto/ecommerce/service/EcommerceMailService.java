/*
 * Sends an email for an order action. It collects distinct addresses from the order recipient and
 * the user, chooses a display name, looks up the template for the action and builds the template
 * parameters. It then hands everything to doSenMail, which a subclass implements to do the actual
 * delivery.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyfox.util.EzyMapBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.AllArgsConstructor;
import org.mideto.ecommerce.constant.EcommerceConstants;
import org.mideto.ecommerce.constant.OrderAction;
import org.mideto.ecommerce.model.OrderRecipientModel;
import org.mideto.ezyplatform.model.UserModel;
import org.mideto.ezyplatform.service.SettingService;

@AllArgsConstructor
public abstract class EcommerceMailService {

    private final SettingService settingService;

    /**
     * This is the subclass delivery hook. It receives an address list with no duplicates and no
     * blanks, in no defined order.
     */
    protected abstract void doSenMail(
        List<String> toEmails,
        String templateName,
        Map<String, Object> params
    );

    public void sendOrderActionMail(
        UserModel user,
        long orderId,
        OrderRecipientModel orderRecipient,
        OrderAction action) {
        String orderUserName = null;
        // A set is used so an address shared by the recipient and the user is mailed once; for
        // example, a@x on both gives a one-element list.
        Set<String> toEmails = new HashSet<>();
        if (orderRecipient != null) {
            String email = orderRecipient.getEmail();
            if (EzyStrings.isNotBlank(email)) {
                toEmails.add(email);
            }
            // The recipient's full name takes priority, and the user's name is used below only
            // when this is blank.
            orderUserName = orderRecipient.getFullName();
        }
        if (user != null) {
            String email = user.getEmail();
            if (EzyStrings.isNotBlank(email)) {
                toEmails.add(email);
            }
            if (EzyStrings.isBlank(orderUserName)) {
                orderUserName = user.getName();
            }
        }
        // With no usable address nothing is sent, and neither the template name nor the web URL is
        // looked up.
        if (!toEmails.isEmpty()) {
            String templateName = EcommerceConstants.getTemplateName(action);
            Map<String, Object> params = EzyMapBuilder.mapBuilder()
                .put("webUrl", settingService.getWebUrl())
                .put("username", orderUserName)
                .put("orderId", orderId)
                .toMap();
            // userUuid is added only when a user is given, so templates must handle it being
            // absent.
            if (user != null) {
                params.put("userUuid", user.getUuid());
            }
            doSenMail(
                new ArrayList<>(toEmails),
                templateName,
                params
            );
        }
    }
}
