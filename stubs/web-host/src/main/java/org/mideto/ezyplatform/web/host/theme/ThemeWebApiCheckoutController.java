// Stands in for the EzyPlatform web theme, which extends the plug-in's base controller WebApiCheckoutController and registers it.
package org.mideto.ezyplatform.web.host.theme;

import com.tvd12.ezyhttp.server.core.annotation.Controller;

import org.mideto.ecommerce.web.controller.api.WebApiCheckoutController;

@Controller("/api/v1")
public class ThemeWebApiCheckoutController extends WebApiCheckoutController {}
