/*
 * Draws the altar GUI on the client as a 236×220 textured background with labels on top. Each
 * frame the labels pass reads two values from the menu: a translation key for the upgrade status
 * and the level of the totem in the input slot. That lets the status line and the tier highlight
 * follow slot changes without keeping any state here. Scaled text is drawn by pushing the pose
 * stack, scaling, converting the target position into scaled units, drawing and popping.
 */
package com.quarenix.totemsreforged.client.screen;

import com.quarenix.totemsreforged.menu.TotemAltarMenu;

import java.util.Objects;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class TotemAltarScreen extends AbstractContainerScreen<TotemAltarMenu> {
    /**
     * The title is centred in the horizontal band from x=76 to x=76+116=192 of the GUI.
     */
    private static final int TITLE_PANEL_X = 76;
    private static final int TITLE_PANEL_WIDTH = 116;
    private static final float TITLE_TEXT_SCALE = 1.35F;
    private static final int TITLE_TEXT_Y = 10;
    /**
     * The status line is centred in the band x=71..198. STATUS_TEXT_MAX_WIDTH is the on-screen
     * width above which the text is shrunk below STATUS_TEXT_SCALE.
     */
    private static final int STATUS_PANEL_X = 71;
    private static final int STATUS_PANEL_WIDTH = 127;
    private static final float STATUS_TEXT_SCALE = 0.86F;
    private static final int STATUS_TEXT_Y = 100;
    private static final int STATUS_TEXT_MAX_WIDTH = 116;
    private static final float TIER_LEVEL_SCALE = 0.75F;
    private static final int TIER_BOX_X = 9;
    private static final int TIER_BOX_SIZE = 22;
    private static final int TIER_HIGHLIGHT_SIZE = 18;
    /**
     * Top edges of the tier boxes for levels 1, 2 and 3; drawTierHighlight indexes this array with
     * level - 1.
     */
    private static final int[] TIER_BOX_Y = {58, 101, 145};
    private static final ResourceLocation BACKGROUND = Objects.requireNonNull(
            ResourceLocation.m_135820_("totemsreforged:textures/gui/totem_altar.png"));

    /**
     * Fixes the GUI at 236×220 and places the title and player-inventory labels to match the
     * texture layout. The background pass reads the same width and height.
     */
    public TotemAltarScreen(TotemAltarMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = 236;
        this.f_97727_ = 220;
        this.f_97729_ = 10;
        this.f_97730_ = 45;
        this.f_97731_ = 119;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Order matters: background first, then the base screen drawing, then tooltips last so
        // they sit above everything else.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // The texture size is passed as the GUI size, so the whole image is drawn 1:1 from the
        // GUI's top-left corner.
        guiGraphics.m_280163_(BACKGROUND, this.f_97735_, this.f_97736_, 0.0F, 0.0F, this.f_97726_, this.f_97727_,
                this.f_97726_, this.f_97727_);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        drawCenteredTitle(guiGraphics);
        drawTierPanelLabels(guiGraphics);
        // The status key is recomputed from the menu on every frame, so it reflects the current
        // slot contents.
        drawCenteredStatus(guiGraphics, Component.m_237115_(this.f_97732_.getUpgradeStatusKey()));
        // The player inventory label is redrawn in the gold colour at the position set in the
        // constructor.
        guiGraphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 0xFFE6C27A, false);
    }

    private void drawCenteredTitle(GuiGraphics guiGraphics) {
        int textWidth = this.f_96547_.m_92852_(this.f_96539_);
        float scaledWidth = textWidth * TITLE_TEXT_SCALE;
        // Centring is worked out in screen units and then divided by the scale, because the pose
        // is scaled before drawing. Example: a 60-px title becomes 81 px wide, so x = 76 +
        // (116-81)/2 = 93.5, which is 69.26 in scaled units and rounds to 69.
        float drawX = (TITLE_PANEL_X + (TITLE_PANEL_WIDTH - scaledWidth) * 0.5F) / TITLE_TEXT_SCALE;
        float drawY = TITLE_TEXT_Y / TITLE_TEXT_SCALE;
        // Push and pop around the scale keep it from leaking into the labels drawn afterwards.
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85841_(TITLE_TEXT_SCALE, TITLE_TEXT_SCALE, 1.0F);
        // This dark copy, one scaled unit right and down, is a drop shadow; it is drawn first so
        // the light copy lands on top.
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, Math.round(drawX + 1.0F), Math.round(drawY + 1.0F),
                0xFF2A130F, false);
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, Math.round(drawX), Math.round(drawY), 0xFFFFE08B, false);
        guiGraphics.m_280168_().m_85849_();
    }

    private void drawTierPanelLabels(GuiGraphics guiGraphics) {
        guiGraphics.m_280614_(this.f_96547_, Component.m_237113_("Tier"), TIER_BOX_X, 47, 0xFFFFE08B, false);
        // Positions are given in screen units and converted inside drawScaledString. Example: "I"
        // at (5, 66) with scale 0.75 is drawn at (7, 88) scaled.
        drawScaledString(guiGraphics, Component.m_237113_("I"), TIER_BOX_X - 4, TIER_BOX_Y[0] + 8, TIER_LEVEL_SCALE,
                0xFFE6C27A);
        drawScaledString(guiGraphics, Component.m_237113_("II"), TIER_BOX_X - 7, TIER_BOX_Y[1] + 10, TIER_LEVEL_SCALE,
                0xFFE6C27A);
        drawScaledString(guiGraphics, Component.m_237113_("III"), TIER_BOX_X - 9, TIER_BOX_Y[2] + 11, TIER_LEVEL_SCALE,
                0xFFE6C27A);
        int level = this.f_97732_.getInputTotemLevel();
        // Level 0 means there is no custom totem in the input slot, so no box is highlighted.
        if (level > 0) {
            drawTierHighlight(guiGraphics, level);
        }
    }

    private void drawScaledString(GuiGraphics guiGraphics, Component text, int x, int y, float scale, int color) {
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85841_(scale, scale, 1.0F);
        // Dividing by the scale undoes the pose scaling, so the text starts at (x, y) in screen
        // units.
        guiGraphics.m_280614_(this.f_96547_, text, Math.round(x / scale), Math.round(y / scale), color, false);
        guiGraphics.m_280168_().m_85849_();
    }

    private void drawTierHighlight(GuiGraphics guiGraphics, int level) {
        // Clamps level - 1 into 0..2, so level 1 uses y=58 and level 2 uses 101. Level 3 and any
        // higher level reuse the last box at 145.
        int boxY = TIER_BOX_Y[Math.max(0, Math.min(TIER_BOX_Y.length - 1, level - 1))];
        // The 18-px frame sits 2 px inside the box's top-left corner.
        int x = TIER_BOX_X + 2;
        int y = boxY + 2;
        int width = TIER_HIGHLIGHT_SIZE;
        int height = TIER_HIGHLIGHT_SIZE;
        int edge = 0xFF39EFC4;
        int shine = 0xFFB7FFE7;
        // fill takes exclusive end corners. These four fills draw a one-pixel frame: top and
        // bottom at full width, and the sides only between them so the corners are not painted
        // twice.
        guiGraphics.m_280509_(x, y, x + width, y + 1, edge);
        guiGraphics.m_280509_(x, y + height - 1, x + width, y + height, edge);
        guiGraphics.m_280509_(x, y + 1, x + 1, y + height - 1, edge);
        guiGraphics.m_280509_(x + width - 1, y + 1, x + width, y + height - 1, edge);
        // These draw two 3-px L-shaped glints, one inside the top-left corner and one inside the
        // bottom-right corner.
        guiGraphics.m_280509_(x + 1, y + 1, x + 4, y + 2, shine);
        guiGraphics.m_280509_(x + 1, y + 1, x + 2, y + 4, shine);
        guiGraphics.m_280509_(x + width - 4, y + height - 2, x + width - 1, y + height - 1, shine);
        guiGraphics.m_280509_(x + width - 2, y + height - 4, x + width - 1, y + height - 1, shine);
    }

    private void drawCenteredStatus(GuiGraphics guiGraphics, Component status) {
        int textWidth = this.f_96547_.m_92852_(status);
        // The text is shrunk only when the default scale would make it wider than 116 px, and
        // never below 0.62. Example: width 150 gives 129 > 116, so the scale is 116/150 ≈ 0.773.
        // Width 200 would give 0.58 and is held at 0.62 (124 px, still inside the 127-px panel).
        // Zero width keeps 0.86, so no division by zero happens.
        float scale = textWidth * STATUS_TEXT_SCALE > STATUS_TEXT_MAX_WIDTH
                ? Math.max(0.62F, (float) STATUS_TEXT_MAX_WIDTH / textWidth)
                : STATUS_TEXT_SCALE;
        float scaledWidth = textWidth * scale;
        float drawX = (STATUS_PANEL_X + (STATUS_PANEL_WIDTH - scaledWidth) * 0.5F) / scale;
        float drawY = STATUS_TEXT_Y / scale;
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85841_(scale, scale, 1.0F);
        // Shadow first and then text, as in the title, in darker browns.
        guiGraphics.m_280614_(this.f_96547_, status, Math.round(drawX + 1.0F), Math.round(drawY + 1.0F),
                0xFF2A1612, false);
        guiGraphics.m_280614_(this.f_96547_, status, Math.round(drawX), Math.round(drawY), 0xFFE8C66D, false);
        guiGraphics.m_280168_().m_85849_();
    }
}
