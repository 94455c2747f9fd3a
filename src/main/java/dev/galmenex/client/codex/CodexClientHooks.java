package dev.galmenex.client.codex;

import net.minecraft.client.Minecraft;

/** Client-only entry point that opens the codex screen. */
public final class CodexClientHooks {

    private CodexClientHooks() {}

    /**
     * Opens a new screen each time, so tab, selection and scroll start fresh.
     */
    public static void open() {
        Minecraft.m_91087_().m_91152_(new CodexScreen());
    }
}
