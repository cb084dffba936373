/*
 * Sends templated mail by raising the ezymail_send_templated_mail event through the event handler
 * manager instead of delivering it directly. The settings service goes to the EcommerceMailService
 * base.
 */
package org.mideto.ecommerce.service;

import com.tvd12.ezyfox.util.EzyMapBuilder;

import java.util.List;
import java.util.Map;

import org.mideto.ezyplatform.event.EventHandlerManager;
import org.mideto.ezyplatform.service.SettingService;

public class CommonEcommerceMailService extends EcommerceMailService {

    private final EventHandlerManager eventHandlerManager;

    public CommonEcommerceMailService(
        EventHandlerManager eventHandlerManager,
        SettingService settingService
    ) {
        super(settingService);
        this.eventHandlerManager = eventHandlerManager;
    }

    @Override
    protected void doSenMail(
        List<String> toEmails,
        String templateName,
        Map<String, Object> parameters
    ) {
        // The event payload is a map with the keys templateName, toEmails and parameters, so
        // whatever handles the event must read those names.
        eventHandlerManager.handleEvent(
            "ezymail_send_templated_mail",
            EzyMapBuilder.mapBuilder()
                .put("templateName", templateName)
                .put("toEmails", toEmails)
                .put("parameters", parameters)
                .toMap()
        );
    }
}
