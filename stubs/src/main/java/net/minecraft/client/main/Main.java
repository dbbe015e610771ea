// Stand-in for the game's client entry point: does FML's part of loading the mods on the class path, prints what they registered, and leaves a running game.
package net.minecraft.client.main;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Main {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final List<String> MOD_IDS = new ArrayList<>();
    private static String summary;

    public static void main(String[] args) {
        // Command-line arguments are ignored here; the game's entry point parses them before
        // starting the client.
        launch();
    }

    /** Loads the mods once, then starts a new game: a server with one level and one player, and its client. */
    public static synchronized Minecraft launch() {
        load();
        return new Minecraft(new MinecraftServer());
    }

    /** Loads the mods on the class path once, printing what they registered; returns that text. */
    public static synchronized String load() {
        if (summary == null) {
            try {
                summary = loadMods();
            } catch (IOException | ReflectiveOperationException e) {
                throw new IllegalStateException("Mod loading failed", e);
            }
            System.out.print(summary);
        }
        return summary;
    }

    /** Runs game ticks: each the server's tick, then the client's. */
    public static void tick(int ticks) {
        Minecraft minecraft = Minecraft.getInstance();
        for (int i = 0; i < ticks; i++) {
            minecraft.getSingleplayerServer().tickServer();
            minecraft.tick();
        }
    }

    private static String loadMods() throws IOException, ReflectiveOperationException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        IEventBus modBus = BusBuilder.builder().build();
        StringBuilder out = new StringBuilder();
        for (URL toml : Collections.list(loader.getResources(MODS_TOML))) {
            List<String> ids = MOD_ID.matcher(read(toml.openStream())).results().map(m -> m.group(1)).toList();
            MOD_IDS.addAll(ids);
            String root = toml.toString().substring(0, toml.toString().length() - MODS_TOML.length());
            for (String className : classesUnder(root)) {
                Class<?> type = Class.forName(className, false, loader);
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && ids.contains(mod.value())) {
                    // Only a public constructor taking just the mod bus works here; the game's
                    // loader also accepts constructors taking the mod container or the dist.
                    type.getConstructor(IEventBus.class).newInstance(modBus);
                    out.append("Loaded mod ").append(mod.value()).append(" (").append(className).append(")\n");
                }
                if (type.isAnnotationPresent(EventBusSubscriber.class)) subscribe(type, modBus);
            }
            for (String id : ids) {
                InputStream lang = loader.getResourceAsStream("assets/" + id + "/lang/en_us.json");
                if (lang != null) Language.getInstance().load(read(lang));
            }
        }

        for (Registry<?> registry : BuiltInRegistries.REGISTRIES) {
            modBus.post(new RegisterEvent(registry));
            describe(out, registry);
        }
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.TABS) {
            List<ItemStack> entries = modBus.post(new BuildCreativeModeTabContentsEvent(tab)).getEntries();
            if (!entries.isEmpty()) out.append("creative tab ").append(tab.location()).append(": ").append(entries.size()).append(" items: ")
                    .append(entries.stream().map(stack -> stack.getHoverName().toString()).collect(Collectors.joining(", "))).append('\n');
        }
        modBus.post(new RegisterMenuScreensEvent());
        out.append(MenuScreens.SCREENS.size()).append(" menu screens\n");
        modBus.post(new RegisterPayloadHandlersEvent());
        out.append(PayloadRegistrar.CLIENTBOUND.size()).append(PayloadRegistrar.CLIENTBOUND.size() == 1 ? " payload: " : " payloads: ").append(PayloadRegistrar.CLIENTBOUND.keySet()).append('\n');
        return out.toString();
    }

    /** One line per registry the mods added to: the count, each id and its English name where it has one. */
    private static <T> void describe(StringBuilder out, Registry<T> registry) {
        List<Identifier> ids = registry.keySet().stream().filter(id -> MOD_IDS.contains(id.getNamespace())).toList();
        if (ids.isEmpty()) return;
        String kind = registry.key().location().getPath().replace('_', ' ');
        out.append(ids.size()).append(' ').append(kind.equals("menu") ? "menu type" : kind).append(ids.size() == 1 ? "" : "s").append(": ");
        out.append(ids.stream().map(id -> {
            T value = registry.get(id);
            String key = value instanceof Block block ? block.getDescriptionId() : value instanceof Item item ? item.getDescriptionId()
                    : value instanceof MobEffect ? "effect." + id.getNamespace() + "." + id.getPath() : null;
            return key == null ? id.toString() : id + " (" + Language.getInstance().getOrDefault(key) + ")";
        }).collect(Collectors.joining(", "))).append('\n');
    }

    /** Each static @SubscribeEvent method goes to the mod bus for mod-bus events, else to the game bus. */
    @SuppressWarnings("unchecked")
    private static void subscribe(Class<?> type, IEventBus modBus) {
        for (Method method : type.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers())) continue;
            Class<Event> eventType = (Class<Event>) method.getParameterTypes()[0];
            // The bus is picked from each method's event type, and the annotation's bus, dist and
            // mod id settings are not read, so subscribers limited to one side are registered
            // regardless.
            IEventBus bus = IModBusEvent.class.isAssignableFrom(eventType) ? modBus : NeoForge.EVENT_BUS;
            Consumer<Event> listener = event -> {
                try {
                    method.invoke(null, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException runtime ? runtime : new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            };
            // Each listener gets normal priority and skips cancelled events, whatever priority or
            // receiveCanceled the @SubscribeEvent annotation sets.
            bus.addListener(EventPriority.NORMAL, false, eventType, listener);
        }
    }

    private static List<String> classesUnder(String root) throws IOException {
        List<String> files;
        if (root.startsWith("jar:")) {
            try (JarFile jar = new JarFile(new File(URI.create(root.substring(4, root.indexOf("!/")))))) {
                files = jar.stream().map(JarEntry::getName).toList();
            }
        } else {
            Path dir = Path.of(URI.create(root));
            try (Stream<Path> walk = Files.walk(dir)) {
                files = walk.map(path -> dir.relativize(path).toString().replace(File.separatorChar, '/')).toList();
            }
        }
        return files.stream().filter(name -> name.endsWith(".class") && !name.endsWith("module-info.class"))
                .map(name -> name.substring(0, name.length() - ".class".length()).replace('/', '.')).toList();
    }

    private static String read(InputStream in) throws IOException {
        try (in) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
