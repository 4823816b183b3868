/*
 * A button with a fixed rectangle that draws its down image while pressed. A touch inside the
 * rectangle presses it and plays a click. A later release counts only if the button was pressed
 * and the release falls inside it; any release ends the press.
 */
package com.lorladex.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.lorladex.ZBHelpers.AssetLoader;

public class SimpleButton {

    private float x, y, width, height;
    private TextureRegion buttonUp;
    private TextureRegion buttonDown;
    private Rectangle bounds;
    private boolean isPressed = false;

    public SimpleButton(float x, float y, float width, float height,
            TextureRegion buttonUp, TextureRegion buttonDown) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.buttonUp = buttonUp;
        this.buttonDown = buttonDown;
        // Bounds match the drawn rectangle and are fixed at construction.
        bounds = new Rectangle(x, y, width, height);
    }

    public void draw(SpriteBatch batcher) {
        batcher.draw(isPressed ? buttonDown : buttonUp, x, y, width, height);
    }

    public boolean isTouchDown(int screenX, int screenY) {
        // A touch outside leaves the pressed state as it was.
        if (bounds.contains(screenX, screenY)) {
            isPressed = true;
            AssetLoader.click.play();
            return true;
        }
        return false;
    }

    // A release counts only inside a pressed button; either way the press ends.
    public boolean isTouchUp(int screenX, int screenY) {
        boolean released = isPressed && bounds.contains(screenX, screenY);
        isPressed = false;
        return released;
    }
}
