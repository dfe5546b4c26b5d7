// Stand-in for Minecraft 1.20.1's net.minecraft.sounds.SoundEvents (host API), written from the mod's calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * Builds a fixed set of sound events in the minecraft namespace when the class loads; the game's
 * SoundEvents holds many more.
 */
public final class SoundEvents {
    public static final SoundEvent f_11687_ = of("entity.arrow.shoot");             // ARROW_SHOOT
    public static final SoundEvent f_11705_ = of("entity.blaze.shoot");             // BLAZE_SHOOT
    public static final SoundEvent f_11736_ = of("block.beacon.activate");          // BEACON_ACTIVATE
    public static final SoundEvent f_11797_ = of("block.dispenser.fail");           // DISPENSER_FAIL
    public static final SoundEvent f_11852_ = of("entity.enderman.teleport");       // ENDERMAN_TELEPORT
    public static final SoundEvent f_11862_ = of("entity.evoker.cast_spell");       // EVOKER_CAST_SPELL
    public static final SoundEvent f_11874_ = of("item.firecharge.use");            // FIRECHARGE_USE
    public static final SoundEvent f_11887_ = of("block.enchantment_table.use");    // ENCHANTMENT_TABLE_USE
    public static final SoundEvent f_11913_ = of("entity.generic.explode");         // GENERIC_EXPLODE
    public static final SoundEvent f_11934_ = of("entity.firework_rocket.twinkle"); // FIREWORK_ROCKET_TWINKLE
    public static final SoundEvent f_11988_ = of("block.grass.break");              // GRASS_BREAK
    public static final SoundEvent f_12090_ = of("entity.lightning_bolt.thunder");  // LIGHTNING_BOLT_THUNDER
    public static final SoundEvent f_12277_ = of("entity.player.splash");           // PLAYER_SPLASH
    public static final SoundEvent f_12288_ = of("block.portal.trigger");           // PORTAL_TRIGGER
    public static final SoundEvent f_12346_ = of("item.shield.block");              // SHIELD_BLOCK
    public static final SoundEvent f_12363_ = of("entity.ravager.roar");            // RAVAGER_ROAR
    public static final SoundEvent f_12404_ = of("particle.soul_escape");           // SOUL_ESCAPE
    public static final SoundEvent f_12418_ = of("entity.shulker.teleport");        // SHULKER_TELEPORT
    public static final SoundEvent f_12436_ = of("entity.splash_potion.break");     // SPLASH_POTION_BREAK
    public static final SoundEvent f_12442_ = of("block.stone.break");              // STONE_BREAK
    public static final SoundEvent f_12474_ = of("block.snow.break");               // SNOW_BREAK
    public static final SoundEvent f_12513_ = of("item.totem.use");                 // TOTEM_USE
    public static final SoundEvent f_12553_ = of("entity.witch.throw");             // WITCH_THROW
    public static final SoundEvent f_12557_ = of("entity.wither.hurt");             // WITHER_HURT
    public static final SoundEvent f_144243_ = of("block.amethyst_block.chime");    // AMETHYST_BLOCK_CHIME
    public static final SoundEvent f_276532_ = of("block.amethyst_block.resonate"); // AMETHYST_BLOCK_RESONATE

    private SoundEvents() {
    }

    /**
     * Makes the event without registering it, unlike the game's SoundEvents, which puts each one
     * in the sound-event registry.
     */
    private static SoundEvent of(String path) {
        return new SoundEvent(new ResourceLocation("minecraft", path));
    }
}
