/*
 * Contract for a source of bank models, identified by a name and a country code.
 */
package org.mideto.ecommerce.fetcher;

import java.util.List;

import org.mideto.ecommerce.model.BankFromApiModel;

public interface BanksFetcher {

    List<BankFromApiModel> fetch() throws Exception;

    String getName();

    String getCountryCode();
}
