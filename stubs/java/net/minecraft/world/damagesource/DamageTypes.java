// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageTypes (host API), written from the mod's calls.
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Keeps a static map from each key to a damage type holding only a message id. In the game,
 * DamageTypes holds just the keys, and the types, with their scaling, exhaustion and effects, come
 * from a data-driven registry.
 */
public final class DamageTypes {
    private static final Map<ResourceKey<DamageType>, DamageType> TYPES = new HashMap<>();

    public static final ResourceKey<DamageType> f_268631_ = register("in_fire", "inFire");            // IN_FIRE
    public static final ResourceKey<DamageType> f_268468_ = register("on_fire", "onFire");            // ON_FIRE
    public static final ResourceKey<DamageType> f_268546_ = register("lava", "lava");                 // LAVA
    public static final ResourceKey<DamageType> f_268434_ = register("hot_floor", "hotFloor");        // HOT_FLOOR
    public static final ResourceKey<DamageType> f_268722_ = register("drown", "drown");               // DROWN
    public static final ResourceKey<DamageType> f_268444_ = register("freeze", "freeze");             // FREEZE
    public static final ResourceKey<DamageType> f_268671_ = register("fall", "fall");                 // FALL
    public static final ResourceKey<DamageType> f_268576_ = register("fly_into_wall", "flyIntoWall"); // FLY_INTO_WALL
    public static final ResourceKey<DamageType> f_268669_ = register("stalagmite", "stalagmite");     // STALAGMITE
    public static final ResourceKey<DamageType> f_268659_ = register("falling_block", "fallingBlock"); // FALLING_BLOCK
    public static final ResourceKey<DamageType> f_268526_ = register("falling_anvil", "anvil");       // FALLING_ANVIL
    public static final ResourceKey<DamageType> f_268513_ = register("falling_stalactite", "fallingStalactite"); // FALLING_STALACTITE
    public static final ResourceKey<DamageType> f_268612_ = register("in_wall", "inWall");            // IN_WALL
    public static final ResourceKey<DamageType> f_268724_ = register("out_of_world", "outOfWorld");   // FELL_OUT_OF_WORLD
    public static final ResourceKey<DamageType> f_286979_ = register("generic_kill", "genericKill");  // GENERIC_KILL
    public static final ResourceKey<DamageType> f_268515_ = register("magic", "magic");               // MAGIC
    public static final ResourceKey<DamageType> f_268530_ = register("indirect_magic", "indirectMagic"); // INDIRECT_MAGIC
    public static final ResourceKey<DamageType> f_268482_ = register("dragon_breath", "dragonBreath"); // DRAGON_BREATH
    public static final ResourceKey<DamageType> f_268493_ = register("wither", "wither");             // WITHER
    public static final ResourceKey<DamageType> f_268641_ = register("wither_skull", "witherSkull");  // WITHER_SKULL
    public static final ResourceKey<DamageType> f_268566_ = register("mob_attack", "mob");            // MOB_ATTACK
    public static final ResourceKey<DamageType> f_268511_ = register("mob_attack_no_aggro", "mob");   // MOB_ATTACK_NO_AGGRO
    public static final ResourceKey<DamageType> f_268464_ = register("player_attack", "player");      // PLAYER_ATTACK
    public static final ResourceKey<DamageType> f_268739_ = register("arrow", "arrow");               // ARROW
    public static final ResourceKey<DamageType> f_268714_ = register("trident", "trident");           // TRIDENT
    public static final ResourceKey<DamageType> f_268534_ = register("mob_projectile", "mob");        // MOB_PROJECTILE
    public static final ResourceKey<DamageType> f_268684_ = register("fireball", "fireball");         // FIREBALL
    public static final ResourceKey<DamageType> f_268556_ = register("unattributed_fireball", "onFire"); // UNATTRIBUTED_FIREBALL
    public static final ResourceKey<DamageType> f_268425_ = register("thrown", "thrown");             // THROWN
    public static final ResourceKey<DamageType> f_268656_ = register("sting", "sting");               // STING
    public static final ResourceKey<DamageType> f_268679_ = register("sonic_boom", "sonic_boom");     // SONIC_BOOM
    public static final ResourceKey<DamageType> f_268565_ = register("explosion", "explosion");       // EXPLOSION
    public static final ResourceKey<DamageType> f_268448_ = register("player_explosion", "explosion.player"); // PLAYER_EXPLOSION
    public static final ResourceKey<DamageType> f_268650_ = register("bad_respawn_point", "badRespawnPoint"); // BAD_RESPAWN_POINT

    private DamageTypes() {
    }

    private static ResourceKey<DamageType> register(String path, String msgId) {
        ResourceKey<DamageType> key = ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("minecraft", path));
        TYPES.put(key, new DamageType(msgId));
        return key;
    }

    /** The damage type of a key; an unknown key gets its path as message id. */
    public static DamageType get(ResourceKey<DamageType> key) {
        // The game's DamageTypes has no such lookup; here an unknown key whose path is foo gives a
        // new type with message id foo.
        DamageType type = TYPES.get(key);
        return type != null ? type : new DamageType(key.location().getPath());
    }
}
