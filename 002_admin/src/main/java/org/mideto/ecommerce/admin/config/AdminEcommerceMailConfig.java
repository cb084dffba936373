/*
 * Seeds six MAIL content templates for order and payment events, each with a fixed subject line
 * and an HTML body. addMailTemplates registers each one through a supplier whose body calls
 * readMailTemplateContentOrDefault. That method loads ecommerce/ plus the full mail name plus
 * .html through the injected stream loader, and falls back to a short built-in text when loading
 * fails. Placeholders such as ${orderId}, ${orders} and ${formattedAmount} appear literally in the
 * stored subjects and bodies.
 */
package org.mideto.ecommerce.admin.config;

import com.tvd12.ezyfox.bean.EzyBeanConfig;
import com.tvd12.ezyfox.bean.annotation.EzyConfigurationAfter;
import com.tvd12.ezyfox.stream.EzyInputStreamLoader;
import com.tvd12.ezyfox.stream.EzyInputStreams;

import java.io.IOException;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.constant.EcommerceConstants;
import org.mideto.ezyplatform.admin.model.AddContentTemplateModel;
import org.mideto.ezyplatform.admin.service.AdminContentTemplateService;
import org.mideto.ezyplatform.entity.ContentTemplateStatus;
import org.mideto.ezyplatform.entity.ContentTemplateType;

@EzyConfigurationAfter
@AllArgsConstructor
public class AdminEcommerceMailConfig implements EzyBeanConfig {

    /**
     * Opens the HTML body files by path; used only by readMailTemplateContentOrDefault.
     */
    private final EzyInputStreamLoader inputStreamLoader;
    private final AdminContentTemplateService contentTemplateService;

    @Override
    public void config() {
        addMailTemplates();
    }

    private void addMailTemplates() {
        // Each model is built inside a lambda, so the lambda body, and with it the HTML file read,
        // runs only when the service invokes the supplier.
        contentTemplateService.addTemplateIfAbsent(
            ContentTemplateType.MAIL.toString(),
            "new_orders_for_managers",
            () -> AddContentTemplateModel.builder()
                .templateName("new_orders_for_managers")
                .titleTemplate("${orders} new orders need to review")
                .contentTemplate(
                    readMailTemplateContentOrDefault(
                        "new_orders_for_managers",
                        "${orders} new orders need to review"
                    )
                )
                .status(ContentTemplateStatus.COMPLETED.toString())
                .build()
        );
        // The order templates share one shape: a fixed subject, a body from the HTML file of the
        // same name, and a fallback that mentions Order#${orderId}.
        contentTemplateService.addTemplateIfAbsent(
            ContentTemplateType.MAIL.toString(),
            "order_approved",
            () -> AddContentTemplateModel.builder()
                .templateName("order_approved")
                .titleTemplate("Your order has been approved")
                .contentTemplate(
                    readMailTemplateContentOrDefault(
                        "order_approved",
                        "Order#${orderId} has been approved"
                    )
                )
                .status(ContentTemplateStatus.COMPLETED.toString())
                .build()
        );
        contentTemplateService.addTemplateIfAbsent(
            ContentTemplateType.MAIL.toString(),
            "order_created",
            () -> AddContentTemplateModel.builder()
                .templateName("order_created")
                .titleTemplate("Your order has been created")
                .contentTemplate(
                    readMailTemplateContentOrDefault(
                        "order_created",
                        "Order#${orderId} has been newly created"
                    )
                )
                .status(ContentTemplateStatus.COMPLETED.toString())
                .build()
        );
        contentTemplateService.addTemplateIfAbsent(
            ContentTemplateType.MAIL.toString(),
            "order_rejected",
            () -> AddContentTemplateModel.builder()
                .templateName("order_rejected")
                .titleTemplate("Your order has been rejected")
                .contentTemplate(
                    readMailTemplateContentOrDefault(
                        "order_rejected",
                        "Order#${orderId} has been rejected"
                    )
                )
                .status(ContentTemplateStatus.COMPLETED.toString())
                .build()
        );
        contentTemplateService.addTemplateIfAbsent(
            ContentTemplateType.MAIL.toString(),
            "order_reviewing",
            () -> AddContentTemplateModel.builder()
                .templateName("order_reviewing")
                .titleTemplate("Your order is under review")
                .contentTemplate(
                    readMailTemplateContentOrDefault(
                        "order_reviewing",
                        "Order#${orderId} is under review"
                    )
                )
                .status(ContentTemplateStatus.COMPLETED.toString())
                .build()
        );
        // Unlike the order templates, the payment fallback body refers to ${formattedAmount}
        // rather than ${orderId}.
        contentTemplateService.addTemplateIfAbsent(
            ContentTemplateType.MAIL.toString(),
            "payment_confirmation",
            () -> AddContentTemplateModel.builder()
                .templateName("payment_confirmation")
                .titleTemplate("Payment confirmation")
                .contentTemplate(
                    readMailTemplateContentOrDefault(
                        "payment_confirmation",
                        "We have received your payment of ${formattedAmount}"
                    )
                )
                .status(ContentTemplateStatus.COMPLETED.toString())
                .build()
        );
    }

    /**
     * Returns the UTF-8 text of ecommerce/ plus the mail full name plus .html, for example the
     * file for order_approved. Returns defaultContent when loading or reading throws an
     * IOException; other exceptions pass through to the caller.
     */
    private String readMailTemplateContentOrDefault(
        String templateName,
        String defaultContent
    ) {
        try {
            String templateFullName =
                EcommerceConstants.getMailTemplateFullName(templateName);
            // The name is expanded through the mail naming rule in EcommerceConstants, which is
            // separate from the letter and notification rules, so mail bodies are looked up under
            // their own file names.
            return EzyInputStreams.toStringUtf8(
                inputStreamLoader.load(
                    "ecommerce/" + templateFullName + ".html"
                )
            );
        } catch (IOException e) {
            // An unreadable file still yields a usable body, so startup continues and the template
            // gets the fallback text.
            return defaultContent;
        }
    }
}
