// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.service.AdminContentTemplateService, written from the plug-in's callers.
package org.mideto.ezyplatform.admin.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.Properties;
import java.util.function.Supplier;

import org.mideto.ezyplatform.admin.model.AddContentTemplateModel;
import org.mideto.ezyplatform.entity.ContentTemplate;
import org.mideto.ezyplatform.entity.ContentTemplateStatus;
import org.mideto.ezyplatform.repo.ContentTemplateRepository;
import org.mideto.ezyplatform.service.ContentTemplateService;

@Service
public class AdminContentTemplateService extends ContentTemplateService {

    public AdminContentTemplateService(
        ContentTemplateRepository contentTemplateRepository
    ) {
        super(contentTemplateRepository);
    }

    // adds the template that the supplier makes when there is no template of the type and name yet
    public void addTemplateIfAbsent(
        String templateType,
        String templateName,
        Supplier<AddContentTemplateModel> modelSupplier
    ) {
        if (contentTemplateRepository
            .findByTemplateTypeAndTemplateName(templateType, templateName) != null
        ) {
            return;
        }
        AddContentTemplateModel model = modelSupplier.get();
        LocalDateTime now = LocalDateTime.now();
        ContentTemplate entity = new ContentTemplate();
        entity.setTemplateType(templateType);
        entity.setTemplateName(templateName);
        entity.setTitleTemplate(model.getTitleTemplate());
        entity.setContentTemplate(model.getContentTemplate());
        entity.setStatus(model.getStatus());
        entity.setCreatedAt(now);
        entity.setUpdatedAt(now);
        contentTemplateRepository.save(entity);
    }

    // the properties file (UTF-8, on the class path) holds the keys
    // "titleTemplate", "contentTemplate" and, optionally, "status" (default COMPLETED)
    public void addTemplateIfAbsentFromPropertiesFile(
        String templateType,
        String templateName,
        String propertiesFilePath
    ) {
        addTemplateIfAbsent(
            templateType,
            templateName,
            () -> {
                Properties properties = readProperties(propertiesFilePath);
                return AddContentTemplateModel.builder()
                    .templateName(templateName)
                    .titleTemplate(properties.getProperty("titleTemplate"))
                    .contentTemplate(properties.getProperty("contentTemplate"))
                    .status(
                        properties.getProperty(
                            "status",
                            ContentTemplateStatus.COMPLETED.toString()
                        )
                    )
                    .build();
            }
        );
    }

    private Properties readProperties(String filePath) {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        if (classLoader == null) {
            classLoader = getClass().getClassLoader();
        }
        try (InputStream inputStream = classLoader.getResourceAsStream(filePath)) {
            if (inputStream == null) {
                throw new IllegalArgumentException("not found template file: " + filePath);
            }
            Properties properties = new Properties();
            try (Reader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
                properties.load(reader);
            }
            return properties;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
