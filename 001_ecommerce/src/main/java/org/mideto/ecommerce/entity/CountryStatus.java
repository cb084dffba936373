/*
 * Two-state country status, persisted by name through Country.status.
 */
package org.mideto.ecommerce.entity;

public enum CountryStatus {
	ACTIVATED,
	INACTIVATED
}
