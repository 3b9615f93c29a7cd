// Stand-in for Fabric Loader: a Java agent that loads the mods and applies their mixins with Mixin.
package net.fabricmc.loader.impl;

import com.google.gson.Gson;
import java.io.*;
import java.lang.instrument.*;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;
import net.minecraft.network.chat.Component;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class LoaderAgent extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
    public static final Set<String> CLIENT_ENTRYPOINTS = new LinkedHashSet<>();
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static IConsumer<Phase> phaseConsumer;

    public static void agentmain(String args, Instrumentation instrumentation) throws IOException { premain(args, instrumentation); }

    private record Mod(String id, List<String> mixins, Map<String, List<String>> entrypoints) {}

    /**
     * Fabric Loader launches the game through its own class loader, but this loader runs as a Java
     * agent. It reads each fabric.mod.json on the class path for mixin configs and client
     * entrypoint names. It also copies en_us translations, which the game itself loads from
     * resources.
     */
    public static void premain(String args, Instrumentation instrumentation) throws IOException {
        MixinBootstrap.init();
        Gson gson = new Gson();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            Mod mod = gson.fromJson(new InputStreamReader(url.openStream()), Mod.class);
            mod.mixins().forEach(Mixins::addConfiguration);
            CLIENT_ENTRYPOINTS.addAll(mod.entrypoints().get("client"));
            InputStream language = ClassLoader.getSystemResourceAsStream("assets/" + mod.id() + "/lang/en_us.json");
            if (language != null) Component.LANGUAGE.putAll(gson.fromJson(new InputStreamReader(language), Map.class));
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        phaseConsumer.accept(Phase.DEFAULT);
        IMixinTransformer transformer = ((LoaderAgent) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
        // Only classes under net/minecraft/ get mixins here, while Fabric Loader can apply them to
        // any class its loader defines.
        instrumentation.addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader loader, String name, Class<?> type, ProtectionDomain domain, byte[] bytes) {
                return name.startsWith("net/minecraft/") ? transformer.transformClassBytes(name, name.replace('/', '.'), bytes) : null;
            }
        });
    }

    public void wire(Phase phase, IConsumer<Phase> consumer) { super.wire(phase, consumer); phaseConsumer = consumer; }
    public String getName() { return "LoaderAgent"; }
    public boolean isValid() { return true; }
    public IClassProvider getClassProvider() { return this; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }

    public URL[] getClassPath() { return new URL[0]; }
    public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, ClassLoader.getSystemClassLoader()); }
    public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }

    public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
    public ClassNode getClassNode(String name, boolean transform) throws IOException { return getClassNode(name, transform, 0); }
    public ClassNode getClassNode(String name, boolean transform, int flags) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")).accept(node, flags);
        return node;
    }

    private record Key(String name) implements IPropertyKey {}
    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
    public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }
    public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(PROPERTIES.get(key), defaultValue); }
}
