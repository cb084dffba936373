/*
 * Groups every CountryFetcher singleton, on first use, by country code and then by name, and
 * serves sorted name listings and single-fetcher lookups from that cached map.
 */
package org.mideto.ecommerce.manager;

import com.tvd12.ezyfox.bean.EzySingletonFactory;
import com.tvd12.ezyfox.concurrent.EzyLazyInitializer;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.mideto.ecommerce.fetcher.CountryFetcher;

@SuppressWarnings("unchecked")
public class CountryFetcherManager {

    /**
     * Duplicate names under one country code make Collectors.toMap throw IllegalStateException
     * when the map is first built.
     */
    private final EzyLazyInitializer<Map<String, Map<String, CountryFetcher>>> countryFetcherMapToNameByCountryCode;

    public CountryFetcherManager(EzySingletonFactory singletonFactory) {
        this.countryFetcherMapToNameByCountryCode = new EzyLazyInitializer(() -> singletonFactory
            .getSingletonsOf(CountryFetcher.class)
            .stream()
            .collect(
                Collectors.groupingBy(
                    CountryFetcher::getCountryCode,
                    Collectors.toMap(
                        CountryFetcher::getName,
                        it -> it
                    )
                )
            )
        );
    }

    /**
     * Returns fetcher names in natural order; an unknown country code gives an empty list.
     */
    public List<String> getSortedFetcherNamesByCountryCode(String countryCode) {
        return countryFetcherMapToNameByCountryCode
            .get()
            .getOrDefault(countryCode, Collections.emptyMap())
            .keySet()
            .stream()
            .sorted()
            .collect(Collectors.toList());
    }

    /**
     * Returns null when either the country code or the name has no entry.
     */
    public CountryFetcher getFetcherByCountryCodeAndName(
        String countryCode,
        String name
    ) {
        return countryFetcherMapToNameByCountryCode
            .get()
            .getOrDefault(countryCode, Collections.emptyMap())
            .get(name);
    }
}
