// Stand-in for Forge's net.minecraftforge.network.NetworkHooks (host API): opens a menu on the server and its screen on the client.
package net.minecraftforge.network;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public final class NetworkHooks {
    private static int nextContainerId = 1;

    private NetworkHooks() {
    }

    /**
     * Makes the server menu, writes the position, and on the client dist makes the client menu from the
     * buffer through the menu type and opens the screen registered for that type.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        int containerId = nextContainerId++;
        AbstractContainerMenu menu = provider.m_7208_(containerId, player.getInventory(), player);
        if (menu == null) {
            return;
        }
        player.openMenu(menu);
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        buffer.writeBlockPos(pos);
        if (FMLEnvironment.dist == Dist.CLIENT) {
            AbstractContainerMenu clientMenu = menu.getType().create(containerId, player.getInventory(), buffer);
            MenuScreens.open(menu.getType(), clientMenu, player.getInventory(), provider.m_5446_());
        }
    }
}
