// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.rx.RxValueMap, written from the plug-in's callers.
package org.mideto.ezyplatform.rx;

import java.util.Map;

/**
 * The values that the suppliers registered in a {@link Reactive.Multiple} produced, by key.
 */
public class RxValueMap {

    private final Map<String, Object> values;

    public RxValueMap(Map<String, Object> values) {
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) values.get(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, Object defaultValue) {
        Object value = values.get(key);
        return (T) (value != null ? value : defaultValue);
    }

    public Map<String, Object> valueMap() {
        return values;
    }
}
