/*
 * Stores the list of exportable product fields as a content template of type
 * EXPORTABLE_DATA_FIELDS named product_item. The JSON is read from
 * ecommerce/product-exportable-fields.json before the service is called, and the supplier that
 * builds the template model captures that text.
 */
package org.mideto.ecommerce.admin.config;

import com.tvd12.ezyfox.bean.EzyBeanConfig;
import com.tvd12.ezyfox.bean.annotation.EzyConfigurationAfter;
import com.tvd12.ezyfox.stream.EzyInputStreamLoader;
import com.tvd12.ezyfox.stream.EzyInputStreams;
import com.tvd12.ezyfox.util.EzyLoggable;

import java.io.IOException;
import java.io.InputStream;

import lombok.AllArgsConstructor;

import org.mideto.ezyplatform.admin.model.AddContentTemplateModel;
import org.mideto.ezyplatform.admin.service.AdminContentTemplateService;
import org.mideto.ezyplatform.entity.ContentTemplateStatus;

@EzyConfigurationAfter
@AllArgsConstructor
public class AdminEcommerceTemplateConfigAfter
    extends EzyLoggable
    implements EzyBeanConfig {

    private final EzyInputStreamLoader inputStreamLoader;
    private final AdminContentTemplateService contentTemplateService;

    @Override
    public void config() {
        addProductItemExportableFieldsTemplate();
    }

    private void addProductItemExportableFieldsTemplate() {
        // Try-with-resources closes the stream whether the read succeeds or fails. The file is
        // read on every start, before the service is asked anything.
        try (
            InputStream inputStream = inputStreamLoader.load(
                "ecommerce/product-exportable-fields.json"
            )) {
            String content = EzyInputStreams.toStringUtf8(inputStream);
            contentTemplateService.addTemplateIfAbsent(
                "EXPORTABLE_DATA_FIELDS",
                "product_item",
                () -> AddContentTemplateModel.builder()
                    .templateName("product_item")
                    .titleTemplate("Product item exportable fields")
                    .contentTemplate(content)
                    .status(ContentTemplateStatus.COMPLETED.toString())
                    .build()
            );
        } catch (IOException e) {
            // An IOException is logged and swallowed, so startup continues without this template.
            logger.error("load product-exportable-fields.json error", e);
        }
    }
}
