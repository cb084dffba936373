// Stands in for the EzyPlatform web theme, which extends the plug-in's base controller WebProductCheckoutController and registers it.
package org.mideto.ezyplatform.web.host.theme;

import com.tvd12.ezyhttp.server.core.annotation.Controller;

import org.mideto.ecommerce.web.controller.view.WebProductCheckoutController;

@Controller("/")
public class ThemeWebProductCheckoutController extends WebProductCheckoutController {}
