/*
 * Pairs a product id with a material name; the generated equals and hashCode make two keys with
 * equal fields match, for example as map keys.
 */
package org.mideto.ecommerce.entity;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
@AllArgsConstructor
public class ProductMaterialKey {
	private long productId;
	private String materialName;
}
