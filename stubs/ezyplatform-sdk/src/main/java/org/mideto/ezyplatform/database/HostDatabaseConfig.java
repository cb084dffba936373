// Stands in for the EzyPlatform hosts' database set-up (shared by stubs/admin-host and stubs/web-host): a JPA data source on MariaDB (datasource.*
// in application.properties), tables made from every @Entity under org.mideto (hibernate.hbm2ddl.auto=update),
// and every ezydata repository under org.mideto, with the database context, added to the bean context.
package org.mideto.ezyplatform.database;

import com.tvd12.ezydata.database.EzyDatabaseContext;
import com.tvd12.ezydata.jpa.loader.EzyJpaDataSourceLoader;
import com.tvd12.ezydata.jpa.loader.EzyJpaEntityManagerFactoryLoader;
import com.tvd12.ezyfox.bean.EzyBeanConfig;
import com.tvd12.ezyfox.bean.EzySingletonFactory;
import com.tvd12.ezyfox.bean.EzySingletonFactoryAware;
import com.tvd12.ezyfox.bean.annotation.EzyConfigurationBefore;
import com.tvd12.ezyfox.reflect.EzyPackages;
import com.tvd12.ezyfox.util.EzyPropertiesAware;

import java.util.Properties;

import javax.persistence.Entity;
import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import lombok.Setter;

@Setter
@EzyConfigurationBefore
public class HostDatabaseConfig
    implements EzyBeanConfig, EzySingletonFactoryAware, EzyPropertiesAware {

    private Properties properties;
    private EzySingletonFactory singletonFactory;

    @Override
    public void config() {
        DataSource dataSource = new EzyJpaDataSourceLoader()
            .properties(properties, "datasource")
            .load();
        EntityManagerFactory entityManagerFactory = new EzyJpaEntityManagerFactoryLoader()
            .dataSource(dataSource)
            .entityClasses(
                EzyPackages.scanPackage("org.mideto").getAnnotatedClasses(Entity.class)
            )
            .property("hibernate.hbm2ddl.auto", "update")
            .property("hibernate.dialect", "org.hibernate.dialect.MariaDB106Dialect")
            .load("ezyplatform-host");
        EzyDatabaseContext databaseContext = new HostJpaDatabaseContextBuilder()
            .entityManagerFactory(entityManagerFactory)
            .scan("org.mideto")
            .build();
        databaseContext.getRepositoriesByName().forEach(singletonFactory::addSingleton);
        singletonFactory.addSingleton("databaseContext", databaseContext);
    }
}
