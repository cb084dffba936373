/*
 * Seeds six LETTER content templates, one per order or payment event, each read from a properties
 * file under ecommerce/ whose name comes from the letter naming rule in EcommerceConstants.
 */
package org.mideto.ecommerce.admin.config;

import com.tvd12.ezyfox.bean.EzyBeanConfig;
import com.tvd12.ezyfox.bean.annotation.EzyConfigurationAfter;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.constant.EcommerceConstants;
import org.mideto.ezyplatform.admin.service.AdminContentTemplateService;
import org.mideto.ezyplatform.entity.ContentTemplateType;

@EzyConfigurationAfter
@AllArgsConstructor
public class AdminEcommerceLetterConfig implements EzyBeanConfig {

    private final AdminContentTemplateService contentTemplateService;

    @Override
    public void config() {
        addTemplate("order_approved");
        addTemplate("order_created");
        addTemplate("order_rejected");
        addTemplate("order_reviewing");
        addTemplate("payment_confirmation");
        addTemplate("new_orders_for_managers");
    }

    /**
     * For a name such as order_created, builds the path ecommerce/ plus the full letter name plus
     * .properties, and passes the short name, not the full one, to the service as the template
     * key.
     */
    private void addTemplate(String templateName) {
        String templateFullName =
            EcommerceConstants.getLetterTemplateFullName(templateName);
        String propertiesFilePath =
            "ecommerce/" + templateFullName + ".properties";
        contentTemplateService.addTemplateIfAbsentFromPropertiesFile(
            ContentTemplateType.LETTER.toString(),
            templateName,
            propertiesFilePath
        );
    }
}
