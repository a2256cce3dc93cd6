// Stand-in for Forge's config spec, handing the TOML file to night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.core.file.*;

import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;

public class ForgeConfigSpec {
    private final ConfigSpec checks = new ConfigSpec();
    private volatile CommentedConfig config;

    // Reads, corrects and saves the file, then puts it in force; one load at a time
    public synchronized void load(Path file) {
        CommentedFileConfig read = CommentedFileConfig.builder(file).sync().build();
        read.load();
        if (checks.correct(read) > 0) {
            read.save();
        }
        config = read;
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> section = new ArrayList<>();

        public void push(String name) { section.add(name); }
        public void pop() { section.remove(section.size() - 1); }
        /**
         * The lines are dropped here, while Forge writes them into the saved file above the value.
         */
        public Builder comment(String... lines) { return this; }
        public ForgeConfigSpec build() { return spec; }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            List<String> path = path(List.of(name));
            spec.checks.define(path, defaultValue);
            return new ConfigValue<>(spec, path);
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(List<String> name, Supplier<List<? extends T>> defaultSupplier, Predicate<Object> elementValidator) {
            List<String> path = path(name);
            spec.checks.defineList(path, defaultSupplier.get(), elementValidator);
            return new ConfigValue<>(spec, path);
        }

        // A missing value is wrong too: night-config's enum check alone lets it pass
        public <V extends Enum<V>> EnumValue<V> defineEnum(String name, V defaultValue) {
            List<String> path = path(List.of(name));
            Class<V> type = defaultValue.getDeclaringClass();
            spec.checks.define(path, defaultValue, value -> value != null && EnumGetMethod.NAME_IGNORECASE.validate(value, type));
            return new EnumValue<>(spec, path, type);
        }

        private List<String> path(List<String> name) { return Stream.concat(section.stream(), name.stream()).toList(); }
    }

    public record ConfigValue<T>(ForgeConfigSpec spec, List<String> path) {
        /**
         * Before any load this throws a NullPointerException here, while Forge throws an
         * IllegalStateException.
         */
        public T get() { return spec.config.get(path); }
    }

    public record EnumValue<T extends Enum<T>>(ForgeConfigSpec spec, List<String> path, Class<T> type) {
        public T get() { return spec.config.getEnum(path, type); }
    }
}
