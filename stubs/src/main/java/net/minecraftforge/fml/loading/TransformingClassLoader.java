// Stand-in for Forge's loader: the system class loader, passing the game's and the mods' classes through Mixin.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;

import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class TransformingClassLoader extends ClassLoader {

    private static final String[] PARENT_FIRST = { "java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.asm.",
            "com.google.", "org.junit.", "org.opentest4j.", "org.apiguardian.", "org.apache.maven.", "net.minecraftforge.fml.loading." };

    private IMixinTransformer transformer;

    public TransformingClassLoader(ClassLoader parent) { super(parent); }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) return loaded;
            for (String prefix : PARENT_FIRST) {
                if (name.startsWith(prefix)) return getParent().loadClass(name);
            }
            return findClass(name);
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        byte[] bytes;
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (transformer == null) transformer = MixinLaunchService.boot();
            // Only Mixin transforms the bytes here; ModLauncher's transforming class loader also
            // runs the transformers of the other launch services.
            bytes = in == null ? transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name)
                    : transformer.transformClassBytes(name, name, in.readAllBytes());
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
        if (bytes == null) throw new ClassNotFoundException(name);
        return defineClass(name, bytes, 0, bytes.length);
    }
}
