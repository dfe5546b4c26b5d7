// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.ItemStack (host API), written from the mod's calls.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/** An item, a count and an optional NBT tag. Empty when the item is air or the count is 0 or less. */
public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? Items.AIR : item.asItem();
        this.count = count;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return item == Items.AIR || count <= 0;
    }

    /** getItem: air when empty. */
    public Item m_41720_() {
        return m_41619_() ? Items.AIR : item;
    }

    /** getCount: 0 when empty. */
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    /** setCount */
    public void m_41764_(int count) {
        this.count = count;
    }

    /** shrink */
    public void m_41774_(int amount) {
        this.count -= amount;
    }

    public void grow(int amount) {
        this.count += amount;
    }

    public int getMaxStackSize() {
        return m_41720_().getMaxStackSize();
    }

    /** copy: the tag is deep-copied; an empty stack copies to EMPTY. */
    public ItemStack m_41777_() {
        return m_41619_() ? f_41583_ : copyWithCount(count);
    }

    /** A copy with another count (EMPTY when this stack is empty). */
    public ItemStack copyWithCount(int count) {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    /** Takes up to amount items off this stack and returns them as a new stack. */
    public ItemStack split(int amount) {
        int taken = Math.min(amount, m_41613_());
        ItemStack part = copyWithCount(taken);
        m_41774_(taken);
        return part;
    }

    /** is(Item) */
    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    /** is(TagKey): the item carries the tag. */
    public boolean m_204117_(TagKey<Item> itemTag) {
        return m_41720_().tags.contains(itemTag);
    }

    /** getTag: null when none. */
    @Nullable
    public CompoundTag m_41783_() {
        return tag;
    }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    /** setTag: null clears it. */
    public void m_41751_(@Nullable CompoundTag tag) {
        this.tag = tag;
    }

    /** save: writes "id" (registry id), "Count" and "tag" into the given tag and returns it. */
    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        out.m_128365_("id", StringTag.valueOf(id == null ? "minecraft:air" : id.toString()));
        out.m_128365_("Count", ByteTag.valueOf((byte) m_41613_()));
        if (tag != null) {
            out.m_128365_("tag", tag.copy());
        }
        return out;
    }

    /** of: reads what m_41739_ wrote; EMPTY when the id is missing or unknown. */
    public static ItemStack m_41712_(CompoundTag in) {
        ResourceLocation id = ResourceLocation.m_135820_(in.getString("id"));
        Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
        if (item == null || item == Items.AIR) {
            return f_41583_;
        }
        ItemStack stack = new ItemStack(item, in.m_128451_("Count"));
        if (in.m_128425_("tag", 10)) {
            stack.tag = in.m_128469_("tag").copy();
        }
        return stack.m_41619_() ? f_41583_ : stack;
    }

    /** matches: both empty, or the same item, count and tag. */
    public static boolean m_41728_(ItemStack a, ItemStack b) {
        if (a.m_41619_() || b.m_41619_()) {
            return a.m_41619_() && b.m_41619_();
        }
        return a.m_41613_() == b.m_41613_() && isSameItemSameTags(a, b);
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_();
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        if (!isSameItem(a, b)) {
            return false;
        }
        return (a.m_41619_() && b.m_41619_()) || Objects.equals(a.tag, b.tag);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_() + (tag == null ? "" : " " + tag);
    }
}
