/*
 * End-to-end tests that drive a fresh game through the harness with taps, key presses and fixed
 * frame updates, and check its state, saved settings and sounds. Helpers reach the running state
 * and play rounds with a simple flap rule until a score is reached. Each test first sets the saved
 * values it depends on, then acts inside onRender.
 */
package com.lorladex.flappyescape;

import static com.lorladex.flappyescape.Harness.onRender;
import static com.lorladex.flappyescape.Harness.tap;
import static com.lorladex.flappyescape.Harness.untilRoundEnds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.Input;
import com.lorladex.GameObjects.Bird;
import com.lorladex.GameObjects.Pipe;
import com.lorladex.GameWorld.GameWorld;
import com.lorladex.ZBHelpers.AssetLoader;
import org.junit.Before;
import org.junit.Test;

public class GameTest {

    // Screen points: the play and style buttons (game y 132 to 148), icons 7 (pipe 2) and 8
    // (grass 2) of the customize grid, and the strip that leaves customize.
    private static final int BUTTON_Y = 280, PLAY_X = 137, STYLE_X = 193;
    private static final int ICON_Y = 126, ICON7_X = 86, ICON8_X = 136, EXIT_Y = 380;

    private MainGame game;
    private GameWorld world;
    private Bird bird;

    @Before
    public void startFresh() throws Exception {
        // Each test starts from a new game; the SPACE check calls this again to get a second fresh
        // menu.
        game = Harness.fresh();
        world = game.getWorld();
        bird = world.getBird();
    }

    private void toRunning() {
        tap(PLAY_X, BUTTON_Y);
        // A tap on the ready screen starts the round.
        tap(PLAY_X, 40);
        assertTrue(world.isRunning());
    }

    // Plays rounds from the ready screen until one reaches the points, flapping whenever the bird's centre
    // sinks below the low end of the next pipe's gap. A round may not make it: a gap can follow
    // another too far below it to reach in time.
    private void playToScore(int points) {
        // Up to ten rounds of at most 6000 frames each, 100 s of game time at 1/60 s a frame.
        for (int round = 0; round < 10; round++) {
            tap(PLAY_X, 40);
            for (int i = 0; i < 6000 && world.isRunning() && world.getScore() < points; i++) {
                Pipe next = null;
                for (Pipe pipe : world.getPipes()) {
                    // The next pipe is the leftmost one whose tail is still at least 2.5 right of
                    // the bird's x.
                    if (pipe.getTailX() >= bird.getX() + 2.5f
                            && (next == null || pipe.getX() < next.getX())) {
                        next = pipe;
                    }
                }
                // 6 is the bird's circle centre and 12 a margin above the gap's low edge: for a
                // gap top of 50 the bird flaps once its y passes 83.
                if (bird.getY() + 6 > next.getHeight() + Pipe.GAP - 12) {
                    tap(10, 10);
                }
                world.update(1 / 60f);
            }
            // The loop stops at the target, so equality means this round made it.
            if (world.getScore() == points) {
                return;
            }
            // A failed round is run to its end; the key press and the tap at the loop's top then
            // start the next one.
            untilRoundEnds(world);
            Harness.input().keyDown(Input.Keys.SPACE);
        }
        fail("no round reached " + points + " points");
    }

    @Test
    public void playButtonOrSpaceLeavesTheMenu() throws Exception {
        onRender(() -> {
            // A tap at x 20 misses the button, and a press on it released off it does not count
            // either.
            tap(20, BUTTON_Y);
            Harness.input().touchDown(PLAY_X, BUTTON_Y, 0, 0);
            Harness.input().touchUp(20, BUTTON_Y, 0, 0);
            assertTrue(world.isMenu());
            tap(PLAY_X, BUTTON_Y);
            assertTrue(world.isReady());
        });
        startFresh();
        onRender(() -> {
            Harness.input().keyDown(Input.Keys.SPACE);
            assertTrue(world.isReady());
        });
    }

    @Test
    public void aTapOnReadyStartsTheRoundWithTheChosenMusic() throws Exception {
        // Set before the game runs.
        AssetLoader.setMusic(2);
        onRender(() -> {
            toRunning();
            assertTrue(AssetLoader.music2.isPlaying());
            assertFalse(AssetLoader.music.isPlaying());
        });
    }

    @Test
    public void flapsLiftTheBirdAndWithoutThemItFallsToTheGround() throws Exception {
        AssetLoader.setHighScore(0);
        onRender(() -> {
            toRunning();
            float y = bird.getY();
            world.update(.1f);
            // The bird rises in the first tenth of a second, so the tap that started the round
            // also flapped.
            assertTrue(bird.getY() < y);
            untilRoundEnds(world);
            assertTrue(world.isGameOver());
            assertFalse(bird.isAlive());
            // A round without points leaves the saved best at 0.
            assertEquals(0, AssetLoader.getHighScore());
        });
    }

