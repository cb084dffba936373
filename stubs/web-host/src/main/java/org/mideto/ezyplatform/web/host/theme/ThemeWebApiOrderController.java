// Stands in for the EzyPlatform web theme, which extends the plug-in's base controller WebApiOrderController and registers it.
package org.mideto.ezyplatform.web.host.theme;

import com.tvd12.ezyhttp.server.core.annotation.Controller;

import org.mideto.ecommerce.web.controller.api.WebApiOrderController;

@Controller("/api/v1")
public class ThemeWebApiOrderController extends WebApiOrderController {}
