// Stands in for the EzyPlatform mail plug-in's (ezymail's) "ezymail_send_templated_mail" event handler, which both
// hosts register: it stores each mail (template name, receivers, parameters as JSON) as a Mail and sends nothing.
// The admin host's AdminMailServiceProxy hands its mails here too.
package org.mideto.ezyplatform.event;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.mideto.ezyplatform.entity.Mail;
import org.mideto.ezyplatform.repo.MailRepository;

@EzySingleton
@AllArgsConstructor
@SuppressWarnings("unchecked")
public class SendTemplatedMailEventHandler
    extends AbstractEventHandler<Map<String, Object>, Object> {

    private final ObjectMapper objectMapper;
    private final MailRepository mailRepository;

    @Override
    public String getEventName() {
        return "ezymail_send_templated_mail";
    }

    @Override
    protected void processEventData(Map<String, Object> data) {
        saveMail(
            (String) data.get("templateName"),
            (Collection<String>) data.get("toEmails"),
            (Map<String, Object>) data.get("parameters")
        );
    }

    public void saveMail(String templateName, Collection<String> toEmails, Map<String, Object> parameters) {
        Mail entity = new Mail();
        entity.setTemplateName(templateName);
        entity.setToEmails(String.join(",", toEmails));
        try {
            entity.setParameters(objectMapper.writeValueAsString(parameters));
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("can not write mail parameters", e);
        }
        entity.setCreatedAt(LocalDateTime.now());
        mailRepository.save(entity);
    }
}
