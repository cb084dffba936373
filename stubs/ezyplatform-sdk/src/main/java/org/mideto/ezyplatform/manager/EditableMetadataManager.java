// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.manager.EditableMetadataManager, written from the plug-in's callers.
// Keeps the editable metadata names and the content type of each.
package org.mideto.ezyplatform.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EditableMetadataManager {

    protected final Map<String, String> metadataTypeByName = new LinkedHashMap<>();

    public Set<String> getMetadataNames() {
        return Collections.unmodifiableSet(metadataTypeByName.keySet());
    }

    public List<String> getSortedMetadataNames() {
        List<String> names = new ArrayList<>(metadataTypeByName.keySet());
        Collections.sort(names);
        return names;
    }

    public Map<String, String> getMetadataNameTypeMap() {
        return Collections.unmodifiableMap(metadataTypeByName);
    }

    // message keys of the types, one per distinct type, e.g. "html" for HTML
    public Set<String> getMetadataTypeMessageKeys() {
        Set<String> keys = new LinkedHashSet<>();
        for (String type : metadataTypeByName.values()) {
            keys.add(type.toLowerCase());
        }
        return keys;
    }
}
