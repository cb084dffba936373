/*
 * JPA entity for one product inside a package, stored in ecommerce_product_package_products.
 * Package id and product id form the key through ProductPackageProductId, so a product appears at
 * most once per package, with its quantity kept in amount.
 */
package org.mideto.ecommerce.entity;

import java.math.BigInteger;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Entity
@IdClass(ProductPackageProductId.class)
@Table(name = "ecommerce_product_package_products")
public class ProductPackageProduct {
	@Id
	@Column(name = "package_id")
	private long packageId;

	@Id
	@Column(name = "product_id")
	private long productId;

	/**
	 * Plain id value with no declared relation; 0 when unset, since a primitive cannot be null.
	 */
	@Column(name = "delivery_order_id")
	private long deliveryOrderId;

	/**
	 * BigInteger gives the quantity no fixed upper bound, unlike a long.
	 */
	private BigInteger amount;

	@Column(name = "display_order")
	private int displayOrder;

	@Column(name = "created_at")
	private LocalDateTime createdAt;

}
