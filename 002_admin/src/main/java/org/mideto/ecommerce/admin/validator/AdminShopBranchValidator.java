/*
 * Registers an admin singleton shop branch validator. It supplies AdminShopBranchService to the
 * checks inherited from ShopBranchValidator.
 */
package org.mideto.ecommerce.admin.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import org.mideto.ecommerce.admin.service.AdminShopBranchService;
import org.mideto.ecommerce.validator.ShopBranchValidator;

@EzySingleton
public class AdminShopBranchValidator extends ShopBranchValidator {

    public AdminShopBranchValidator(
        AdminShopBranchService branchService) {
        super(branchService);
    }
}
