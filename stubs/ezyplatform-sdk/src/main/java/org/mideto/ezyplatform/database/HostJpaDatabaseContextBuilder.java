// Stands in for the EzyPlatform hosts' repository set-up (shared by stubs/admin-host and stubs/web-host): ezydata-jpa 1.3.0's own builder, with the
// generated method sources mended for two ways the plug-in is built that ezydata 1.3.0 does not expect:
//  - classes compiled with -parameters: the generated body calls the parameters arg0, arg1, ...,
//    while the generated declaration takes the compiled names; the declaration is given arg0, arg1, ...
//  - JPQL in text blocks ("""..."""): their line breaks would land inside a Java string literal of the
//    generated source; line breaks of the generated body are turned into spaces.
package org.mideto.ezyplatform.database;

import com.tvd12.ezydata.database.bean.EzyAbstractRepositoriesImplementer;
import com.tvd12.ezydata.jpa.EzyJpaDatabaseContextBuilder;
import com.tvd12.ezydata.jpa.bean.EzyJpaRepositoriesImplementer;
import com.tvd12.ezydata.jpa.bean.EzyJpaRepositoryImplementer;
import com.tvd12.ezyfox.reflect.EzyMethod;

import java.lang.reflect.Parameter;

public class HostJpaDatabaseContextBuilder extends EzyJpaDatabaseContextBuilder {

    @Override
    protected EzyAbstractRepositoriesImplementer newRepositoriesImplementer() {
        return new EzyJpaRepositoriesImplementer() {
            @Override
            protected EzyJpaRepositoryImplementer newRepoImplementer(Class<?> repoInterface) {
                return new RepositoryImplementer(repoInterface);
            }
        };
    }

    private static class RepositoryImplementer extends EzyJpaRepositoryImplementer {

        RepositoryImplementer(Class<?> repoInterface) {
            super(repoInterface);
        }

        @Override
        protected String makeAbstractMethodContent(EzyMethod method) {
            String content = super.makeAbstractMethodContent(method);
            int bodyStart = content.indexOf('{');
            String declaration = content.substring(0, bodyStart);
            int open = declaration.indexOf('(');
            int close = declaration.lastIndexOf(')');
            StringBuilder parameters = new StringBuilder();
            Parameter[] methodParameters = method.getMethod().getParameters();
            for (int i = 0; i < methodParameters.length; ++i) {
                if (i > 0) {
                    parameters.append(", ");
                }
                parameters
                    .append(methodParameters[i].getType().getTypeName())
                    .append(" arg")
                    .append(i);
            }
            return declaration.substring(0, open + 1)
                + parameters
                + declaration.substring(close)
                + content.substring(bodyStart).replace('\n', ' ');
        }
    }
}
