/*
 * Contract for a named, country-coded fetch that returns nothing and may throw.
 */
package org.mideto.ecommerce.fetcher;

public interface CountryFetcher {

    void fetch() throws Exception;

    String getName();

    String getCountryCode();
}
