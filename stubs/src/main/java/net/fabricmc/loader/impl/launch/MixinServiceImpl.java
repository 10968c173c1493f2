// Stand-in for the mod loader's Mixin service: Mixin's platform (class and bytecode provider, global properties, logging to slf4j).
package net.fabricmc.loader.impl.launch;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MixinServiceImpl extends MixinServiceAbstract
        implements IMixinServiceBootstrap, IGlobalPropertyService, IClassProvider, IClassBytecodeProvider {
    static IMixinTransformer transformer;
    private static final ClassLoader PARENT = MixinServiceImpl.class.getClassLoader();
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();

    /** The class file's bytes as the class path holds them, or null. */
    static byte[] read(String name) {
        try (InputStream in = PARENT.getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    @Override public String getName() { return "Launcher"; }
    @Override public String getServiceClassName() { return MixinServiceImpl.class.getName(); }
    @Override public void bootstrap() {}
    @Override public boolean isValid() { return true; }
    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return null; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(); }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    @Override public InputStream getResourceAsStream(String name) { return PARENT.getResourceAsStream(name); }

    @Override
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
        super.offer(internal);
    }

    @Override
    protected ILogger createLogger(String name) {
        org.slf4j.Logger log = LoggerFactory.getLogger(name);
        return new LoggerAdapterAbstract(name) {
            @Override public String getType() { return "slf4j"; }
            @Override public void catching(Level level, Throwable t) { log(level, "Catching", t); }
            @Override public void log(Level level, String message, Object... args) {
                log.atLevel(org.slf4j.event.Level.valueOf(level == Level.FATAL ? "ERROR" : level.name())).log(message, args);
            }
            @Override public void log(Level level, String message, Throwable t) { log(level, message, new Object[] {t}); }
            @Override public <T extends Throwable> T throwing(T t) { return t; }
        };
    }

    // Class and bytecode provider
    @Override public URL[] getClassPath() { return new URL[0]; }
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    @Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException {
        return Class.forName(name, init, ClassLoader.getSystemClassLoader());
    }
    @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException {
        return Class.forName(name, init, PARENT);
    }
    @Override public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true, 0); }
    @Override public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException { return getClassNode(name, transform, 0); }
    /**
     * Unlike the loader's own service, the transform flag is ignored: the node is always built
     * from the class file's raw bytes on the class path, so no transformer ever runs on it.
     */
    @Override public ClassNode getClassNode(String name, boolean transform, int flags) throws ClassNotFoundException {
        byte[] bytes = read(name);
        if (bytes == null) throw new ClassNotFoundException(name);
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, flags);
        return node;
    }

    // Global properties
    private record Key(String name) implements IPropertyKey {}
    @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
    @SuppressWarnings("unchecked") @Override public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(key); }
    @Override public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
    @SuppressWarnings("unchecked") @Override public <T> T getProperty(IPropertyKey key, T fallback) { return (T) PROPERTIES.getOrDefault(key, fallback); }
    @Override public String getPropertyString(IPropertyKey key, String fallback) { Object value = PROPERTIES.get(key); return value == null ? fallback : value.toString(); }
}
