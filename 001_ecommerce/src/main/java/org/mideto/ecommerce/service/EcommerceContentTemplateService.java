/*
 * Returns the text of the content template of type EXPORTABLE_DATA_FIELDS named product_item, or
 * null when that template does not exist.
 */
package org.mideto.ecommerce.service;

import lombok.AllArgsConstructor;
import org.mideto.ezyplatform.model.ContentTemplateModel;
import org.mideto.ezyplatform.service.ContentTemplateService;

@AllArgsConstructor
public class EcommerceContentTemplateService {

    private final ContentTemplateService contentTemplateService;

    public String getProductItemExportableFields() {
        ContentTemplateModel contentTemplate =
            contentTemplateService.getTemplateByTypeAndName(
                "EXPORTABLE_DATA_FIELDS",
                "product_item"
            );
        return contentTemplate != null ? contentTemplate.getContentTemplate() : null;
    }
}
