/*
 * Simulates the player's bird. update() turns a constant downward acceleration into velocity and
 * velocity into position, caps the fall speed, holds the bird at the top edge and tilts it by its
 * vertical speed. onClick() gives an upward kick and a styled flap sound while the bird is alive.
 * die() only clears the alive flag, so the bird keeps falling under gravity. onRestart() puts the
 * bird back at rest, and the bounding circle is set again after every move so collision checks see
 * the current position.
 */
package com.lorladex.GameObjects;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.lorladex.ZBHelpers.AssetLoader;

public class Bird {

    private Vector2 position;
    private Vector2 velocity;
    private Vector2 acceleration;
    private float rotation;
    private int width;
    private int height;
    private boolean isAlive;
    private Circle boundingCircle;

    public Bird(float x, float y, int width, int height) {
        this.width = width;
        this.height = height;
        position = new Vector2(x, y);
        velocity = new Vector2();
        acceleration = new Vector2();
        boundingCircle = new Circle();
        onRestart(y);
    }

    public void update(float delta) {
        // Positive y points down, so the 460 per second squared set in onRestart pulls the bird
        // toward the ground; at 1/60 s a frame that adds about 7.7 to the velocity, and the cap
        // below holds the fall at 200.
        velocity.add(acceleration.cpy().scl(delta));
        if (velocity.y > 200) {
            velocity.y = 200;
        }
        // The top of the screen stops the bird, so it cannot fly over the pipes.
        if (position.y < 0) {
            position.y = 0;
            velocity.y = 0;
        }
        position.add(velocity.cpy().scl(delta));
        // The circle has radius 6.5 and sits 9 right and 6 down from the top-left corner, near the
        // middle of the 17 by 12 sprite.
        boundingCircle.set(position.x + 9, position.y + 6, 6.5f);

        // Nose up while rising, down while falling or dead.
        if (velocity.y < 0) {
            // Turns 600 degrees a second toward -20 while rising; the clamp stops it there.
            rotation = Math.max(rotation - 600 * delta, -20);
        }
        if (isFalling() || !isAlive) {
            rotation = Math.min(rotation + 480 * delta, 90);
        }
    }

    public void onClick() {
        if (isAlive) {
            // This sets the speed rather than adding to it: gravity brings -140 back to 0 in about
            // 140 / 460 = 0.3 s.
            velocity.y = -140;
            ofStyle(AssetLoader.flap, AssetLoader.flap2, AssetLoader.flap3,
                    AssetLoader.flap4, AssetLoader.flap5).play();
        }
    }

    public void die() {
        isAlive = false;
    }

    /**
     * Only y is reset; x is never changed after construction.
     */
    public void onRestart(float y) {
        position.y = y;
        velocity.set(0, 0);
        acceleration.set(0, 460);
        rotation = 0;
        isAlive = true;
        boundingCircle.set(position.x + 9, position.y + 6, 6.5f);
    }

    /**
     * Picks the one of five sounds that belongs to the chosen bird style, 1 to 5.
     */
    public static Sound ofStyle(Sound... sounds) {
        return sounds[AssetLoader.getBird() - 1];
    }

    public boolean isFalling() {
        // Tilting down starts above 110, later than shouldntFlap's 70, which the renderer uses to
        // stop the wing animation.
        return velocity.y > 110;
    }

    public boolean shouldntFlap() {
        return velocity.y > 70 || !isAlive;
    }

    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getRotation() {
        return rotation;
    }

    public Circle getBoundingCircle() {
        return boundingCircle;
    }

    public boolean isAlive() {
        return isAlive;
    }
}
