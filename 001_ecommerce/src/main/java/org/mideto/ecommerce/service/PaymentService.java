/*
 * Defines the contract each payment provider implements, identified by the value of getCode.
 * createPaymentUrl builds the URL a payer is sent to. A callback is then handled by three steps:
 * verifyPaymentRequestParameters checks the request, extractPaymentOrder reads the order it refers
 * to, and verifyPaymentResult compares amounts against that order. For each step, the overload
 * that also takes headers or a request body falls back to the narrower overload. The narrower
 * overload throws UnsupportedOperationException, so a provider must override one of each pair it
 * uses.
 */
package org.mideto.ecommerce.service;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Map;
import java.util.function.Function;

import org.mideto.ecommerce.model.CreatePaymentUrlModel;
import org.mideto.ecommerce.model.OrderModel;
import org.mideto.ecommerce.model.PaymentOrderModel;
import org.mideto.ecommerce.model.PaymentServiceSettingModel;
import org.mideto.ecommerce.model.PaymentVerifyResponseModel;
import org.mideto.ecommerce.model.PaymentVerifyResultModel;

public interface PaymentService {

	String getCode();

	/**
	 * Builds the path from the provider code: a code of "abc" gives "/payment/callback/abc".
	 */
	default String getDefaultCallbackUrl() {
		return "/payment/callback/" + getCode();
	}

	String createPaymentUrl(
		PaymentServiceSettingModel setting,
		String clientIp,
		CreatePaymentUrlModel createPaymentUrlInput
	) throws Exception;

	/**
	 * The header fetcher and request body are dropped here, so providers that only read query
	 * parameters can override the three-argument form instead.
	 */
	default PaymentVerifyResponseModel verifyPaymentRequestParameters(
		Function<String, String> headerFetcher,
		Enumeration<String> parameterNames,
		Map<String, String> parameterValueMap,
		Map<String, Object> requestBody,
		String secretKey
	) throws Exception {
		return verifyPaymentRequestParameters(parameterNames, parameterValueMap, secretKey);
	}

	default PaymentVerifyResponseModel verifyPaymentRequestParameters(
		Enumeration<String> parameterNames,
		Map<String, String> parameterValueMap,
		String secretKey
	) throws Exception {
		throw new UnsupportedOperationException("unimplemented");
	}

	/**
	 * Falls back to the parameter-only overload and ignores the request body.
	 */
	default PaymentOrderModel extractPaymentOrder(
		Map<String, String> parameterValueMap,
		Map<String, Object> requestBody
	) throws Exception {
		return extractPaymentOrder(parameterValueMap);
	}

	default PaymentOrderModel extractPaymentOrder(
		Map<String, String> parameterValueMap
	) throws Exception {
		throw new UnsupportedOperationException("unimplemented");
	}

	/**
	 * Falls back to the four-argument overload and drops the request body.
	 */
	default PaymentVerifyResultModel verifyPaymentResult(
		OrderModel order,
		BigDecimal exchangedOrderAmount,
		BigDecimal paymentAmount,
		Map<String, String> parameterValueMap,
		Map<String, Object> requestBody
	) throws Exception {
		return verifyPaymentResult(order, exchangedOrderAmount, paymentAmount, parameterValueMap);
	}

	default PaymentVerifyResultModel verifyPaymentResult(
		OrderModel order,
		BigDecimal exchangedOrderAmount,
		BigDecimal paymentAmount,
		Map<String, String> parameterValueMap
	) throws Exception {
		throw new UnsupportedOperationException("unimplemented");
	}

	/**
	 * Returns null unless a provider supplies its own response for an unknown order.
	 */
	default PaymentVerifyResponseModel getPaymentOrderNotFoundResponse() {
		return null;
	}

	/**
	 * Returns null unless overridden, so a caller receives no provider-specific error response by
	 * default.
	 */
	default PaymentVerifyResponseModel convertVerifyExceptionToResponse(Exception e) {
		return null;
	}
}
