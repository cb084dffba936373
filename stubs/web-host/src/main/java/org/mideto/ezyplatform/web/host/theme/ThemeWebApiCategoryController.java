// Stands in for the EzyPlatform web theme, which extends the plug-in's base controller WebApiCategoryController and registers it (under /api/v1/categories, as WebApiProductCategoryController already answers GET /api/v1/product-categories).
package org.mideto.ezyplatform.web.host.theme;

import com.tvd12.ezyhttp.server.core.annotation.Controller;

import org.mideto.ecommerce.web.controller.api.WebApiCategoryController;

@Controller("/api/v1/categories")
public class ThemeWebApiCategoryController extends WebApiCategoryController {}
