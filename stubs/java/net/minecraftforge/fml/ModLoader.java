// Stand-in for Forge's mod loading at start-up (host API): finds, builds and sets up the mods on the classpath.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Does Forge's part at start-up, once per process: sets the dist, builds each mod named by a
 * META-INF/mods.toml through its @Mod class, registers its @Mod.EventBusSubscriber classes, fires the
 * registries in order, loads the configs from config/ under the run directory, then fires common and
 * client setup.
 */
public final class ModLoader {
    private static final List<LoadedMod> MODS = new ArrayList<>();
    private static Dist loadedDist;

    private ModLoader() {
    }

    public static synchronized List<LoadedMod> load(Dist dist, Path runDirectory) {
        if (loadedDist != null) {
            if (loadedDist != dist) {
                throw new IllegalStateException("Mods are already loaded on " + loadedDist);
            }
            return Collections.unmodifiableList(MODS);
        }
        loadedDist = dist;
        FMLEnvironment.dist = dist;
        try {
            for (URL modsToml : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                MODS.add(construct(modsToml, dist));
            }
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new RuntimeException("Mod loading failed", e);
        }
        // Only these five registries get a RegisterEvent here, each posted to every mod's bus
        // before the next; Forge fires one for every registry.
        for (var registry : List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.MENU,
                Registries.f_279569_)) {
            MODS.forEach(mod -> mod.modBus().post(new RegisterEvent(registry)));
        }
        loadConfigs(runDirectory);
        MODS.forEach(mod -> mod.modBus().post(new FMLCommonSetupEvent()));
        if (dist == Dist.CLIENT) {
            MODS.forEach(mod -> mod.modBus().post(new FMLClientSetupEvent()));
        }
        return Collections.unmodifiableList(MODS);
    }

    /**
     * Reads every registered config from config/&lt;file&gt; under the run directory (defaults when absent).
     */
    public static void loadConfigs(Path runDirectory) {
        for (ModConfig config : ModLoadingContext.get().configs()) {
            config.spec().load(runDirectory.resolve("config").resolve(config.getFileName()));
        }
    }

    private static LoadedMod construct(URL modsToml, Dist dist) throws IOException, URISyntaxException,
            ReflectiveOperationException {
        CommentedConfig metadata;
        try (Reader reader = new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8)) {
            metadata = new TomlParser().parse(reader);
        }
        List<Config> mods = metadata.get("mods");
        // Only the first [[mods]] entry of each mods.toml is built here, whereas Forge builds
        // every entry the file lists.
        String modId = mods.get(0).get("modId");
        List<Class<?>> classes = modClasses(modsToml);

        IEventBus modBus = IEventBus.create();
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
        ModLoadingContext.get().setActiveModId(modId);
        Language.getInstance().addNamespace(modId);
        Object instance = null;
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                instance = type.getDeclaredConstructor().newInstance();
            }
        }
        if (instance == null) {
            throw new IllegalStateException("No @Mod(\"" + modId + "\") class found");
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !Arrays.asList(subscriber.value()).contains(dist)
                    || !(subscriber.modid().isEmpty() || subscriber.modid().equals(modId))) {
                continue;
            }
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        ModLoadingContext.get().setActiveModId("minecraft");
        return new LoadedMod(modBus);
    }

    /**
     * The mod's own classes: every class beside its mods.toml, leaving out the host's packages.
     */
    private static List<Class<?>> modClasses(URL modsToml) throws IOException, URISyntaxException, ClassNotFoundException {
        String url = modsToml.toString();
        String rootUrl = url.substring(0, url.length() - "META-INF/mods.toml".length());
        FileSystem jar = null;
        Path root;
        if (rootUrl.startsWith("jar:")) {
            jar = FileSystems.newFileSystem(Path.of(new URL(rootUrl.substring(4, rootUrl.indexOf("!/"))).toURI()));
            root = jar.getPath("/");
        } else {
            root = Path.of(new URL(rootUrl).toURI());
        }
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('\\', '/').replace('/', '.');
                name = name.substring(0, name.length() - ".class".length());
                if (!name.startsWith("net.minecraft") && !name.startsWith("com.mojang") && !name.startsWith("example.")) {
                    classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
                }
            }
        } finally {
            if (jar != null) {
                jar.close();
            }
        }
        return classes;
    }

    public record LoadedMod(IEventBus modBus) {
    }
}
