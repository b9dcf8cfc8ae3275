// Server API stand-in: FileConfiguration, YAML values by dotted path; sections are FileConfigurations too.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.*;

public class FileConfiguration implements ConfigurationSection {
    private final Map<String, Object> map;

    private FileConfiguration(Map<String, Object> map) {
        this.map = map == null ? new LinkedHashMap<>() : map;
    }

    public static FileConfiguration load(InputStream in) {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new FileConfiguration(new Yaml().load(reader));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save(File file) {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(map, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfigurationOptions options() {
        return new FileConfigurationOptions();
    }

    private Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return value;
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        // deep is ignored: only top-level keys come back, whereas Bukkit's getKeys(true) also
        // lists nested paths.
        return map.keySet();
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof Map ? new FileConfiguration((Map<String, Object>) value) : null;
    }

    /** The value's text, also for a number or a section. */
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        return (int) getDouble(path);
    }

    public double getDouble(String path) {
        Object value = get(path);
        // A numeric string gives 0 here, while Bukkit parses it.
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<String, Object> section = map;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<String, Object>());
        }
        // A null value is kept as a key; Bukkit's set removes the path.
        section.put(keys[keys.length - 1], value);
    }
}
