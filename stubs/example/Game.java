// Plays the game's part for the README's example: Forge loads the mod, a player joins a world, opens recruits' inventories.
package example;

import com.draroza.loyaltyui.LoyaltyUi;
import com.draroza.loyaltyui.client.LoyaltyClient;
import com.talhanation.recruits.client.gui.RecruitInventoryScreen;
import com.talhanation.recruits.entities.AbstractRecruitEntity;
import com.talhanation.recruits.inventory.RecruitInventoryMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.network.simple.SimpleChannel;

public final class Game {
    public static void main(String[] args) {
        new LoyaltyUi();                                   // Forge constructs the @Mod class on load
        Level level = new Level();
        SimpleChannel.login(new ServerPlayer(level));      // the player joins the world

        // The modpack's KubeJS scripts keep the data at the top of the persistent data, or under their own sub-tag.
        AbstractRecruitEntity zealot = recruit(level, 82, 93, new ItemStack(6, true), new ItemStack(1, false));
        zealot.getPersistentData().putString("wsPers", "zealous");
        zealot.getPersistentData().putFloat("wsLoyalty", 84.6f);
        AbstractRecruitEntity coward = recruit(level, 31, 24, new ItemStack(2, true));
        CompoundTag kjs = new CompoundTag();
        kjs.putString("wsPers", "craven");
        kjs.putFloat("wsLoyalty", 35f);
        coward.getPersistentData().put("KubeJSPersistentData", kjs);
        AbstractRecruitEntity fresh = recruit(level, 12, 10);

        for (AbstractRecruitEntity r : new AbstractRecruitEntity[] { zealot, coward, fresh }) {
            System.out.println("== Recruit " + r.m_19879_());
            RecruitInventoryScreen screen = open(r);
            for (int tab = 0; tab < 2; tab++) {
                clickTab(screen, tab);
                render(screen).texts().forEach(line -> System.out.println("  " + line));
                System.out.println();
            }
        }
    }

    public static AbstractRecruitEntity recruit(Level level, float hunger, float morale, ItemStack... pack) {
        AbstractRecruitEntity r = new AbstractRecruitEntity(level) {};
        r.setHunger(hunger);
        r.setMorale(morale);
        for (int i = 0; i < pack.length; i++) r.getInventory().setItem(i, pack[i]);
        return r;
    }

    /** Opens the recruit's inventory in a 427 x 240 (GUI-scaled) window, as Forge's bus posts it. */
    public static RecruitInventoryScreen open(AbstractRecruitEntity r) {
        RecruitInventoryScreen screen = new RecruitInventoryScreen(new RecruitInventoryMenu(r));
        screen.init(427, 240);
        LoyaltyClient.onOpen(new ScreenEvent.Init.Post(screen));
        return screen;
    }

    public static ScreenEvent.MouseButtonPressed.Pre click(Screen screen, double x, double y, int button) {
        ScreenEvent.MouseButtonPressed.Pre event = new ScreenEvent.MouseButtonPressed.Pre(screen, x, y, button);
        LoyaltyClient.onClick(event);
        return event;
    }

    /** Clicks the middle of tab 0 (Loyalty) or 1 (Hunger): 84 wide, 4 apart, centred 20 above the inventory. */
    public static ScreenEvent.MouseButtonPressed.Pre clickTab(RecruitInventoryScreen s, int tab) {
        return click(s, s.getGuiLeft() + s.getXSize() / 2 + (tab == 0 ? -44 : 44), s.getGuiTop() - 11, 0);
    }

    public static GuiGraphics render(Screen screen) {
        GuiGraphics g = new GuiGraphics();
        LoyaltyClient.onRender(new ScreenEvent.Render.Post(screen, g, 0, 0));
        return g;
    }

    private Game() {}
}
