/*
 * A pipe pair that scrolls like any Scrollable but keeps four rectangles, two bars and two skull
 * caps, in step with its x. The rectangles are rebuilt after every move and every reset.
 * collides() tests the bird's circle against all four, and scores() reports a pass only once until
 * the next reset. reset() also draws a new random gap height, so each recycled pipe gets a fresh
 * opening.
 */
package com.lorladex.GameObjects;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

/**
 * An upper and a lower pipe around a gap. height is the upper pipe's length, so the gap runs from
 * height to height + GAP; the lower pipe reaches down to the ground.
 */
public class Pipe extends Scrollable {

    public static final int GAP = 45;

    private Random r = new Random();
    private Rectangle barUp = new Rectangle(), barDown = new Rectangle(),
            skullUp = new Rectangle(), skullDown = new Rectangle();
    private float groundY;
    private boolean isScored;

    public Pipe(float x, float groundY, float scrollSpeed) {
        // Width 22 is the bar width; y stays 0 because the upper bar hangs from the top, and
        // height is filled in by reset.
        super(x, 0, 22, 0, scrollSpeed);
        this.groundY = groundY;
        reset(x);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // Must follow the move, or collision would use last frame's rectangles.
        place();
    }

    @Override
    public void reset(float newX) {
        super.reset(newX);
        // nextInt(90) gives 0 to 89, so the gap's top edge is 15 to 104 and its bottom edge 60 to
        // 149.
        height = r.nextInt(90) + 15;
        isScored = false;
        place();
    }

    // The bar bodies are 22 wide, the skull caps 24 x 14 at the gap.
    private void place() {
        barUp.set(position.x, 0, width, height);
        // Height groundY - height - GAP makes the lower bar end exactly at the ground line.
        barDown.set(position.x, height + GAP, width, groundY - height - GAP);
        // Starting one unit left at width 24, the caps overhang the 22-wide bar by one unit on
        // each side; the upper cap lies over the last 14 units of the upper bar.
        skullUp.set(position.x - 1, height - 14, 24, 14);
        skullDown.set(position.x - 1, height + GAP, 24, 14);
    }

    public boolean collides(Bird bird) {
        return Intersector.overlaps(bird.getBoundingCircle(), barUp)
                || Intersector.overlaps(bird.getBoundingCircle(), barDown)
                || Intersector.overlaps(bird.getBoundingCircle(), skullUp)
                || Intersector.overlaps(bird.getBoundingCircle(), skullDown);
    }

    /**
     * True once, when the whole pipe has passed the bird.
     */
    public boolean scores(Bird bird) {
        // The tail must be strictly left of the bird's x; isScored blocks a second point from the
        // same pipe until reset clears it.
        if (isScored || getTailX() >= bird.getX()) {
            return false;
        }
        isScored = true;
        return true;
    }

    public Rectangle getBarUp() {
        return barUp;
    }

    public Rectangle getBarDown() {
        return barDown;
    }

    public Rectangle getSkullUp() {
        return skullUp;
    }

    public Rectangle getSkullDown() {
        return skullDown;
    }
}
