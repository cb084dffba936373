/*
 * Fixed set of administrative division kinds, with no behaviour attached.
 */
package org.mideto.ecommerce.entity;

public enum AdministrativeUnitType {
	FEDERAL_LEVEL,
	KRAI,
	AUTONOMOUS_OKRUG,
	AUTONOMOUS_OBLAST,
	STATE, 
	COUNTY, 
	PROVINCE,
	CITY,
	TOWN,
	WARD,
	VILLAGE
}
