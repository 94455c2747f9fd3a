package dev.galmenex.data;

import dev.galmenex.codex.Codex;
import dev.galmenex.codex.CodexCategory;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.HostLoader;

/** The data run with one codex entry added that has no text (run in its own JVM by DataGenTest). */
public final class UntextedCodexRun {
    static final String ID = "lore.untexted_test_entry";

    private UntextedCodexRun() {
    }

    public static void main(String[] args) {
        HostLoader.boot(Dist.CLIENT);
        Codex.entry(ID, CodexCategory.CHRONICLE, () -> ItemStack.f_41583_).register();
        net.minecraft.data.Main.main(args);
    }
}
