/*
 * Answers the fetch_activated_countries event with the activated countries, which the country
 * service returns already sorted by international name. Each country model is flattened into a
 * plain map with six keys, so the reply is a list of key-value records. The event carries no input
 * data.
 */
package org.mideto.ecommerce.event;

import com.tvd12.ezyfox.io.EzyLists;
import lombok.AllArgsConstructor;

import java.util.List;
import java.util.Map;

import org.mideto.ecommerce.service.CountryService;
import org.mideto.ezyplatform.event.AbstractEventHandler;

import static com.tvd12.ezyfox.util.EzyMapBuilder.mapBuilder;

@SuppressWarnings({"rawtypes", "unchecked"})
@AllArgsConstructor
public class FetchActivatedCountriesEventHandler
    extends AbstractEventHandler<Void, List<Map<String, Object>>> {

    private final CountryService countryService;

    @Override
    protected List<Map<String, Object>> doHandleEventData(Void data) {
        // One map is built per country, in the order the service returns them. An empty country
        // list gives an empty reply list.
        return EzyLists.newArrayList(
            countryService
                .getActivatedCountriesSortByInternationNameAsc(),
            it -> mapBuilder()
                .put("id", it.getId())
                .put("code", it.getCode())
                .put("flagIcon", it.getFlagIcon())
                .put("imageId", it.getImageId())
                .put("localName", it.getLocalName())
                .put("internationalName", it.getInternationalName())
                .toMap()
        );
    }

    @Override
    public String getEventName() {
        // Callers must send exactly this name, so renaming it breaks any sender still using the
        // old one.
        return "fetch_activated_countries";
    }
}
