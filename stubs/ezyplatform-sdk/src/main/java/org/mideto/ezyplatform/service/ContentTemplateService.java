// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.service.ContentTemplateService, written from the plug-in's callers.
// Templates (type, name, title template, content template) live in the table ezy_content_templates;
// "${name}" in a template is replaced by the parameter of that name.
package org.mideto.ezyplatform.service;

import java.util.Map;

import org.mideto.ezyplatform.data.TitleContent;
import org.mideto.ezyplatform.entity.ContentTemplate;
import org.mideto.ezyplatform.exception.ResourceNotFoundException;
import org.mideto.ezyplatform.model.ContentTemplateModel;
import org.mideto.ezyplatform.repo.ContentTemplateRepository;

public class ContentTemplateService {

    protected final ContentTemplateRepository contentTemplateRepository;

    public ContentTemplateService(ContentTemplateRepository contentTemplateRepository) {
        this.contentTemplateRepository = contentTemplateRepository;
    }

    public ContentTemplateModel getTemplateByTypeAndName(String templateType, String templateName) {
        ContentTemplate entity = contentTemplateRepository
            .findByTemplateTypeAndTemplateName(templateType, templateName);
        if (entity == null) {
            return null;
        }
        return ContentTemplateModel.builder()
            .id(entity.getId())
            .templateType(entity.getTemplateType())
            .templateName(entity.getTemplateName())
            .titleTemplate(entity.getTitleTemplate())
            .contentTemplate(entity.getContentTemplate())
            .build();
    }

    public TitleContent makeTitleContent(
        String templateType,
        String templateName,
        Map<String, Object> parameters
    ) {
        ContentTemplateModel template = getTemplateByTypeAndName(templateType, templateName);
        if (template == null) {
            throw new ResourceNotFoundException("contentTemplate");
        }
        return new TitleContent(
            fillTemplate(template.getTitleTemplate(), parameters),
            fillTemplate(template.getContentTemplate(), parameters)
        );
    }

    protected String fillTemplate(String template, Map<String, Object> parameters) {
        if (template == null) {
            return null;
        }
        String answer = template;
        for (Map.Entry<String, Object> entry : parameters.entrySet()) {
            answer = answer.replace(
                "${" + entry.getKey() + "}",
                String.valueOf(entry.getValue())
            );
        }
        return answer;
    }
}
