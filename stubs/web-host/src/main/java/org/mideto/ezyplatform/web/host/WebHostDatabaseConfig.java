// Stands in for the EzyPlatform web host's database start-up: the JPA data source on MariaDB
// (tables from the entities), and every @EzyRepository of org.mideto put into the bean context.
package org.mideto.ezyplatform.web.host;

import com.tvd12.ezydata.database.EzyDatabaseContext;
import com.tvd12.ezydata.jpa.loader.EzyJpaDataSourceLoader;
import com.tvd12.ezydata.jpa.loader.EzyJpaEntityManagerFactoryLoader;
import com.tvd12.ezyfox.annotation.EzyProperty;
import com.tvd12.ezyfox.bean.EzyBeanConfig;
import com.tvd12.ezyfox.bean.EzySingletonFactory;
import com.tvd12.ezyfox.bean.annotation.EzyAutoBind;
import com.tvd12.ezyfox.bean.annotation.EzyConfigurationBefore;

import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import lombok.Setter;

import org.mideto.ezyplatform.database.HostJpaDatabaseContextBuilder;

@Setter
@EzyConfigurationBefore
public class WebHostDatabaseConfig implements EzyBeanConfig {

    @EzyProperty("datasource.jdbc_url")
    private String jdbcUrl;

    @EzyProperty("datasource.username")
    private String username;

    @EzyProperty("datasource.password")
    private String password;

    @EzyProperty("datasource.driver_class_name")
    private String driverClassName;

    @EzyAutoBind
    private EzySingletonFactory singletonFactory;

    @Override
    public void config() {
        DataSource dataSource = new EzyJpaDataSourceLoader()
            .property("jdbc_url", jdbcUrl)
            .property("username", username)
            .property("password", password)
            .property("driver_class_name", driverClassName)
            .load();
        EntityManagerFactory entityManagerFactory = new EzyJpaEntityManagerFactoryLoader()
            .entityPackage("org.mideto")
            .dataSource(dataSource)
            .property("hibernate.hbm2ddl.auto", "update")
            .load("web");
        EzyDatabaseContext databaseContext = new HostJpaDatabaseContextBuilder()
            .entityManagerFactory(entityManagerFactory)
            .scan("org.mideto")
            .build();
        singletonFactory.addSingleton("dataSource", dataSource);
        singletonFactory.addSingleton("entityManagerFactory", entityManagerFactory);
        singletonFactory.addSingleton("databaseContext", databaseContext);
        databaseContext.getRepositoriesByName().forEach(singletonFactory::addSingleton);
    }
}
