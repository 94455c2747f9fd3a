// Stand-in for Forge: not the real host. Only what Galmenex calls is declared here.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

/**
 * A config schema: typed values with defaults, ranges and comments, grouped in sections. Once a
 * night-config (toml) config is attached, values read from it; missing, mistyped or out-of-range
 * entries are corrected (ranges clamp, anything else falls back to the default).
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> comments;
    private CommentedConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> comments) {
        this.values = Collections.unmodifiableList(values);
        this.comments = comments;
    }

    /** Attaches a loaded config, corrects it against the spec and writes the comments in. */
    public synchronized int setConfig(CommentedConfig config) {
        this.config = config;
        return correct(config);
    }

    /** Corrects every value of the config in place; returns how many were changed. */
    public int correct(CommentedConfig cfg) {
        int changed = 0;
        for (ConfigValue<?> v : values) {
            Object raw = cfg.get(v.path);
            Object fixed = v.correct(raw);
            if (!Objects.equals(raw, fixed)) {
                cfg.set(v.path, fixed);
                changed++;
            }
        }
        for (Map.Entry<List<String>, String> c : comments.entrySet()) {
            cfg.setComment(c.getKey(), c.getValue());
        }
        return changed;
    }

    /** Writes the attached config back to its file, when it has one. */
    public void save() {
        if (config instanceof FileConfig file) file.save();
    }

    /** Defines values section by section; {@link #build()} makes the spec. */
    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private String pendingComment;
        private ForgeConfigSpec spec;

        /** Comment for the next value or section. */
        public Builder comment(String... lines) {
            this.pendingComment = String.join("\n", lines);
            return this;
        }

        /** Opens a section. */
        public Builder push(String name) {
            section.addAll(Arrays.asList(name.split("\\.")));
            takeComment(List.copyOf(section), null);
            return this;
        }

        /** Closes the innermost section. */
        public Builder pop() {
            if (section.isEmpty()) throw new IllegalStateException("pop() without push()");
            section.remove(section.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(this, path(name), defaultValue), null);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(this, path(name), defaultValue, min, max), "Range: " + min + " ~ " + max);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(this, path(name), defaultValue, min, max), "Range: " + min + " ~ " + max);
        }

        public ForgeConfigSpec build() {
            if (!section.isEmpty()) throw new IllegalStateException("Unclosed section " + section);
            spec = new ForgeConfigSpec(new ArrayList<>(values), new LinkedHashMap<>(comments));
            return spec;
        }

        private List<String> path(String name) {
            List<String> p = new ArrayList<>(section);
            p.addAll(Arrays.asList(name.split("\\.")));
            return List.copyOf(p);
        }

        private <V extends ConfigValue<?>> V add(V value, String extra) {
            takeComment(value.getPath(), extra);
            values.add(value);
            return value;
        }

        private void takeComment(List<String> path, String extra) {
            String c = pendingComment;
            if (extra != null) c = c == null ? extra : c + "\n" + extra;
            if (c != null) comments.put(path, " " + c.replace("\n", "\n "));
            pendingComment = null;
        }
    }

    /** One typed entry of a spec. */
    public static class ConfigValue<T> {
        private final Builder parent;
        private final List<String> path;
        private final T defaultValue;
        private final Function<Object, T> corrector;

        ConfigValue(Builder parent, List<String> path, T defaultValue, Function<Object, T> corrector) {
            this.parent = parent;
            this.path = path;
            this.defaultValue = defaultValue;
            this.corrector = corrector;
        }

        public List<String> getPath() {
            return path;
        }

        /** The value from the loaded config, or the default before any config is loaded. */
        public T get() {
            ForgeConfigSpec spec = parent.spec;
            if (spec == null || spec.config == null) return defaultValue;
            return correct(spec.config.get(path));
        }

        /** Sets the value in the loaded config (corrected like a loaded one). */
        public void set(T value) {
            ForgeConfigSpec spec = parent.spec;
            if (spec == null || spec.config == null) throw new IllegalStateException("Config not loaded: " + path);
            spec.config.set(path, correct(value));
        }

        /** Writes the spec's config file. */
        public void save() {
            if (parent.spec != null) parent.spec.save();
        }

        T correct(Object raw) {
            T v = raw == null ? null : corrector.apply(raw);
            return v == null ? defaultValue : v;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder parent, List<String> path, boolean defaultValue) {
            super(parent, path, defaultValue, raw -> raw instanceof Boolean b ? b : null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder parent, List<String> path, int defaultValue, int min, int max) {
            super(parent, path, defaultValue, raw -> raw instanceof Integer || raw instanceof Long
                    ? (int) Math.max(min, Math.min(max, ((Number) raw).longValue())) : null);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Builder parent, List<String> path, double defaultValue, double min, double max) {
            super(parent, path, defaultValue, raw -> raw instanceof Number n && !Double.isNaN(n.doubleValue())
                    ? Math.max(min, Math.min(max, n.doubleValue())) : null);
        }
    }
}
