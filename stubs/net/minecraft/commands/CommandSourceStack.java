// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Who runs a command, where, facing where, with which permission level, and where feedback goes. */
public class CommandSourceStack {
    private static final Logger LOGGER = LoggerFactory.getLogger("Commands");
    private final CommandSource source;
    private final Vec3 position;
    private final float xRot;
    private final float yRot;
    private final ServerLevel level;
    private final int permissionLevel;
    private final String textName;
    private final MinecraftServer server;
    private final Entity entity;

    public CommandSourceStack(CommandSource source, Vec3 position, ServerLevel level, int permissionLevel,
                              String textName, MinecraftServer server, Entity entity) {
        this(source, position, entity == null ? 0.0F : entity.m_146909_(), entity == null ? 0.0F : entity.m_146908_(),
                level, permissionLevel, textName, server, entity);
    }

    /** With the facing: pitch (xRot) and yaw (yRot). */
    public CommandSourceStack(CommandSource source, Vec3 position, float xRot, float yRot, ServerLevel level,
                              int permissionLevel, String textName, MinecraftServer server, Entity entity) {
        this.source = source;
        this.position = position;
        this.xRot = xRot;
        this.yRot = yRot;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
        this.server = server;
        this.entity = entity;
    }

    /** The same source with another permission level. */
    public CommandSourceStack withPermission(int level) {
        return new CommandSourceStack(source, position, xRot, yRot, this.level, level, textName, server, entity);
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

    /** The pitch (xRot) the source faces. */
    public float xRot() {
        return xRot;
    }

    /** The yaw (yRot) the source faces. */
    public float yRot() {
        return yRot;
    }

    /** hasPermission(level) */
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public boolean hasPermission(int level) {
        return m_6761_(level);
    }

    /** sendFailure(message): shown in red to the source. */
    public void m_81352_(Component message) {
        source.sendSystemMessage(Component.m_237119_().m_7220_(message).m_130940_(ChatFormatting.RED));
    }

    public void sendFailure(Component message) {
        m_81352_(message);
    }

    /**
     * sendSuccess(message, broadcastToAdmins): the message goes to the source; when broadcast,
     * other operators on the server see "[name: message]" and the server log records it.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        Component text = message.get();
        source.sendSystemMessage(text);
        if (broadcastToAdmins) {
            LOGGER.info("[{}: {}]", textName, text.getString());
            if (server != null) {
                Component relay = Component.m_264568_("chat.type.admin", "[%s: %s]", textName, text)
                        .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC);
                for (ServerPlayer p : server.m_6846_().m_11314_()) {
                    if (p != entity) p.m_213846_(relay);
                }
            }
        }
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

    /** The entity running the command; fails when there is none (the console). */
    public Entity getEntityOrException() throws CommandSyntaxException {
        if (entity == null) throw new CommandSyntaxException("An entity is required to run this command here");
        return entity;
    }

    public MinecraftServer getServer() {
        return server;
    }

}
