// Stand-in for Forge's net.minecraftforge.common.ForgeConfigSpec (host API): defines config values and loads them from a TOML file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    /**
     * Reads the file when it exists. A missing key, a value of the wrong type or out of range gives the default.
     */
    public void load(Path file) {
        CommentedConfig config = null;
        // A missing file leaves every value at its default and no file is written, whereas Forge
        // creates the file from the spec's defaults.
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                config = new TomlParser().parse(reader);
            } catch (IOException e) {
                throw new RuntimeException("Cannot read config " + file, e);
            }
        }
        for (ConfigValue<?> value : values) {
            Object raw = config == null ? null : config.get(value.path);
            value.accept(raw, file);
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> valid;
        private T value;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> valid) {
            this.path = List.copyOf(path);
            this.defaultValue = defaultValue;
            this.valid = valid;
            this.value = defaultValue;
        }

        public T get() {
            return value;
        }

        /**
         * Only replaces the value held here; Forge's set writes into the loaded config.
         */
        public void set(T value) {
            this.value = value;
        }

        @SuppressWarnings("unchecked")
        void accept(Object raw, Path file) {
            if (raw == null) {
                value = defaultValue;
            } else if (valid.test(raw)) {
                value = (T) raw;
            } else {
                // Only logs and falls back to the default; Forge also writes the corrected value
                // back to the file.
                LogUtils.getLogger().warn("Incorrect key {} was corrected from {} to its default, {} in {}",
                        String.join(".", path), raw, defaultValue, file);
                value = defaultValue;
            }
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue, raw -> raw instanceof Boolean);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue, raw -> raw instanceof Integer i && i >= min && i <= max);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            super(path, defaultValue, raw -> raw instanceof Double d && d >= min && d <= max);
        }
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String name) {
            currentPath.add(name);
            return this;
        }

        public Builder pop() {
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), defaultValue, min, max));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(currentPath);
            path.add(name);
            return path;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }
}
