/*
 * Adds to the chat screen a grid of 8 columns by 12 rows that holds user-defined buttons plus an
 * edit-mode toggle fixed in the top-right cell (7,0). onInit reads the shared customButtons map,
 * keyed "x,y", and places one button per entry. Outside edit mode a click sends that button's
 * command or chat text; inside edit mode it opens ButtonConfigScreen for that cell. While edit
 * mode is on, onRender highlights the empty cell under the pointer and onMouseClicked opens the
 * editor for it. All three map positions to cells with the same width/8 and height/12 division, so
 * they must stay in step.
 */
package com.landezo.client.mixin;

import com.landezo.client.ButtonConfigScreen;
import com.landezo.client.NotEnoughButtonsClient;

import java.util.Map;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.ARGB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ChatScreen.class)
public class ChatScreenMixin extends Screen {

    @Unique private Button neb$editModeButton;
    @Unique private static final int neb$GRID_COLUMNS = 8;
    @Unique private static final int neb$GRID_ROWS = 12;
    /**
     * Gap in GUI pixels left on each side of a cell so neighbouring buttons do not touch.
     */
    @Unique private static final int neb$PADDING = 1;

    protected ChatScreenMixin(Component title) {
        super(title);
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void onInit(CallbackInfo ci) {
        // Without a player there is no connection to send through, so no grid buttons are added.
        if (this.minecraft == null || this.minecraft.player == null) return;

        // Cell sizes stay fractional, e.g. a 427-wide screen gives 53.375-wide cells, so column 7
        // starts at (int)(7*53.375)+1 = 374 and is (int)53.375-2 = 51 wide.
        double cellWidth = (double) this.width / neb$GRID_COLUMNS;
        double cellHeight = (double) this.height / neb$GRID_ROWS;

        // Cell reserved for the toggle; onRender and onMouseClicked test the same 7,0 and skip it.
        int editGridX = 7;
        int editGridY = 0;

        int editX = (int) (editGridX * cellWidth) + neb$PADDING;
        int editY = (int) (editGridY * cellHeight) + neb$PADDING;
        int editW = (int) cellWidth - (neb$PADDING * 2);
        int editH = (int) cellHeight - (neb$PADDING * 2);

        this.neb$editModeButton = Button.builder(neb$getButtonText(), b -> {
            // Flipping the shared flag changes how every custom button and both grid handlers
            // behave without rebuilding widgets; the toggle's label is then refreshed from the new
            // state.
            NotEnoughButtonsClient.editMode = !NotEnoughButtonsClient.editMode;
            b.setMessage(neb$getButtonText());
        }).bounds(editX, editY, editW, editH).build();
        this.addRenderableWidget(neb$disableFocus(this.neb$editModeButton));

        for (Map.Entry<String, NotEnoughButtonsClient.ButtonData> entry : NotEnoughButtonsClient.customButtons.entrySet()) {
            // Keys are expected as two integers joined by a comma, as ButtonConfigScreen writes
            // them; a key without a comma throws ArrayIndexOutOfBoundsException, and a non-number
            // throws NumberFormatException.
            String[] coords = entry.getKey().split(",");
            int btnGridX = Integer.parseInt(coords[0]);
            int btnGridY = Integer.parseInt(coords[1]);
            NotEnoughButtonsClient.ButtonData data = entry.getValue();

            int bX = (int) (btnGridX * cellWidth) + neb$PADDING;
            int bY = (int) (btnGridY * cellHeight) + neb$PADDING;
            int bW = (int) cellWidth - (neb$PADDING * 2);
            int bH = (int) cellHeight - (neb$PADDING * 2);

            Button customBtn = Button.builder(Component.literal(data.label), b -> {
                // Edit mode is read at click time, so the same button switches behaviour as soon
                // as the toggle is pressed.
                if (!NotEnoughButtonsClient.editMode) {
                    if (this.minecraft.player != null) {
                        String cmd = data.command;
                        // A leading slash marks a command: "/time set day" is sent as command
                        // "time set day", and anything else goes out as a chat message.
                        if (cmd.startsWith("/")) {
                            this.minecraft.player.connection.sendCommand(cmd.substring(1));
                        } else {
                            this.minecraft.player.connection.sendChat(cmd);
                        }
                        // Closes the chat screen once the text is sent.
                        this.minecraft.gui.setScreen(null);
                    }
                } else {
                    // Opens the editor for this occupied cell, which pre-fills its fields, offers
                    // Delete, and returns to this chat screen.
                    this.minecraft.gui.setScreen(new ButtonConfigScreen(this, btnGridX, btnGridY));
                }
            }).bounds(bX, bY, bW, bH).build();

            this.addRenderableWidget(neb$disableFocus(customBtn));
        }
    }

    /**
     * Clears focus on any AbstractWidget and returns the same object so it can be passed straight
     * into addRenderableWidget; other listener types pass through unchanged.
     */
    @Unique
    private <T extends GuiEventListener> T neb$disableFocus(T widget) {
        if (widget instanceof AbstractWidget w) {
            w.setFocused(false);
        }
        return widget;
    }

    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void onRender(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (!NotEnoughButtonsClient.editMode) return;

        double cellWidth = (double) this.width / neb$GRID_COLUMNS;
        double cellHeight = (double) this.height / neb$GRID_ROWS;

        // Cell under the pointer, e.g. mouseX 200 with 53.375-wide cells gives column 3.
        int gridX = (int) (mouseX / cellWidth);
        int gridY = (int) (mouseY / cellHeight);
        String key = gridX + "," + gridY;
        boolean hasButton = NotEnoughButtonsClient.customButtons.containsKey(key);

        // A pointer outside the grid gets no highlight.
        if (gridX < 0 || gridX >= neb$GRID_COLUMNS || gridY < 0 || gridY >= neb$GRID_ROWS) return;

        if (gridX == 7 && gridY == 0) return;
        // Occupied cells already show their button, so only empty cells get the overlay.
        if (hasButton) return;

        int x = (int) (gridX * cellWidth) + neb$PADDING;
        int y = (int) (gridY * cellHeight) + neb$PADDING;
        int w = (int) cellWidth - (neb$PADDING * 2);
        int h = (int) cellHeight - (neb$PADDING * 2);

        // Translucent white fill (alpha 0x40) over the cell inset by the padding, with a '+'
        // centred inside it.
        context.fill(x, y, x + w, y + h, 0x40FFFFFF);
        int textX = x + (w - font.width("+")) / 2;
        int textY = y + (h - font.lineHeight) / 2;
        context.text(font, "+", textX, textY, ARGB.opaque(0xFFFFFF55));
    }

    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void onMouseClicked(MouseButtonEvent event, boolean isDoubleClick, CallbackInfoReturnable<Boolean> cir) {
        if (!NotEnoughButtonsClient.editMode || event.button() != 0 || this.minecraft == null || this.minecraft.player == null) return;

        // The position comes from raw window coordinates scaled to GUI size rather than from the
        // event, e.g. raw x 800 in a 1708-wide window scaled to 427 gives 200.
        double mouseX = this.minecraft.mouseHandler.xpos() * this.minecraft.getWindow().getGuiScaledWidth() / this.minecraft.getWindow().getWidth();
        double mouseY = this.minecraft.mouseHandler.ypos() * this.minecraft.getWindow().getGuiScaledHeight() / this.minecraft.getWindow().getHeight();

        double cellWidth = (double) this.width / neb$GRID_COLUMNS;
        double cellHeight = (double) this.height / neb$GRID_ROWS;

        int gridX = (int) (mouseX / cellWidth);
        int gridY = (int) (mouseY / cellHeight);
        String key = gridX + "," + gridY;
        boolean hasButton = NotEnoughButtonsClient.customButtons.containsKey(key);

        if (gridX < 0 || gridX >= neb$GRID_COLUMNS || gridY < 0 || gridY >= neb$GRID_ROWS) return;

        if (gridX == 7 && gridY == 0) return;
        // Occupied cells return without cancelling, so the click reaches that cell's own button,
        // which in edit mode opens the editor itself.
        if (hasButton) return;

        this.minecraft.gui.setScreen(new ButtonConfigScreen(this, gridX, gridY));
        // Returning true cancels ChatScreen's own handling of this click.
        cir.setReturnValue(true);
    }

    @Unique
    private Component neb$getButtonText() {
        // ON or OFF is passed as the argument of the translated toggle label.
        return Component.translatable("gui.not-enough-buttons.edit_button", NotEnoughButtonsClient.editMode ? "ON" : "OFF");
    }
}
