// Stands in for the EzyPlatform web theme, which extends the plug-in's base controller WebApiProductOrderController and registers it.
package org.mideto.ezyplatform.web.host.theme;

import com.tvd12.ezyhttp.server.core.annotation.Controller;

import org.mideto.ecommerce.web.controller.api.WebApiProductOrderController;

@Controller("/api/v1")
public class ThemeWebApiProductOrderController extends WebApiProductOrderController {}
