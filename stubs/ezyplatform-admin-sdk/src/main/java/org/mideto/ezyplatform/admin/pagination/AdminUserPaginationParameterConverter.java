// Part of the stand-in for EzyPlatform SDK class org.mideto.ezyplatform.admin.controller.service.AdminUserControllerService: page tokens of the user pagination.
package org.mideto.ezyplatform.admin.pagination;

import com.tvd12.ezyfox.bean.annotation.EzySingleton;

import java.util.Map;
import java.util.function.Function;

import org.mideto.ezyplatform.model.UserModel;
import org.mideto.ezyplatform.pagination.ComplexPaginationParameterConverter;

@EzySingleton
public class AdminUserPaginationParameterConverter
    extends ComplexPaginationParameterConverter<String, UserModel> {

    public AdminUserPaginationParameterConverter(
        AdminPaginationParameterConverter converter
    ) {
        super(converter);
    }

    @Override
    protected void mapPaginationParametersToTypes(Map<String, Class<?>> map) {
        map.put(
            IdDescUserPaginationParameter.SORT_ORDER,
            IdDescUserPaginationParameter.class
        );
    }

    @Override
    protected void addPaginationParameterExtractors(
        Map<String, Function<UserModel, Object>> map
    ) {
        map.put(
            IdDescUserPaginationParameter.SORT_ORDER,
            model -> new IdDescUserPaginationParameter(model.getId())
        );
    }
}
