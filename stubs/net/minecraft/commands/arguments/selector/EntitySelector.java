// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.commands.arguments.selector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * A parsed target: {@code @s @p @a @e @r} with options {@code type=[!]id, limit=N,
 * sort=nearest|furthest|random|arbitrary, distance=N|N..|..N|N..M, name=[!]x, tag=[!]x}, or a player
 * name.
 */
public final class EntitySelector {
    private char kind; // 's', 'p', 'a', 'e', 'r', or 0 for a player name
    private String playerName;
    private EntityType<?> type;
    private boolean typeNegated;
    private int limit = Integer.MAX_VALUE;
    private String sort = "arbitrary";
    private double minDistance = -1, maxDistance = -1;
    private final List<String> names = new ArrayList<>();
    private final List<String> tags = new ArrayList<>();

    private EntitySelector() {
    }

    /** At most one result. */
    public boolean single() {
        return limit <= 1;
    }

    /** The source itself (@s): may stand where players are required; checked when run. */
    public boolean self() {
        return kind == 's';
    }

    /** Only players can match. */
    public boolean playersOnly() {
        return kind == 0 || kind == 'p' || kind == 'a' || kind == 'r' || (kind == 'e' && type == EntityType.f_20532_
                && !typeNegated);
    }

    public static EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        EntitySelector s = new EntitySelector();
        int start = reader.getCursor();
        if (!reader.canRead()) throw reader.error("Invalid name or UUID");
        if (reader.peek() != '@') {
            s.playerName = reader.readUnquotedString();
            if (s.playerName.isEmpty()) throw reader.error("Invalid name or UUID");
            s.limit = 1;
            return s;
        }
        reader.skip();
        if (!reader.canRead() || "spaer".indexOf(reader.peek()) < 0) {
            reader.setCursor(start);
            throw reader.error("Unknown selector type '" + reader.getRemaining().split(" ")[0] + "'");
        }
        s.kind = reader.read();
        switch (s.kind) {
            case 's', 'p', 'r' -> s.limit = 1;
            default -> { }
        }
        if (s.kind == 'p') s.sort = "nearest";
        if (s.kind == 'r') s.sort = "random";
        if (reader.canRead() && reader.peek() == '[') {
            reader.skip();
            while (reader.canRead() && reader.peek() != ']') {
                int optionStart = reader.getCursor();
                String option = reader.readUnquotedString();
                if (!reader.canRead() || reader.peek() != '=') {
                    reader.setCursor(optionStart);
                    throw reader.error("Expected value for option '" + option + "'");
                }
                reader.skip();
                s.option(option, reader, optionStart);
                if (reader.canRead() && reader.peek() == ',') reader.skip();
                else if (!reader.canRead() || reader.peek() != ']') throw reader.error("Expected end of options");
            }
            if (!reader.canRead()) throw reader.error("Expected end of options");
            reader.skip();
        }
        return s;
    }

    private void option(String option, StringReader reader, int optionStart) throws CommandSyntaxException {
        boolean negated = reader.canRead() && reader.peek() == '!';
        // Only these six options exist in this stub. Minecraft's others, such as x, dx, scores,
        // team, gamemode, nbt or level, are rejected here as unknown.
        switch (option) {
            case "type" -> {
                if (negated) reader.skip();
                int at = reader.getCursor();
                // Minecraft also accepts an entity type tag such as type=#minecraft:skeletons;
                // this stub reads no '#' and has no tag lookup.
                String id = readId(reader);
                EntityType<?> t = EntityType.m_20632_(id.contains(":") ? id : "minecraft:" + id).orElse(null);
                if (t == null) {
                    reader.setCursor(at);
                    throw reader.error("Unknown entity type '" + id + "'");
                }
                type = t;
                typeNegated = negated;
            }
            case "limit" -> {
                int at = reader.getCursor();
                limit = reader.readInt();
                if (limit < 1) {
                    reader.setCursor(at);
                    throw reader.error("Limit must be at least 1");
                }
            }
            case "sort" -> {
                int at = reader.getCursor();
                sort = reader.readUnquotedString();
                if (!List.of("nearest", "furthest", "random", "arbitrary").contains(sort)) {
                    reader.setCursor(at);
                    throw reader.error("Invalid or unknown sort type '" + sort + "'");
                }
            }
            case "distance" -> readRange(reader);
            case "name" -> names.add(readString(reader, negated));
            case "tag" -> tags.add(readString(reader, negated));
            default -> {
                reader.setCursor(optionStart);
                throw reader.error("Unknown option '" + option + "'");
            }
        }
    }

    private static String readString(StringReader reader, boolean negated) throws CommandSyntaxException {
        if (negated) reader.skip();
        return (negated ? "!" : "") + reader.readString();
    }

    private static String readId(StringReader reader) {
        int start = reader.getCursor();
        while (reader.canRead() && (StringReader.isAllowedInUnquotedString(reader.peek()) || reader.peek() == ':'
                || reader.peek() == '/')) {
            reader.skip();
        }
        return reader.getString().substring(start, reader.getCursor()).toLowerCase(Locale.ROOT);
    }

    private void readRange(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ',' && reader.peek() != ']') reader.skip();
        String text = reader.getString().substring(start, reader.getCursor());
        try {
            int dots = text.indexOf("..");
            if (dots < 0) {
                minDistance = maxDistance = Double.parseDouble(text);
            } else {
                String lo = text.substring(0, dots), hi = text.substring(dots + 2);
                if (lo.isEmpty() && hi.isEmpty()) throw new NumberFormatException();
                if (!lo.isEmpty()) minDistance = Double.parseDouble(lo);
                if (!hi.isEmpty()) maxDistance = Double.parseDouble(hi);
            }
        } catch (NumberFormatException e) {
            reader.setCursor(start);
            throw reader.error("Expected value or range of values");
        }
        if (minDistance < -0.0 && minDistance != -1 || maxDistance < -0.0 && maxDistance != -1) {
            reader.setCursor(start);
            throw reader.error("Distance cannot be negative");
        }
    }

    /** findEntities(source): the matching entities, sorted and limited. */
    public List<? extends Entity> findEntities(CommandSourceStack source) {
        ServerLevel level = source.getLevel();
        Vec3 at = source.getPosition();
        List<Entity> candidates = new ArrayList<>();
        if (kind == 's') {
            if (source.getEntity() != null) candidates.add(source.getEntity());
        } else if (kind == 0) {
            for (ServerPlayer p : players(source)) {
                if (p.m_36316_().getName().equalsIgnoreCase(playerName) || p.m_20149_().equals(playerName)) {
                    candidates.add(p);
                }
            }
            return candidates.isEmpty() ? candidates : candidates.subList(0, 1);
        } else if (playersOnly()) {
            // With a distance limit, Minecraft searches only the source's own level. Here all of
            // the server's players are taken and measured from the source position, whatever their
            // level.
            candidates.addAll(players(source));
        } else if (level != null) {
            // Minecraft's @e with no position options searches every level of the server; this
            // stub looks only in the source's level.
            for (Entity e : level.entities()) if (e.m_6084_()) candidates.add(e);
            for (Player p : level.m_6907_()) if (!candidates.contains(p)) candidates.add(p);
        }
        List<Entity> out = new ArrayList<>();
        for (Entity e : candidates) if (matches(e, at)) out.add(e);
        switch (sort) {
            case "nearest" -> out.sort(Comparator.comparingDouble(e -> e.m_20238_(at)));
            case "furthest" -> out.sort(Comparator.comparingDouble((Entity e) -> e.m_20238_(at)).reversed());
            case "random" -> Collections.shuffle(out, new Random());
            default -> { }
        }
        return out.size() > limit ? new ArrayList<>(out.subList(0, limit)) : out;
    }

    private static List<ServerPlayer> players(CommandSourceStack source) {
        if (source.getServer() != null) return source.getServer().m_6846_().m_11314_();
        List<ServerPlayer> list = new ArrayList<>();
        if (source.getLevel() != null) {
            for (Player p : source.getLevel().m_6907_()) if (p instanceof ServerPlayer sp) list.add(sp);
        }
        return list;
    }

    private boolean matches(Entity e, Vec3 at) {
        if (kind != 's' && !e.m_6084_()) return false;
        if (type != null && (e.m_6095_() == type) == typeNegated) return false;
        double d = Math.sqrt(e.m_20238_(at));
        if (minDistance >= 0 && d < minDistance) return false;
        if (maxDistance >= 0 && d > maxDistance) return false;
        for (String n : names) {
            boolean neg = n.startsWith("!");
            boolean is = e.m_7755_().getString().equals(neg ? n.substring(1) : n);
            if (is == neg) return false;
        }
        for (String t : tags) {
            boolean neg = t.startsWith("!");
            String tag = neg ? t.substring(1) : t;
            // Here an empty tag= keeps entities that carry some tag, and tag=! keeps those with
            // none. Minecraft does the reverse: tag= matches entities with no tags.
            boolean has = tag.isEmpty() ? !e.m_19880_().isEmpty() : e.m_19880_().contains(tag);
            if (has == neg) return false;
        }
        return true;
    }
}
