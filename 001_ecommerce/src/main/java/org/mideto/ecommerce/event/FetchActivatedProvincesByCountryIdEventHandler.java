/*
 * Answers the fetch_activated_provinces_by_country_id event. The payload is a country id, and the
 * reply lists that country's activated provinces, sorted by display name in the province service.
 * Each province is turned into a map.
 */
package org.mideto.ecommerce.event;

import com.tvd12.ezyfox.io.EzyLists;
import lombok.AllArgsConstructor;

import java.util.List;
import java.util.Map;

import org.mideto.ecommerce.service.ProvinceService;
import org.mideto.ezyplatform.event.AbstractEventHandler;

import static com.tvd12.ezyfox.util.EzyMapBuilder.mapBuilder;

@SuppressWarnings({"rawtypes", "unchecked"})
@AllArgsConstructor
public class FetchActivatedProvincesByCountryIdEventHandler
    extends AbstractEventHandler<Long, List<Map<String, Object>>> {

    private final ProvinceService provinceService;

    @Override
    protected List<Map<String, Object>> doHandleEventData(Long data) {
        // Unlike districts, province maps carry no type key, only id, code, name and displayName.
        // An empty service list gives an empty reply.
        return EzyLists.newArrayList(
            provinceService
                .getActivatedProvincesByCountryIdSortByDisplayNameAsc(data),
            it -> mapBuilder()
                .put("id", it.getId())
                .put("code", it.getCode())
                .put("name", it.getName())
                .put("displayName", it.getDisplayName())
                .toMap()
        );
    }

    @Override
    public String getEventName() {
        // Senders must use this exact string to reach this handler.
        return "fetch_activated_provinces_by_country_id";
    }
}
