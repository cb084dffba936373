/*
 * Checks an admin save-settings request and collects each failing field into a map of field name
 * to error code. It then throws one HttpBadRequestException carrying all of them.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzyCollections;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.mideto.ecommerce.admin.request.AdminSaveSettingsRequest;
import org.mideto.ezyplatform.validator.DefaultValidator;

@EzySingleton
public class AdminSettingsValidator {

    public void validate(AdminSaveSettingsRequest request) {
        Collection<String> orderManagementEmails =
            request.getOrderManagementEmails();
        Map<String, String> errors = new HashMap<String, String>();
        // The do-while(false) block lets a break skip the remaining email checks, so an empty list
        // passes with no error.
        do {
            if (EzyCollections.isEmpty(orderManagementEmails)) { break; }
            // More than 15 addresses fails with tooMany, so a list of 16 is rejected without any
            // format check.
            if (orderManagementEmails.size() > 15) {
                errors.put("orderManagementEmails", "tooMany");
                break;
            }
            for (String email : orderManagementEmails) {
                if (!DefaultValidator.isValidEmail(email)) {
                    errors.put("orderManagementEmails", "invalid");
                    // This break leaves only the for loop, because a single bad address is enough
                    // to record invalid.
                    break;
                }
            }
        } while (false);
        // Each of these values must be positive, so zero fails just as a negative value does.
        if (request.getNotifyNewOrdersPeriod() <= 0) {
            errors.put("notifyNewOrdersPeriod", "invalid");
        }
        if (request.getNewInProductsShowTime() <= 0) {
            errors.put("newInProductsShowTime", "invalid");
        }
        if (request.getPaymentConfirmationPeriodInMinutes() <= 0) {
            errors.put("paymentConfirmationPeriodInMinutes", "invalid");
        }
        // Errors from all checks are reported together. For example, 20 emails and a zero period
        // yield two entries.
        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }
}
