/*
 * Declares the HTML content type for three editable product metadata names: policy, technical
 * specifications and user manual. They are added to the inherited name-to-type map when the bean
 * is constructed.
 */
package org.mideto.ecommerce.admin.manager;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.util.EzyMapBuilder;

import org.mideto.ezyplatform.constant.CommonContentType;
import org.mideto.ezyplatform.manager.EditableMetadataManager;

@EzySingleton
public class AdminEditableProductMetadataManager
    extends EditableMetadataManager {

    public AdminEditableProductMetadataManager() {
        // putAll adds these three entries on top of any the parent map already holds, and it
        // replaces any entry that has the same name.
        this.metadataTypeByName.putAll(
            EzyMapBuilder
                .mapBuilder()
                .put(
                    "policy",
                    CommonContentType.HTML.toString()
                )
                .put(
                    "technical_specifications",
                    CommonContentType.HTML.toString()
                )
                .put(
                    "user_manual",
                    CommonContentType.HTML.toString()
                )
                .toMap()
        );
    }
}
