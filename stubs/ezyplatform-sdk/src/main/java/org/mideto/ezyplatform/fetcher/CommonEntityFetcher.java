// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.fetcher.CommonEntityFetcher, written from the plug-in's callers.
package org.mideto.ezyplatform.fetcher;

import java.util.Collection;
import java.util.Map;

import org.mideto.ezyplatform.model.CommonEntityModel;

public interface CommonEntityFetcher {

    CommonEntityModel getEntityById(long entityId);

    Map<Long, CommonEntityModel> getEntityMapByIds(Collection<Long> entityIds);

    String getEntityType();
}
