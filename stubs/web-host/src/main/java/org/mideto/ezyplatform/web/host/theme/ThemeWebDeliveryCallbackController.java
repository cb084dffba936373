// Stands in for the EzyPlatform web theme, which extends the plug-in's base controller WebDeliveryCallbackController and registers it (at /delivery, beside the payment callbacks).
package org.mideto.ezyplatform.web.host.theme;

import com.tvd12.ezyhttp.server.core.annotation.Controller;

import org.mideto.ecommerce.web.controller.view.WebDeliveryCallbackController;

@Controller("/delivery")
public class ThemeWebDeliveryCallbackController extends WebDeliveryCallbackController {}
