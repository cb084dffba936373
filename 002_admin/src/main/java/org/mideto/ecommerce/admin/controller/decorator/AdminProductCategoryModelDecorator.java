/*
 * Admin-side singleton that reuses ProductCategoryModelDecorator unchanged. It supplies the admin
 * implementations of the media, category, category parent, category product media and product
 * media services, plus the admin converter, and adds no behaviour of its own.
 */
package org.mideto.ecommerce.admin.controller.decorator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.converter.AdminEcommerceModelToResponseConverter;
import org.mideto.ecommerce.admin.service.AdminProductCategoryParentService;
import org.mideto.ecommerce.admin.service.AdminProductCategoryProductMediaService;
import org.mideto.ecommerce.admin.service.AdminProductCategoryService;
import org.mideto.ecommerce.admin.service.AdminProductMediaService;
import org.mideto.ecommerce.controller.decorator.ProductCategoryModelDecorator;
import org.mideto.ezyplatform.admin.service.AdminMediaService;

@EzySingleton
public class AdminProductCategoryModelDecorator
    extends ProductCategoryModelDecorator {

    public AdminProductCategoryModelDecorator(
        AdminMediaService mediaService,
        AdminProductCategoryService productCategoryService,
        AdminProductCategoryParentService productCategoryParentService,
        AdminProductCategoryProductMediaService
            productCategoryProductMediaService,
        AdminProductMediaService productMediaService,
        AdminEcommerceModelToResponseConverter modelToResponseConverter
    ) {
        // All six dependencies go straight to the parent constructor in this order, and none is
        // kept on this class.
        super(
            mediaService,
            productCategoryService,
            productCategoryParentService,
            productCategoryProductMediaService,
            productMediaService,
            modelToResponseConverter
        );
    }
}
