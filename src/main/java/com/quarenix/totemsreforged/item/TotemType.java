/*
 * Lists the totem kinds, each with a string id, a display rarity and a rescue-health value. It
 * builds the item name and every translation key from the id. Each key is a fixed prefix plus the
 * item name, e.g. FIRE → "fire_totem" → "tooltip.totemsreforged.fire_totem.summary".
 */
package com.quarenix.totemsreforged.item;

import net.minecraft.world.item.Rarity;

public enum TotemType {
    /**
     * The arguments are the id used in every derived key, the rarity passed to the item
     * properties, and the rescue health (6.0 to 10.0 here, highest only for PHOENIX).
     */
    FIRE("fire", Rarity.UNCOMMON, 6.0F),
    WATER("water", Rarity.UNCOMMON, 6.0F),
    VOID("void", Rarity.RARE, 6.0F),
    EXPLOSION("explosion", Rarity.UNCOMMON, 6.0F),
    POISON("poison", Rarity.UNCOMMON, 6.0F),
    WITHER("wither", Rarity.RARE, 6.0F),
    ENDER("ender", Rarity.RARE, 6.0F),
    PHOENIX("phoenix", Rarity.EPIC, 10.0F),
    SHIELD("shield", Rarity.RARE, 7.0F),
    REVENGE("revenge", Rarity.RARE, 7.0F),
    GRAVITY("gravity", Rarity.RARE, 6.0F),
    FROST("frost", Rarity.UNCOMMON, 6.0F),
    STORM("storm", Rarity.RARE, 7.0F),
    NATURE("nature", Rarity.UNCOMMON, 7.0F),
    VAMPIRE("vampire", Rarity.RARE, 7.0F),
    TIME("time", Rarity.RARE, 7.0F),
    BERSERKER("berserker", Rarity.RARE, 7.0F),
    SOUL("soul", Rarity.RARE, 7.0F),
    GUARDIAN("guardian", Rarity.RARE, 7.0F),
    SHADOW("shadow", Rarity.RARE, 7.0F),
    ARCHER("archer", Rarity.UNCOMMON, 6.0F),
    MINER("miner", Rarity.UNCOMMON, 6.0F),
    OCEAN("ocean", Rarity.RARE, 7.0F),
    NETHER("nether", Rarity.RARE, 7.0F),
    END("end", Rarity.RARE, 7.0F),
    PLAGUE("plague", Rarity.RARE, 7.0F),
    SUN("sun", Rarity.RARE, 7.0F);

    private final String id;
    private final Rarity rarity;
    private final float rescueHealth;

    TotemType(String id, Rarity rarity, float rescueHealth) {
        this.id = id;
        this.rarity = rarity;
        this.rescueHealth = rescueHealth;
    }

    public String getId() {
        return this.id;
    }

    /**
     * The item name is id + "_totem". The keys below are built on it, so changing an id changes
     * those keys too.
     */
    public String getItemName() {
        return this.id + "_totem";
    }

    public Rarity getRarity() {
        return this.rarity;
    }

    public float getRescueHealth() {
        return this.rescueHealth;
    }

    public String getSummaryKey() {
        return "tooltip.totemsreforged." + this.getItemName() + ".summary";
    }

    /**
     * This returns the same key for every constant.
     */
    public String getHoldShiftKey() {
        return "tooltip.totemsreforged.hold_shift";
    }

    /**
     * line is appended as given, with no range check: getDetailKey(2) on FIRE gives
     * "tooltip.totemsreforged.fire_totem.detail2".
     */
    public String getDetailKey(int line) {
        return "tooltip.totemsreforged." + this.getItemName() + ".detail" + line;
    }

    public String getFailMessageKey() {
        return "message.totemsreforged." + this.getItemName() + ".fail";
    }
}
