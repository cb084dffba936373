/*
 * Provides the shared ShopBranchControllerService to the web module, built from
 * WebShopBranchService and the web branch decorator; all behaviour is inherited.
 */
package org.mideto.ecommerce.web.controller.service;

import com.tvd12.ezyhttp.server.core.annotation.Service;

import org.mideto.ecommerce.controller.service.ShopBranchControllerService;
import org.mideto.ecommerce.web.controller.decorator.WebShopBranchModelDecorator;

@Service
public class WebShopBranchControllerService extends ShopBranchControllerService {

    public WebShopBranchControllerService(
        WebShopBranchService branchService,
        WebShopBranchModelDecorator branchModelDecorator
    ) {
        super(branchService, branchModelDecorator);
    }
}
