// Stand-in for Minecraft's net.minecraft.locale.Language (host API): en_us strings read from assets/<namespace>/lang on the classpath.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class Language {
    private static final Language INSTANCE = new Language();
    private final Set<String> namespaces = new LinkedHashSet<>(Set.of("minecraft"));
    private Map<String, String> strings;

    public static Language getInstance() {
        return INSTANCE;
    }

    /**
     * The loader adds each mod's namespace; the strings are read again on the next lookup.
     */
    public synchronized void addNamespace(String namespace) {
        if (namespaces.add(namespace)) {
            strings = null;
        }
    }

    /**
     * Only en_us.json from each added namespace on the classpath is read, on the first lookup
     * after a namespace is added; the game loads the selected language through its resource
     * manager instead.
     */
    public synchronized String getOrDefault(String key) {
        if (strings == null) {
            strings = new HashMap<>();
            for (String namespace : namespaces) {
                String path = "assets/" + namespace + "/lang/en_us.json";
                try (InputStream in = Language.class.getClassLoader().getResourceAsStream(path)) {
                    if (in != null) {
                        Map<String, String> loaded = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                                new TypeToken<Map<String, String>>() { }.getType());
                        strings.putAll(loaded);
                    }
                } catch (IOException e) {
                    throw new RuntimeException("Cannot read " + path, e);
                }
            }
        }
        return strings.getOrDefault(key, key);
    }
}
