/*
 * Turns the web order form request into a WebCreateProductOrderModel. It collapses the separate
 * address fields into one string and copies name, email, phone, notes and quantity unchanged and
 * untrimmed.
 */
package org.mideto.ecommerce.web.converter;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;
import com.tvd12.ezyfox.io.EzyStrings;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.mideto.ecommerce.converter.EcommerceRequestToModelConverter;
import org.mideto.ecommerce.web.model.WebCreateProductOrderModel;
import org.mideto.ecommerce.web.request.WebCreateProductOrderRequest;

@EzySingleton
public class WebEcommerceRequestToModelConverter
        extends EcommerceRequestToModelConverter {

    public WebCreateProductOrderModel toModel(
            WebCreateProductOrderRequest request
    ) {
        // Parts are kept in number, address, ward, district, province order. Blank parts are
        // dropped and the rest are trimmed, then joined with a comma and a space. For example, "
        // 12 ", "Main St", "", "D1", "P" gives "12, Main St, D1, P". If every part is blank, the
        // result is an empty string.
        String fullAddress = Stream.of(
                request.getAddressNumber(),
                request.getAddress(),
                request.getWard(),
                request.getDistrict(),
                request.getProvince()
            )
            .filter(EzyStrings::isNotBlank)
            .map(String::trim)
            .collect(Collectors.joining(", "));
        return WebCreateProductOrderModel.builder()
                .fullName(request.getFullName())
                .email(request.getEmail())
                .phone(request.getPhone())
                .fullAddress(fullAddress)
                .notes(request.getNotes())
                .quantity(request.getQuantity())
                .build();
    }
}
