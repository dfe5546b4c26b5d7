// The host's part (not the mod): starts the mod on the stand-in and lets lava hit a player holding a Fire Totem.
package example;

import com.quarenix.totemsreforged.network.ModNetwork;
import com.quarenix.totemsreforged.registry.ModItems;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

public final class FireTotemRescueExample {
    private FireTotemRescueExample() {
    }

    public static void main(String[] args) {
        // Loads the mod for the client side, with the current directory as run directory. The rest
        // of main reads the mod's items, channel and client state.
        ModLoader.load(Dist.CLIENT, Path.of("").toAbsolutePath());

        ServerLevel level = new ServerLevel();
        BlockPos feet = new BlockPos(0, 64, 0);
        // Block f_50069_ goes under the feet position and f_49991_ at it, the block the player
        // stands in at (0.5, 64, 0.5).
        level.setBlock(feet.m_7495_(), Blocks.f_50069_);
        level.setBlock(feet, Blocks.f_49991_);
        ServerPlayer player = new ServerPlayer(level, "Steve");
        level.addEntity(player);
        player.setPos(0.5, 64, 0.5);
        // Health 4 makes the 10-point hit below lethal unless a totem intervenes.
        player.m_21153_(4.0F);
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.FIRE_TOTEM.get()));

        System.out.println("Before: health " + player.m_21223_() + ", in lava " + player.m_20077_()
                + ", off hand " + describe(player.m_21206_()));
        // m_6469_ returns whether the damage went through. The lines after it print what the
        // rescue left behind: health, absorption, effects, both hands, sounds, particles, packets
        // and the client's item activations.
        boolean damaged = player.m_6469_(player.m_269291_().source(DamageTypes.f_268546_), 10.0F);

        System.out.println("Lethal lava hit of 10 applied: " + damaged);
        System.out.println("Alive: " + player.m_6084_() + ", health " + player.m_21223_()
                + ", absorption " + player.m_6103_());
        player.m_21220_().forEach(effect -> System.out.println("Effect: " + effect));
        System.out.println("Main hand: " + describe(player.m_21205_()) + ", off hand: " + describe(player.m_21206_()));
        level.sounds.forEach(sound -> System.out.println("Sound: " + sound.sound() + " volume " + sound.volume()
                + " pitch " + sound.pitch()));
        System.out.println("Particles sent: " + level.particles.size());
        ModNetwork.CHANNEL.received.forEach(packet -> System.out.println("Packet on the client: " + packet));
        Minecraft.m_91087_().f_91063_.itemActivations
                .forEach(stack -> System.out.println("Client shows the activation of: " + describe(stack)));
    }

    /**
     * Returns "empty" for an empty stack, and otherwise the count, "x " and the item's registry
     * key, so one Fire totem prints as 1x followed by its id.
     */
    private static String describe(ItemStack stack) {
        return stack.m_41619_() ? "empty"
                : stack.m_41613_() + "x " + net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(stack.m_41720_());
    }
}
