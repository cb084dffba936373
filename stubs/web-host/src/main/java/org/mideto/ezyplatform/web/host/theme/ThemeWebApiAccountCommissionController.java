// Stands in for the EzyPlatform web theme, which extends the plug-in's base controller WebApiAccountCommissionController and registers it.
package org.mideto.ezyplatform.web.host.theme;

import com.tvd12.ezyhttp.server.core.annotation.Controller;

import org.mideto.ecommerce.web.controller.api.WebApiAccountCommissionController;

@Controller("/api/v1")
public class ThemeWebApiAccountCommissionController extends WebApiAccountCommissionController {}
