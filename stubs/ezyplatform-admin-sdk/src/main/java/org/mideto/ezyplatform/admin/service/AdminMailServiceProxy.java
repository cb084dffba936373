// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.service.AdminMailServiceProxy, written from the plug-in's callers.
// The host hands mails to its mail plug-in; here to the mail plug-in's stand-in, SendTemplatedMailEventHandler,
// which stores each mail (template name, receivers, parameters as JSON).
package org.mideto.ezyplatform.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import lombok.AllArgsConstructor;
import org.mideto.ezyplatform.admin.model.AdminMailModel;
import org.mideto.ezyplatform.event.SendTemplatedMailEventHandler;

@Service
@AllArgsConstructor
public class AdminMailServiceProxy {

    private final SendTemplatedMailEventHandler mailHandler;

    public void send(AdminMailModel model) {
        mailHandler.saveMail(model.getTemplateName(), model.getTo(), model.getParameters());
    }
}
