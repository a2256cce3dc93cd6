// Stand-in for Forge's mod loading context.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.file.*;

import java.io.*;
import java.nio.file.*;

import net.minecraftforge.common.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.config.*;

public class ModLoadingContext {
    public static ModLoadingContext get() { return new ModLoadingContext(); }

    // The caller is the mod being loaded
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        String modId = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass().getAnnotation(Mod.class).value();
        Path file = Path.of("config", modId + "-" + type.name().toLowerCase() + ".toml");
        try {
            Files.createDirectories(file.getParent());
            // The file loads at once during this call, while Forge loads registered configs later,
            // at a loading stage.
            spec.load(file);
            FileWatcher.defaultInstance().setWatch(file, () -> spec.load(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
