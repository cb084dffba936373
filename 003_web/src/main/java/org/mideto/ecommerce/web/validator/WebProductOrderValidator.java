/*
 * Checks a visitor's order for a single product, looked up by its code, before the order is
 * created. A missing product stops validation at once with a not-found error. Every other problem
 * is gathered into one map keyed by field name and thrown together as a bad request, so the client
 * sees all field errors in one response. The only state held is the injected product service.
 */
package org.mideto.ecommerce.web.validator;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzyStrings;
import com.tvd12.ezyhttp.core.exception.HttpBadRequestException;
import com.tvd12.ezyhttp.core.exception.HttpNotFoundException;

import java.math.BigInteger;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;

import org.mideto.ecommerce.model.ProductModel;
import org.mideto.ecommerce.web.request.WebCreateProductOrderRequest;
import org.mideto.ecommerce.web.service.WebProductService;
import org.mideto.ezyplatform.validator.DefaultValidator;

@EzySingleton
@AllArgsConstructor
public class WebProductOrderValidator {

    private final WebProductService productService;

    public void validate(
        String productCode,
        WebCreateProductOrderRequest request
    ) {
        // The product is fetched first because the quantity check further down compares against
        // its remaining amount.
        ProductModel product = productService.getProductByCode(productCode);

        if (product == null) {
            throw new HttpNotFoundException(
                Collections.singletonMap(
                    "product",
                    "notFound"
                )
            );
        }

        Map<String, String> errors = new HashMap<>();
        String fullName = request.getFullName();
        // Name, phone and address are required. Email, address number, province, district, ward
        // and notes are optional and are checked for format or length only when not blank.
        if (EzyStrings.isBlank(fullName)) {
            errors.put("fullName", "required");
        }
        else if (fullName.length() > 120) {
            errors.put("fullName", "overLength");
        }
        String email = request.getEmail();
        String phone = request.getPhone();
        if (EzyStrings.isBlank(phone)) {
            errors.put("phone", "required");
        }
        else if (!DefaultValidator.isValidPhone(phone)) {
            errors.put("phone", "invalid");
        }
        // A blank email is accepted; only a non-blank one must pass the email format check.
        if (
            EzyStrings.isNotBlank(email) &&
                !DefaultValidator.isValidEmail(email)
        ) {
            errors.put("email", "invalid");
        }

        String address = request.getAddress();
        if (EzyStrings.isBlank(address)) {
            errors.put("address", "required");
        }
        else if (address.length() > 300) {
            errors.put("address", "overLength");
        }
        String addressNumber = request.getAddressNumber();
        if (
            EzyStrings.isNotBlank(addressNumber) &&
                addressNumber.length() > 120
        ) {
            errors.put("addressNumber", "overLength");
        }
        String province = request.getProvince();
        if (EzyStrings.isNotBlank(province) && province.length() > 120) {
            errors.put("province", "overLength");
        }
        String district = request.getDistrict();
        if (EzyStrings.isNotBlank(district) && district.length() > 120) {
            errors.put("district", "overLength");
        }
        String ward = request.getWard();
        if (EzyStrings.isNotBlank(ward) && ward.length() > 120) {
            errors.put("ward", "overLength");
        }
        String notes = request.getNotes();
        if (EzyStrings.isNotBlank(notes) && notes.length() > 1200) {
            errors.put("notes", "overLength");
        }
        BigInteger quantity = request.getQuantity();
        if (quantity == null) {
            errors.put("quantity", "required");
        }
        else if (quantity.compareTo(BigInteger.ZERO) <= 0) {
            // Zero or a negative quantity is reported under the same required key as a missing
            // one.
            errors.put("quantity", "required");
        }
        else {
            // For example, with 5 remaining, a quantity of 5 passes and 6 gives tooMany.
            BigInteger remainAmount = product.getRemainAmount();
            if (quantity.compareTo(remainAmount) > 0) {
                errors.put("quantity", "tooMany");
            }
        }

        if (!errors.isEmpty()) {
            throw new HttpBadRequestException(errors);
        }
    }
}
