/*
 * Composite key for ProductPackageProduct; it must mirror that entity's @Id fields, and @Data
 * supplies the equals and hashCode JPA uses to identify rows.
 */
package org.mideto.ecommerce.entity;

import java.io.Serializable;

import javax.persistence.Column;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ProductPackageProductId implements Serializable {
	@Column(name = "package_id")
	private long packageId;

	@Column(name = "product_id")
	private long productId;
}
