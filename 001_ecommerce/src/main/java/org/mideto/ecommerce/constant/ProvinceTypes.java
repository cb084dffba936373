/*
 * String constants for the two province kinds; the class cannot be instantiated.
 */
package org.mideto.ecommerce.constant;

public final class ProvinceTypes {
    public static final String PROVINCE = "PROVINCE";
    public static final String CITY = "CITY";

    private ProvinceTypes() {}
}
