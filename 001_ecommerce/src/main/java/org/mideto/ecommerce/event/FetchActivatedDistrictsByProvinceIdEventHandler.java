/*
 * Answers the fetch_activated_districts_by_province_id event. The payload is a province id, and
 * the reply lists that province's activated districts, sorted by display name in the district
 * service. Each district is flattened to a map.
 */
package org.mideto.ecommerce.event;

import com.tvd12.ezyfox.io.EzyLists;
import lombok.AllArgsConstructor;

import java.util.List;
import java.util.Map;

import org.mideto.ecommerce.service.DistrictService;
import org.mideto.ezyplatform.event.AbstractEventHandler;

import static com.tvd12.ezyfox.util.EzyMapBuilder.mapBuilder;

@SuppressWarnings({"rawtypes", "unchecked"})
@AllArgsConstructor
public class FetchActivatedDistrictsByProvinceIdEventHandler
    extends AbstractEventHandler<Long, List<Map<String, Object>>> {

    private final DistrictService districtService;

    @Override
    protected List<Map<String, Object>> doHandleEventData(Long data) {
        // The id goes to the service unchanged, so a null payload reaches it as null. Each
        // district becomes one map with five keys, in service order.
        return EzyLists.newArrayList(
            districtService
                .getActivatedDistrictsByProvinceIdSortByDisplayNameAsc(data),
            it -> mapBuilder()
                .put("id", it.getId())
                .put("code", it.getCode())
                .put("name", it.getName())
                .put("type", it.getType())
                .put("displayName", it.getDisplayName())
                .toMap()
        );
    }

    @Override
    public String getEventName() {
        // Senders must use this exact string to reach this handler.
        return "fetch_activated_districts_by_province_id";
    }
}
