/*
 * Tests loading the common TOML config from a run directory. Values that parse and fit are
 * applied, a wrong type or an out-of-range value falls back, and loading from a directory with no
 * config file restores the defaults.
 */
package com.quarenix.totemsreforged;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quarenix.totemsreforged.config.TotemsReforgedConfig;
import com.quarenix.totemsreforged.item.TotemType;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    @Test
    void fileValuesApplyBadValuesAndMissingFileGiveDefaults(@TempDir Path runDir) throws Exception {
        TestWorld world = new TestWorld().hold(null, TotemType.FIRE);
        Files.createDirectories(runDir.resolve("config"));
        Files.writeString(runDir.resolve("config/totemsreforged-common.toml"), """
                [totems]
                enableFireTotem = "no"
                [general]
                consumeTotemsOnUse = false
                activationParticleDensity = 500
                """);
        ModLoader.loadConfigs(runDir);
        // Density 500 is out of range, so it reads 28. The value "no" is not a boolean, so the
        // Fire totem stays enabled and rescues the player below.
        assertEquals(28, TotemsReforgedConfig.ACTIVATION_PARTICLE_DENSITY.get());

        world.player.m_21153_(4.0F);
        world.player.m_6469_(world.source(DamageTypes.f_268546_), 10.0F);
        assertTrue(world.player.m_6084_());
        // consumeTotemsOnUse = false did take effect: the off-hand totem survives the rescue.
        assertEquals(1, world.player.m_21206_().m_41613_());

        // This path holds no config file, so consumption returns to true.
        ModLoader.loadConfigs(runDir.resolve("none"));
        assertTrue(TotemsReforgedConfig.CONSUME_TOTEMS_ON_USE.get());
    }
}
