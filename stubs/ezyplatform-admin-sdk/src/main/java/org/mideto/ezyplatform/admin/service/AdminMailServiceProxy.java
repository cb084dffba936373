// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.service.AdminMailServiceProxy, written from the plug-in's callers.
// The host hands mails to its mail plug-in; this stand-in stores each mail request
// (template name, receivers, parameters as JSON) in the table ezy_admin_mails.
package org.mideto.ezyplatform.admin.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyhttp.server.core.annotation.Service;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import org.mideto.ezyplatform.admin.entity.AdminMail;
import org.mideto.ezyplatform.admin.model.AdminMailModel;
import org.mideto.ezyplatform.admin.repo.AdminMailRepository;

@Service
@AllArgsConstructor
public class AdminMailServiceProxy {

    private final ObjectMapper objectMapper;
    private final AdminMailRepository mailRepository;

    public void send(AdminMailModel model) {
        AdminMail entity = new AdminMail();
        entity.setTemplateName(model.getTemplateName());
        entity.setToEmails(String.join(",", model.getTo()));
        try {
            entity.setParameters(objectMapper.writeValueAsString(model.getParameters()));
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("can not write mail parameters", e);
        }
        entity.setCreatedAt(LocalDateTime.now());
        mailRepository.save(entity);
    }
}
