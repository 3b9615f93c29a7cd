/*
 * Edits one cell of the chat-screen button grid. init pre-fills a label field and a command field
 * from the shared customButtons entry for key "x,y". Save, Delete or Cancel then writes any change
 * back to that map, persists it through saveButtons, and returns to the screen that opened it. The
 * grid position and parent screen are fixed at construction, and Escape also returns to the parent
 * without saving.
 */
package com.landezo.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.ARGB;

public class ButtonConfigScreen extends Screen {

    /**
     * Screen shown again after save, delete, cancel or close; ChatScreenMixin passes its own chat
     * screen here.
     */
    private final Screen parentScreen;
    private final int gridX;
    private final int gridY;
    private EditBox labelInput;
    private EditBox commandInput;

    public ButtonConfigScreen(Screen parentScreen, int gridX, int gridY) {
        super(Component.translatable("gui.not-enough-buttons.config.title"));
        this.parentScreen = parentScreen;
        this.gridX = gridX;
        this.gridY = gridY;
    }

    @Override
    protected void init() {
        int centerX = this.width / 2;
        int centerY = this.height / 2;
        // Key format must match what ChatScreenMixin splits on a comma and parses, e.g. column 3,
        // row 5 gives "3,5".
        String key = gridX + "," + gridY;

        // Check if there's already a button here to pre-fill the fields
        NotEnoughButtonsClient.ButtonData existingData = NotEnoughButtonsClient.customButtons.get(key);

        Component labelComponent = Component.translatable("gui.not-enough-buttons.config.label_field");
        this.labelInput = new EditBox(this.font, centerX - 100, centerY - 45, 200, 20, labelComponent);
        this.labelInput.setMaxLength(32);
        this.labelInput.setHint(labelComponent);
        // A null entry means an empty cell, so both fields start blank and the Cancel branch is
        // used below.
        if (existingData != null) this.labelInput.setValue(existingData.label);
        this.addRenderableWidget(this.labelInput);

        this.commandInput = new EditBox(this.font, centerX - 100, centerY - 5, 200, 20, Component.translatable("gui.not-enough-buttons.config.command_field"));
        this.commandInput.setMaxLength(256);
        this.commandInput.setHint(Component.translatable("gui.not-enough-buttons.config.command_hint"));
        if (existingData != null) this.commandInput.setValue(existingData.command);
        this.addRenderableWidget(this.commandInput);

        int buttonY = centerY + 30;

        Button saveButton = Button.builder(Component.translatable("gui.not-enough-buttons.config.save"), button -> {
            // Trimmed so input made only of whitespace counts as empty.
            String label = labelInput.getValue().trim();
            String command = commandInput.getValue().trim();

            // If either field is empty nothing is stored or saved, yet the screen still closes, so
            // an existing button stays as it was.
            if (!label.isEmpty() && !command.isEmpty()) {
                // put replaces any entry already stored for this cell, so editing overwrites
                // rather than duplicates.
                NotEnoughButtonsClient.customButtons.put(key, new NotEnoughButtonsClient.ButtonData(label, command));
                NotEnoughButtonsClient.saveButtons();
            }

            if (minecraft != null) minecraft.gui.setScreen(parentScreen);
        }).bounds(centerX - 105, buttonY, 100, 20).build();
        this.addRenderableWidget(saveButton);

        // If editing an existing button, show a delete button
        if (existingData != null) {
            // Removes the cell's entry and persists the map before leaving.
            Button deleteButton = Button.builder(Component.translatable("gui.not-enough-buttons.config.delete"), button -> {
                NotEnoughButtonsClient.customButtons.remove(key);
                NotEnoughButtonsClient.saveButtons();
                if (minecraft != null) minecraft.gui.setScreen(parentScreen);
            }).bounds(centerX + 5, buttonY, 100, 20).build();
            this.addRenderableWidget(deleteButton);
        } else {
            // New cells get Cancel in the same slot where Delete would sit, leaving the map
            // untouched.
            Button cancelButton = Button.builder(Component.translatable("gui.not-enough-buttons.config.cancel"), button -> {
                if (minecraft != null) minecraft.gui.setScreen(parentScreen);
            }).bounds(centerX + 5, buttonY, 100, 20).build();
            this.addRenderableWidget(cancelButton);
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        int centerX = this.width / 2;
        int centerY = this.height / 2;

        // The title sits 30 px above the label field, and each caption sits 12 px above its field
        // (label field at centerY - 45, caption at centerY - 57).
        graphics.centeredText(this.font, this.title, centerX, centerY - 75, ARGB.opaque(0xFFFFFF));
        graphics.text(this.font, Component.translatable("gui.not-enough-buttons.config.label_text"), centerX - 100, centerY - 57, ARGB.opaque(0xFFFFFF));
        graphics.text(this.font, Component.translatable("gui.not-enough-buttons.config.command_text"), centerX - 100, centerY - 17, ARGB.opaque(0xFFFFFF));
    }

    @Override
    public void onClose() {
        // Escape goes back to the parent without storing anything typed.
        if (this.minecraft != null) this.minecraft.gui.setScreen(this.parentScreen);
    }
}