    @Test
    public void passingAPipeScoresAndABeatenBestIsSaved() throws Exception {
        AssetLoader.setHighScore(0);
        onRender(() -> {
            tap(PLAY_X, BUTTON_Y);
            playToScore(1);
            untilRoundEnds(world);
            assertTrue(world.isHighScore());
            assertEquals(1, AssetLoader.getHighScore());
        });
    }

    @Test
    public void hittingAPipeKillsTheBirdAndStopsThePipes() throws Exception {
        onRender(() -> {
            toRunning();
            // Flapping every frame holds the bird at y 0, where its circle reaches down to 12.5
            // and meets any upper bar, at least 15 long.
            for (int i = 0; i < 6000 && bird.isAlive(); i++) {
                tap(10, 10);
                world.update(1 / 60f);
            }
            // Still running: the dead bird has not reached the ground yet.
            assertTrue(world.isRunning());
            float x = world.getPipes()[0].getX();
            world.update(1 / 60f);
            // The pipes stopped when the bird died.
            assertEquals(x, world.getPipes()[0].getX(), 0);
            untilRoundEnds(world);
            assertTrue(world.isGameOver());
        });
    }

    @Test
    public void theScoreRollsIntoExperienceAndLevels() throws Exception {
        // With 9 of 10 at level 1, one point levels up.
        AssetLoader.setLevel(1);
        AssetLoader.setExp(9);
        onRender(() -> {
            tap(PLAY_X, BUTTON_Y);
            playToScore(2);
            untilRoundEnds(world);
            tap(10, 10);
            world.update(GameWorld.ROLL_STEP);
            assertTrue(world.isLvlup());
            assertEquals(2, AssetLoader.getLevel());
            assertEquals(0, AssetLoader.getExp());
            // The roll stopped at the level up, so this long update leaves one point unrolled.
            world.update(1);
            assertEquals(1, world.getScore());
            tap(10, 10);
            world.update(GameWorld.ROLL_STEP);
            // A tap during the roll neither restarts it nor reloads the saved experience.
            tap(10, 10);
            world.update(GameWorld.ROLL_STEP);
            assertTrue(world.isFinished());
            // One point went in after the level up, and it was saved when the roll finished.
            assertEquals(1, AssetLoader.getExp());
            tap(10, 10);
            assertTrue(world.isReady());
            assertEquals(0, world.getScore());
        });
    }

    @Test
    public void customizeSavesUnlockedStylesOnly() throws Exception {
        // Level 4 opens icon 7 but not icon 8.
        AssetLoader.setLevel(4);
        AssetLoader.setPipe(1);
        AssetLoader.setGrass(1);
        onRender(() -> {
            tap(PLAY_X, BUTTON_Y);
            Harness.input().touchDown(STYLE_X, BUTTON_Y, 0, 0);
            // A press alone changes nothing; the release on the button opens customize.
            assertTrue(world.isReady());
            Harness.input().touchUp(STYLE_X, BUTTON_Y, 0, 0);
            assertTrue(world.isCustomize());
            tap(ICON7_X, ICON_Y);
            assertEquals(2, AssetLoader.getPipe());
            tap(ICON8_X, ICON_Y);
            // The locked grass icon leaves the setting at 1.
            assertEquals(1, AssetLoader.getGrass());
            tap(20, EXIT_Y);
            assertTrue(world.isReady());
        });
    }

    // One frame of the game's own loop, in the state the test has reached.
    private void drawIn(boolean state) {
        assertTrue(state);
        game.render();
    }

    @Test
    public void everyStateDraws() throws Exception {
        AssetLoader.setHighScore(0);
        AssetLoader.setLevel(1);
        AssetLoader.setExp(9);
        // The last of each style, so that each is picked from its own set of five.
        AssetLoader.setBird(5);
        AssetLoader.setBG(5);
        AssetLoader.setPipe(5);
        AssetLoader.setGrass(5);
        onRender(() -> {
            drawIn(world.isMenu());
            tap(PLAY_X, BUTTON_Y);
            drawIn(world.isReady());
            tap(STYLE_X, BUTTON_Y);
            drawIn(world.isCustomize());
            tap(20, EXIT_Y);
            tap(PLAY_X, 40);
            drawIn(world.isRunning());
            untilRoundEnds(world);
            drawIn(world.isGameOver());
            Harness.input().keyDown(Input.Keys.SPACE);
            playToScore(1);
            untilRoundEnds(world);
            drawIn(world.isHighScore());
            tap(10, 10);
            // The tap on the scoreboard started the roll.
            drawIn(world.isRolling());
            world.update(GameWorld.ROLL_STEP);
            drawIn(world.isLvlup());
            tap(10, 10);
            // Two steps are allowed: the first finds the score spent and finishes, and the loop
            // ends there.
            world.update(2 * GameWorld.ROLL_STEP);
            drawIn(world.isFinished());
        });
    }
}
