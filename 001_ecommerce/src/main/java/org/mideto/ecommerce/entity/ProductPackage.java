/*
 * JPA entity for a shipping package in ecommerce_product_packages, holding who created it, where
 * it is, its size, its handling flags and its status. Contents are stored as ProductPackageProduct
 * rows keyed by this id, and each status change can be logged as a ProductPackageHistory row.
 */
package org.mideto.ecommerce.entity;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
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
@Table(name = "ecommerce_product_packages")
public class ProductPackage {
	/**
	 * Assigned by the database on insert; it stays 0 on a new object until it is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long id;

	/**
	 * Primitive longs never hold null, so an unset creator, agency or warehouse is stored as 0
	 * rather than empty.
	 */
	@Column(name = "creator_admin_id")
	private long creatorAdminId;

	@Column(name = "creator_user_id")
	private long creatorUserId;

	@Column(name = "agency_id")
	private long agencyId;

	@Column(name = "package_name")
	private String packageName;

	@Column(name = "package_label")
	private String packageLabel;

	@Column(name = "current_warehouse_id")
	private long currentWarehouseId;

	/**
	 * Stored count kept on the package itself; nothing here recomputes it from the package's
	 * product rows.
	 */
	@Column(name = "number_of_products")
	private long numberOfProducts;

	/**
	 * BigDecimal keeps exact decimal weights and dimensions; units are grams and millimetres as
	 * the column names say.
	 */
	@Column(name = "weight_in_gram")
	private BigDecimal weightInGram;

	@Column(name = "width_in_millimeter")
	private BigDecimal widthInMillimeter;

	@Column(name = "height_in_millimeter")
	private BigDecimal heightInMillimeter;

	@Column(name = "length_in_millimeter")
	private BigDecimal lengthInMillimeter;

	private boolean fragile;

	private boolean luxury;

	private boolean document;

	private boolean liquid;

	private boolean agricultural;

	private boolean food;

	@Column(name = "dried_food")
	private boolean driedFood;

	@Column(name = "short_shelf_life")
	private boolean shortShelfLife;

	@Column(name = "requiring_proper_orientation")
	private boolean requiringProperOrientation;

	@Column(name = "delivery_required")
	private boolean deliveryRequired;

	/**
	 * Free-form status text; no set of allowed values is enforced here.
	 */
	private String status;

	@Column(name = "created_at")
	private LocalDateTime createdAt;

	@Column(name = "updated_at")
	private LocalDateTime updatedAt;

}
