// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.repo.CommonPaginationRepository, written from the plug-in's callers.
package org.mideto.ezyplatform.repo;

import com.tvd12.ezydata.jpa.repository.EzyJpaRepository;
import com.tvd12.ezyfox.io.EzyStrings;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.persistence.Entity;

import org.mideto.ezyplatform.pagination.CommonPaginationParameter;
import org.mideto.ezyplatform.pagination.CommonStorageFilter;
import org.mideto.ezyplatform.pagination.PaginationParameters;

/**
 * Runs "SELECT e FROM Entity e [joins] WHERE filter AND pagination ORDER BY ..." queries.
 * Named parameters are read from the filter's fields, and, for {@code :pagination_<field>},
 * from the pagination parameter's fields.
 */
public abstract class CommonPaginationRepository<
    F extends CommonStorageFilter,
    P extends CommonPaginationParameter,
    I,
    E> extends EzyJpaRepository<I, E> {

    private static final Pattern PARAMETER_NAME = Pattern.compile(":([A-Za-z_][A-Za-z0-9_]*)");
    private static final Pattern QUOTED_TEXT = Pattern.compile("'[^']*'");

    public List<E> findElements(
        F filter,
        P paginationParameter,
        boolean nextPage,
        int limit
    ) {
        String queryString = makeQueryString(filter, paginationParameter, nextPage, false);
        return findListByQueryString(
            queryString,
            makeParameters(queryString, filter, paginationParameter),
            0,
            limit
        );
    }

    public long countElements(F filter) {
        String queryString = makeQueryString(filter, null, true, true);
        return countByQueryString(
            queryString,
            makeParameters(queryString, filter, null)
        );
    }

    protected String makeQueryString(
        F filter,
        P paginationParameter,
        boolean nextPage,
        boolean count
    ) {
        StringBuilder joins = new StringBuilder();
        if (filter != null) {
            filter.decorateQueryStringBeforeWhere(joins);
        }
        boolean distinct = joins.length() > 0;
        StringBuilder queryString = new StringBuilder("SELECT ");
        if (count) {
            queryString.append(distinct ? "COUNT(DISTINCT e)" : "COUNT(e)");
        } else {
            queryString.append(distinct ? "DISTINCT e" : "e");
        }
        queryString.append(" FROM ").append(getEntityName()).append(" e")
            .append(joins);
        List<String> conditions = new ArrayList<>();
        if (filter != null) {
            String matchingCondition = filter.matchingCondition();
            if (EzyStrings.isNotBlank(matchingCondition)) {
                conditions.add(matchingCondition);
            }
        }
        if (paginationParameter != null) {
            String paginationCondition = paginationParameter.paginationCondition(nextPage);
            if (EzyStrings.isNotBlank(paginationCondition)) {
                conditions.add(paginationCondition);
            }
        }
        if (!conditions.isEmpty()) {
            queryString.append(" WHERE (")
                .append(String.join(") AND (", conditions))
                .append(")");
        }
        if (!count && paginationParameter != null) {
            String orderBy = paginationParameter.orderBy(nextPage);
            if (EzyStrings.isNotBlank(orderBy)) {
                queryString.append(" ORDER BY ").append(orderBy);
            }
        }
        return queryString.toString();
    }

    protected Map<String, Object> makeParameters(
        String queryString,
        F filter,
        P paginationParameter
    ) {
        Map<String, Object> parameters = new HashMap<>();
        Matcher matcher = PARAMETER_NAME.matcher(
            QUOTED_TEXT.matcher(queryString).replaceAll("''")
        );
        while (matcher.find()) {
            String name = matcher.group(1);
            if (parameters.containsKey(name)) {
                continue;
            }
            if (name.startsWith(PaginationParameters.PARAMETER_PREFIX)) {
                parameters.put(
                    name,
                    readField(
                        paginationParameter,
                        name.substring(PaginationParameters.PARAMETER_PREFIX.length())
                    )
                );
            } else {
                parameters.put(name, readField(filter, name));
            }
        }
        return parameters;
    }

    private static Object readField(Object source, String fieldName) {
        if (source == null) {
            return null;
        }
        for (Class<?> type = source.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                return field.get(source);
            } catch (NoSuchFieldException e) {
                // look in the super class
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    protected String getEntityName() {
        Entity entity = entityType.getAnnotation(Entity.class);
        return entity != null && EzyStrings.isNotBlank(entity.name())
            ? entity.name()
            : entityType.getSimpleName();
    }
}
