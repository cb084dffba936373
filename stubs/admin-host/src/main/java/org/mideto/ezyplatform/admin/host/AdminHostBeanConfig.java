// Stands in for the beans that the EzyPlatform admin host hands to its plug-ins (object mapper, time zone,
// HTTP client, input stream and properties file readers) and for its Thymeleaf view set-up, which renders
// views from the class path folder templates/.
package org.mideto.ezyplatform.admin.host;

import com.tvd12.ezyfox.bean.EzyBeanConfig;
import com.tvd12.ezyfox.bean.EzySingletonFactory;
import com.tvd12.ezyfox.bean.EzySingletonFactoryAware;
import com.tvd12.ezyfox.bean.annotation.EzyConfigurationBefore;
import com.tvd12.ezyfox.stream.EzyAnywayInputStreamLoader;
import com.tvd12.ezyfox.stream.EzyInputStreamLoader;
import com.tvd12.ezyhttp.client.HttpClient;
import com.tvd12.ezyhttp.core.json.ObjectMapperBuilder;
import com.tvd12.ezyhttp.server.thymeleaf.ThymeleafViewContextBuilder;
import com.tvd12.properties.file.reader.BaseFileReader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.time.ZoneId;

import lombok.Setter;

@Setter
@EzyConfigurationBefore
public class AdminHostBeanConfig implements EzyBeanConfig, EzySingletonFactoryAware {

    private EzySingletonFactory singletonFactory;

    @Override
    public void config() {
        singletonFactory.addSingleton("objectMapper", new ObjectMapperBuilder().build());
        singletonFactory.addSingleton("zoneId", ZoneId.systemDefault());
        singletonFactory.addSingleton("httpClient", HttpClient.builder().build());
        singletonFactory.addSingleton("inputStreamLoader", newInputStreamLoader());
        singletonFactory.addSingleton("propertiesFileReader", new BaseFileReader());
        singletonFactory.addSingleton("viewContextBuilder", new ThymeleafViewContextBuilder());
    }

    // a file or class path resource; a missing one reads as an IOException, as callers catch
    private static EzyInputStreamLoader newInputStreamLoader() {
        EzyInputStreamLoader loader = new EzyAnywayInputStreamLoader();
        return filePath -> {
            InputStream inputStream = loader.load(filePath);
            if (inputStream != null) {
                return inputStream;
            }
            return new InputStream() {
                @Override
                public int read() throws IOException {
                    throw new FileNotFoundException(filePath);
                }
            };
        };
    }
}
