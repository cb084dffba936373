// Stands in for the EzyPlatform web theme, which extends the plug-in's base controller WebPaymentCallbackController and registers it (at /payment, as PaymentService.getDefaultCallbackUrl names /payment/callback/{code}).
package org.mideto.ezyplatform.web.host.theme;

import com.tvd12.ezyhttp.server.core.annotation.Controller;

import org.mideto.ecommerce.web.controller.view.WebPaymentCallbackController;

@Controller("/payment")
public class ThemeWebPaymentCallbackController extends WebPaymentCallbackController {}
