// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.pagination.PaginationParameters, written from the plug-in's callers.
package org.mideto.ezyplatform.pagination;

/**
 * Keyset pagination helpers. A condition names each field's value as
 * {@code :pagination_<field>}, which the repository reads from the pagination parameter's field.
 */
public final class PaginationParameters {

    public static final String PARAMETER_PREFIX = "pagination_";

    private PaginationParameters() {}

    public static String makePaginationConditionAsc(boolean nextPage, String... fieldNames) {
        return makePaginationCondition(nextPage ? ">" : "<", fieldNames);
    }

    public static String makePaginationConditionDesc(boolean nextPage, String... fieldNames) {
        return makePaginationCondition(nextPage ? "<" : ">", fieldNames);
    }

    public static String makeOrderByAsc(boolean nextPage, String... fieldNames) {
        return makeOrderBy(nextPage ? "ASC" : "DESC", fieldNames);
    }

    public static String makeOrderByDesc(boolean nextPage, String... fieldNames) {
        return makeOrderBy(nextPage ? "DESC" : "ASC", fieldNames);
    }

    private static String makePaginationCondition(String operator, String... fieldNames) {
        StringBuilder answer = new StringBuilder("(");
        for (int i = 0; i < fieldNames.length; ++i) {
            if (i > 0) {
                answer.append(" OR ");
            }
            answer.append("(");
            for (int k = 0; k < i; ++k) {
                answer.append("e.").append(fieldNames[k])
                    .append(" = :").append(PARAMETER_PREFIX).append(fieldNames[k])
                    .append(" AND ");
            }
            answer.append("e.").append(fieldNames[i])
                .append(" ").append(operator).append(" :")
                .append(PARAMETER_PREFIX).append(fieldNames[i])
                .append(")");
        }
        return answer.append(")").toString();
    }

    private static String makeOrderBy(String direction, String... fieldNames) {
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < fieldNames.length; ++i) {
            if (i > 0) {
                answer.append(", ");
            }
            answer.append("e.").append(fieldNames[i]).append(" ").append(direction);
        }
        return answer.toString();
    }
}
