package io.quarkus.runtime.generated;

import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.configuration.NameIterator;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.util.StringUtil;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.HttpHostConfigSource;
import io.smallrye.common.expression.Expression;
import io.smallrye.config.Converters;
import io.smallrye.config.SmallRyeConfig;
import org.eclipse.microprofile.config.spi.ConfigProviderResolver;
import org.eclipse.microprofile.config.spi.Converter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;

// The configuration roots the startup tasks read, from application.properties, system properties, environment and defaults
public class Config {
    public static OidcConfig OidcConfig;
    public static TlsConfig TlsConfig;
    public static HttpConfiguration HttpConfiguration;
    public static HttpBuildTimeConfig HttpBuildTimeConfig;
    public static ShutdownConfig ShutdownConfig;
    public static LiveReloadConfig LiveReloadConfig;
    public static OpenApiRuntimeConfig OpenApiRuntimeConfig;
    public static VertxConfiguration VertxConfiguration;
    public static ThreadPoolConfig ThreadPoolConfig;
    public static LogConfig LogConfig;
    public static LogBuildTimeConfig LogBuildTimeConfig;
    public static JacksonBuildTimeConfig JacksonBuildTimeConfig;

    private static SmallRyeConfig config;

    public static void readConfig() {
        // The HTTP host's default (all interfaces) comes from its own source, below application.properties
        config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL).withSources(new HttpHostConfigSource(100)).build();
        QuarkusConfigFactory.setConfig(config);
        ConfigProviderResolver.instance().registerConfig(config, Thread.currentThread().getContextClassLoader());
        try {
            for (Field root : Config.class.getFields()) {
                String name = root.getType().getAnnotation(ConfigRoot.class).name();
                if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
                    name = StringUtil.hyphenate(
                            root.getType().getSimpleName().replaceAll("(BuildTime|RunTime)?Config(uration)?$", ""));
                }
                root.set(null, group(root.getType(), name.equals(ConfigItem.PARENT) ? "quarkus" : "quarkus." + name));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object group(Class<?> type, String prefix) throws ReflectiveOperationException {
        Object group = type.getConstructor().newInstance();
        List<Field> fields = new ArrayList<>();
        for (Class<?> declaring = type; declaring != Object.class; declaring = declaring.getSuperclass()) {
            fields.addAll(Arrays.asList(declaring.getDeclaredFields()));
        }
        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            ConfigItem item = field.getAnnotation(ConfigItem.class);
            String name = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
            name = name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME) ? StringUtil.hyphenate(field.getName())
                    : name.equals(ConfigItem.ELEMENT_NAME) ? field.getName() : name;
            String key = name.equals(ConfigItem.PARENT) ? prefix : prefix + "." + name;
            Object value = value(field.getGenericType(), key, item == null ? ConfigItem.NO_DEFAULT : item.defaultValue(),
                    name.equals(ConfigItem.PARENT));
            if (value != null) {
                field.set(group, value);
            }
        }
        return group;
    }

    private static Object value(Type type, String key, String defaultValue, boolean parent)
            throws ReflectiveOperationException {
        Class<?> raw = raw(type);
        if (raw.isAnnotationPresent(ConfigGroup.class)) {
            return group(raw, key);
        }
        if (raw == Map.class) {
            // A map named <<parent>> would take every other item of its group as a key, so it stays empty.
            Map<String, Object> map = new HashMap<>();
            Class<?> element = raw(arg(type, 1));
            for (String name : parent ? List.<String> of() : config.getPropertyNames()) {
                if (name.startsWith(key + ".")) {
                    NameIterator rest = new NameIterator(name.substring(key.length() + 1));
                    if (!element.isAnnotationPresent(ConfigGroup.class)) {
                        map.put(rest.getName(), value(arg(type, 1), name, ConfigItem.NO_DEFAULT, false));
                    } else if (!map.containsKey(rest.getNextSegment())) {
                        // One group per entry, read once however many of its items are set
                        map.put(rest.getNextSegment(), group(element, name.substring(0, key.length() + 1 + rest.getNextEnd())));
                    }
                }
            }
            return map;
        }
        String text = config.getOptionalValue(key, String.class).orElse(defaultValue.equals(ConfigItem.NO_DEFAULT) ? null
                : Expression.compile(defaultValue).evaluate((context, builder) -> builder.append(
                        config.getOptionalValue(context.getKey(), String.class).orElse(context.getExpandedDefault()))));
        if (text != null) {
            return converter(type).convert(text);
        }
        return raw == Optional.class ? Optional.empty()
                : raw == OptionalInt.class ? OptionalInt.empty() : raw == List.class ? new ArrayList<>() : null;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Converter<?> converter(Type type) {
        Class raw = raw(type);
        if (raw == Optional.class) {
            return Converters.newOptionalConverter(converter(arg(type, 0)));
        } else if (raw == OptionalInt.class) {
            return Converters.newOptionalIntConverter(config.requireConverter(Integer.class));
        } else if (raw == List.class) {
            return Converters.newCollectionConverter(converter(arg(type, 0)), ArrayList::new);
        }
        return raw.isEnum() ? HyphenateEnumConverter.of(raw) : config.requireConverter(raw);
    }

    private static Class<?> raw(Type type) {
        return (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
    }

    private static Type arg(Type type, int index) {
        return ((ParameterizedType) type).getActualTypeArguments()[index];
    }
}
