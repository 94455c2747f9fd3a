// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** Who runs a command, where, with which permission level, and where feedback goes. */
public class CommandSourceStack {
    private final CommandSource source;
    private final Vec3 position;
    private final ServerLevel level;
    private final int permissionLevel;
    private final String textName;
    private final MinecraftServer server;
    private final Entity entity;

    public CommandSourceStack(CommandSource source, Vec3 position, ServerLevel level, int permissionLevel,
                              String textName, MinecraftServer server, Entity entity) {
        this.source = source;
        this.position = position;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
        this.server = server;
        this.entity = entity;
    }

    /** getLevel() */
    public ServerLevel m_81372_() {
        return level;
    }

    public ServerLevel getLevel() {
        return m_81372_();
    }

    /** getPosition() */
    public Vec3 m_81371_() {
        return position;
    }

    public Vec3 getPosition() {
        return m_81371_();
    }

    /** hasPermission(level) */
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public boolean hasPermission(int level) {
        return m_6761_(level);
    }

    /** sendFailure(message) */
    public void m_81352_(Component message) {
        source.sendSystemMessage(message);
    }

    public void sendFailure(Component message) {
        m_81352_(message);
    }

    /**
     * sendSuccess(message, broadcastToAdmins): the message goes to the source; the broadcast
     * to other operators is made by the host's player list when there are any.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        source.sendSystemMessage(message.get());
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        m_288197_(message, broadcastToAdmins);
    }

    /** The player running the command; fails for other sources. */
    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    public Entity getEntity() {
        return entity;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public String getTextName() {
        return textName;
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }
}
