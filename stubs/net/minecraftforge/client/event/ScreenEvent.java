// Stand-in for Forge's ScreenEvent: what happens to an open screen.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

public class ScreenEvent {
    private final Screen screen;
    public ScreenEvent(Screen screen) { this.screen = screen; }
    public Screen getScreen() { return screen; }

    public static class Init {
        public static class Post extends ScreenEvent { public Post(Screen screen) { super(screen); } }
    }

    public static class Render {
        public static class Post extends ScreenEvent {
            private final GuiGraphics graphics;
            private final int mouseX, mouseY;
            /**
             * Forge's Render.Post also carries the partial tick; here it is dropped.
             */
            public Post(Screen screen, GuiGraphics graphics, int mouseX, int mouseY) {
                super(screen); this.graphics = graphics; this.mouseX = mouseX; this.mouseY = mouseY;
            }
            public GuiGraphics getGuiGraphics() { return graphics; }
            public int getMouseX() { return mouseX; }
            public int getMouseY() { return mouseY; }
        }
    }

    public static class MouseButtonPressed {
        public static class Pre extends ScreenEvent {
            private final double mouseX, mouseY;
            private final int button;
            private boolean canceled;
            public Pre(Screen screen, double mouseX, double mouseY, int button) {
                super(screen); this.mouseX = mouseX; this.mouseY = mouseY; this.button = button;
            }
            public double getMouseX() { return mouseX; }
            public double getMouseY() { return mouseY; }
            public int getButton() { return button; }
            /**
             * Only stores the flag; in Forge, cancelling this event keeps the click from reaching
             * the screen.
             */
            public void setCanceled(boolean canceled) { this.canceled = canceled; }
            public boolean isCanceled() { return canceled; }
        }
    }
}
