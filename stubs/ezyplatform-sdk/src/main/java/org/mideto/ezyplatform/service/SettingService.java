// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.service.SettingService, written from the plug-in's callers.
// Settings are name/value rows of the table ezy_settings; values are kept as text.
package org.mideto.ezyplatform.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tvd12.ezyfox.io.EzyStrings;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.mideto.ezyplatform.entity.Setting;
import org.mideto.ezyplatform.repo.SettingRepository;

public class SettingService {

    protected final SettingRepository settingRepository;
    private final ObjectMapper objectMapper = new ObjectMapper();

    public SettingService(SettingRepository settingRepository) {
        this.settingRepository = settingRepository;
    }

    public String getTextValue(String name) {
        Setting setting = settingRepository.findByName(name);
        return setting != null ? setting.getValue() : null;
    }

    public String getTextValue(String name, String defaultValue) {
        String value = getTextValue(name);
        return value != null ? value : defaultValue;
    }

    public boolean getBooleanValue(String name) {
        return getBooleanValue(name, false);
    }

    public boolean getBooleanValue(String name, boolean defaultValue) {
        String value = getTextValue(name);
        return EzyStrings.isBlank(value) ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    public int getIntValue(String name, int defaultValue) {
        String value = getTextValue(name);
        return EzyStrings.isBlank(value) ? defaultValue : Integer.parseInt(value.trim());
    }

    public long getLongValue(String name) {
        String value = getTextValue(name);
        return EzyStrings.isBlank(value) ? 0L : Long.parseLong(value.trim());
    }

    public String getPasswordValue(String name) {
        return getTextValue(name);
    }

    public List<String> getListStringValue(String name) {
        String value = getTextValue(name);
        if (EzyStrings.isBlank(value)) {
            return Collections.emptyList();
        }
        try {
            return objectMapper.readValue(value, new TypeReference<List<String>>() {});
        } catch (JsonProcessingException e) {
            throw new IllegalStateException("setting " + name + " is not a list", e);
        }
    }

    // unset: the addresses where the README has the web and admin hosts listen
    public String getWebUrl() {
        return getTextValue("web_url", "http://127.0.0.1:8082");
    }

    public String getAdminUrl() {
        return getTextValue("admin_url", "http://127.0.0.1:8081");
    }

    public void setTextValue(String name, String value) {
        saveValue(name, value);
    }

    public void setBooleanValue(String name, boolean value) {
        saveValue(name, String.valueOf(value));
    }

    public void setIntValue(String name, int value) {
        saveValue(name, String.valueOf(value));
    }

    public void setLongValue(String name, long value) {
        saveValue(name, String.valueOf(value));
    }

    public void setPasswordValue(String name, String value) {
        saveValue(name, value);
    }

    public void setArrayValue(String name, Collection<String> values) {
        try {
            saveValue(
                name,
                objectMapper.writeValueAsString(new ArrayList<>(values))
            );
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("can not store setting " + name, e);
        }
    }

    public void removeSetting(String name) {
        settingRepository.deleteByName(name);
    }

    protected void saveValue(String name, String value) {
        LocalDateTime now = LocalDateTime.now();
        Setting setting = settingRepository.findByName(name);
        if (setting == null) {
            setting = new Setting();
            setting.setName(name);
            setting.setCreatedAt(now);
        }
        setting.setValue(value);
        setting.setUpdatedAt(now);
        settingRepository.save(setting);
    }
}
