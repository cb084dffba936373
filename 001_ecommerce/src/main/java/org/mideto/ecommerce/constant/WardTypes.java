/*
 * String constants for the three ward kinds; the private constructor blocks instantiation.
 */
package org.mideto.ecommerce.constant;

public final class WardTypes {
    public static final String WARD = "WARD";
    public static final String WARD_IN_CITY = "WARD_IN_CITY";
    public static final String TOWN = "TOWN";

    private WardTypes() {}
}
