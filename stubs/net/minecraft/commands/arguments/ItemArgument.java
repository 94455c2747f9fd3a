// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** An item id with optional SNBT tag: {@code galmenex:codex{Foo:1b}}. */
public class ItemArgument implements ArgumentType<ItemArgument.ItemInput> {
    /** A parsed item and tag; {@link #createItemStack} makes stacks of it. */
    public record ItemInput(Item item, ResourceLocation id, CompoundTag tag) {
        /**
         * Minecraft's version also takes a flag for oversized stacks and throws when the count
         * exceeds the item's maximum stack size; this stub accepts any count.
         */
        public ItemStack createItemStack(int count) {
            ItemStack stack = new ItemStack(item, count);
            if (tag != null) stack.m_41751_(tag.m_6426_());
            return stack;
        }
    }

    public static ItemArgument item() {
        return new ItemArgument();
    }

    public static ItemInput getItem(CommandContext<?> ctx, String name) {
        return ctx.getArgument(name, ItemInput.class);
    }

    @Override
    public ItemInput parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        ResourceLocation id = ResourceLocationArgument.read(reader);
        Item item = ForgeRegistries.ITEMS.containsKey(id) ? ForgeRegistries.ITEMS.getValue(id) : null;
        if (item == null) {
            reader.setCursor(start);
            throw reader.error("Unknown item '" + id + "'");
        }
        CompoundTag tag = reader.canRead() && reader.peek() == '{' ? CompoundTagArgument.readCompound(reader) : null;
        return new ItemInput(item, id, tag);
    }
}
