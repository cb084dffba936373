/*
 * Read-only holder, filled through its builder, pairing one product's id, code, name and status
 * with a single media entry and an integer display order.
 */
package org.mideto.ecommerce.web.response;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Getter;
import lombok.experimental.FieldDefaults;
import org.mideto.ezyplatform.model.MediaNameModel;

@Getter
@Builder
@FieldDefaults(level = AccessLevel.PRIVATE)
public class WebCollectionProductMediaResponse {

	long productId;
	String productCode;
	String productName;
	String productStatus;
	MediaNameModel media;
	int displayOrder;
}
