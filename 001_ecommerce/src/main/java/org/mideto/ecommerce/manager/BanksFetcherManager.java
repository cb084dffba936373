/*
 * Lazily groups every BanksFetcher singleton by country code and then by fetcher name.
 * getBanksByCountryCode runs each fetcher for one country, merges their banks without duplicates
 * and sorts them by name, while getSortedFetcherCountryCodes lists the countries that have at
 * least one fetcher.
 */
package org.mideto.ecommerce.manager;

import com.tvd12.ezyfox.bean.EzySingletonFactory;
import com.tvd12.ezyfox.concurrent.EzyLazyInitializer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.mideto.ecommerce.fetcher.BanksFetcher;
import org.mideto.ecommerce.model.BankFromApiModel;

@SuppressWarnings("unchecked")
public class BanksFetcherManager {

    /**
     * Outer key is the fetcher's country code, inner key its name; Collectors.toMap throws
     * IllegalStateException on the first get() if two fetchers share both.
     */
    private final EzyLazyInitializer<Map<String, Map<String, BanksFetcher>>> banksFetcherMapToNameByBanksCode;

    public BanksFetcherManager(EzySingletonFactory singletonFactory) {
        this.banksFetcherMapToNameByBanksCode = new EzyLazyInitializer(() -> singletonFactory
            .getSingletonsOf(BanksFetcher.class)
            .stream()
            .collect(
                Collectors.groupingBy(
                    BanksFetcher::getCountryCode,
                    Collectors.toMap(
                        BanksFetcher::getName,
                        it -> it
                    )
                )
            )
        );
    }

    public List<String> getSortedFetcherCountryCodes() {
        return banksFetcherMapToNameByBanksCode.get()
            .keySet()
            .stream()
            .sorted()
            .collect(Collectors.toList());
    }

    public List<BankFromApiModel> getBanksByCountryCode(
        String banksCode
    ) throws Exception {
        List<BankFromApiModel> answer = new ArrayList<>();
        Map<String, BankFromApiModel> bankByCode = new HashMap<>();
        Map<String, BankFromApiModel> bankByBinCode = new HashMap<>();
        // An unknown country code yields an empty map, so the method returns an empty list instead
        // of failing.
        Collection<BanksFetcher> fetchers = banksFetcherMapToNameByBanksCode
            .get()
            .getOrDefault(banksCode, Collections.emptyMap())
            .values();
        // Fetchers run in map iteration order, so which copy of a shared bank is kept follows no
        // set priority; an exception from any fetch propagates and drops the partial result.
        for(BanksFetcher fetcher : fetchers) {
            List<BankFromApiModel> banks = fetcher.fetch();
            for(BankFromApiModel bank : banks) {
                String code = bank.getCode();
                String binCode = bank.getBinCode();
                // A bank is kept only if neither its code nor its bin code was seen; e.g. code "A"
                // with bin "1", then code "B" with bin "1", keeps only the first.
                if(!bankByCode.containsKey(code) && !bankByBinCode.containsKey(binCode)) {
                    answer.add(bank);
                    bankByCode.put(code, bank);
                    bankByBinCode.put(binCode, bank);
                }
            }
        }
        answer.sort(Comparator.comparing(BankFromApiModel::getName));
        return answer;
    }
}
