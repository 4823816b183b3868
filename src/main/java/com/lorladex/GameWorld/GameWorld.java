/*
 * Holds the game's state machine and advances it each frame. In RUNNING it moves the bird, grass
 * and pipes, recycles pieces that have left the screen, scores passed pipes and ends the round on
 * a pipe hit or on reaching the ground. After a round, rollexperience() starts a timed roll that
 * update() advances in any state, moving score points into experience and raising the level.
 * Level, saved experience, high score and styles live in AssetLoader; exp here is a working copy,
 * saved only when a roll stops. restart() lays the pipes and grass out again.
 */
package com.lorladex.GameWorld;

import com.lorladex.GameObjects.Bird;
import com.lorladex.GameObjects.Pipe;
import com.lorladex.GameObjects.Scrollable;
import com.lorladex.ZBHelpers.AssetLoader;

public class GameWorld {

    public enum GameState {
        MENU, READY, RUNNING, CUSTOMIZE, GAMEOVER, HIGHSCORE, LVLUP, FINISHED
    }

    /**
     * Pipes and grass share this speed, so they move together.
     */
    private static final float SCROLL_SPEED = -59;
    /**
     * The distance between one pipe's tail and the next pipe's head.
     */
    private static final int PIPE_SPACING = 49;
    // Seconds for each point of score rolled into experience.
    public static final float ROLL_STEP = .1f;

    private GameState currentState = GameState.MENU;
    private Bird bird;
    private Pipe[] pipes = new Pipe[3];
    private Scrollable[] grass = new Scrollable[2];
    private int midPointY;
    private int score;
    private int exp;
    private boolean rolling;
    private float rollTime;

    public GameWorld(int midPointY) {
        this.midPointY = midPointY;
        // The top of the grass, which is also where the lower pipe bars end.
        int groundY = midPointY + 66;
        bird = new Bird(33, midPointY - 5, 17, 12);
        for (int i = 0; i < pipes.length; i++) {
            pipes[i] = new Pipe(0, groundY, SCROLL_SPEED);
        }
        for (int i = 0; i < grass.length; i++) {
            grass[i] = new Scrollable(0, groundY, 143, 11, SCROLL_SPEED);
        }
        // restart() leaves the world in READY, so the first screen is set to MENU afterwards.
        restart();
        currentState = GameState.MENU;
    }

    public void update(float delta) {
        // The roll runs in any state, which lets it go on over the scoreboard screens.
        if (rolling) {
            roll(delta);
        }
        if (isRunning()) {
            updateRunning(delta);
        }
    }

    private void updateRunning(float delta) {
        // Everything moves first, then is recycled, so scoring and collisions see this frame's
        // final positions.
        bird.update(delta);
        for (Scrollable piece : grass) {
            piece.update(delta);
        }
        for (Pipe pipe : pipes) {
            pipe.update(delta);
        }
        // Spacing 0 joins the two 143-wide grass pieces end to end.
        recycle(grass, 0);
        recycle(pipes, PIPE_SPACING);

        // After death the pipes are stopped and no more points or hits are counted.
        if (bird.isAlive()) {
            for (Pipe pipe : pipes) {
                if (pipe.scores(bird)) {
                    score++;
                    Bird.ofStyle(AssetLoader.coin, AssetLoader.coin2, AssetLoader.coin3,
                            AssetLoader.coin4, AssetLoader.coin5).play();
                }
                if (pipe.collides(bird)) {
                    kill();
                    Bird.ofStyle(AssetLoader.fall, AssetLoader.fall2, AssetLoader.fall3,
                            AssetLoader.fall4, AssetLoader.fall5).play();
                    // Stops at the first hit, so kill() runs once and later pipes are not checked
                    // in this frame.
                    break;
                }
            }
        }

        // Checked even after death: the dead bird keeps falling until it reaches the ground, and
        // only then does the state leave RUNNING and the updates stop.
        if (bird.getY() + bird.getHeight() >= grass[0].getY()) {
            // A bird killed earlier by a pipe must not die again and replay the sound.
            if (bird.isAlive()) {
                kill();
            }
            if (score > AssetLoader.getHighScore()) {
                AssetLoader.setHighScore(score);
                currentState = GameState.HIGHSCORE;
            } else {
                currentState = GameState.GAMEOVER;
            }
        }
    }

    // A piece that has left the screen goes in behind the one before it in the row.
    private static void recycle(Scrollable[] row, float spacing) {
        for (int i = 0; i < row.length; i++) {
            if (row[i].isScrolledLeft()) {
                // The piece before index 0 is the last one, found by (i + length - 1) % length; if
                // pipe 2's tail is at 200, pipe 0 is reset to 249.
                row[i].reset(row[(i + row.length - 1) % row.length].getTailX() + spacing);
            }
        }
    }

    // The bird dies and everything stops scrolling.
    private void kill() {
        bird.die();
        for (Scrollable piece : grass) {
            piece.stop();
        }
        for (Pipe pipe : pipes) {
            pipe.stop();
        }
        Bird.ofStyle(AssetLoader.dead, AssetLoader.dead2, AssetLoader.dead3,
                AssetLoader.dead4, AssetLoader.dead5).play();
    }

    /**
     * Starts rolling the round's score into experience, one point each ROLL_STEP in update(). A
     * call while the roll runs does nothing; after a level up it resumes the roll.
     */
    public void rollexperience() {
        if (!rolling) {
            // Experience is loaded from the save only when a roll starts; resuming after a level
            // up reloads it, which is 0 just after a level up.
            exp = AssetLoader.getExp();
            rollTime = 0;
            rolling = true;
        }
    }

    private void roll(float delta) {
        rollTime += delta;
        // The loop lets a long frame take several steps, and it ends as soon as a stop clears
        // rolling. From score 2, exp 9 at level 1: the first step leaves score 1, exp 10 and moves
        // to level 2 with LVLUP; once resumed, the next step leaves score 0, exp 1, and the one
        // after finds 0 and finishes.
        while (rolling && rollTime >= ROLL_STEP) {
            rollTime -= ROLL_STEP;
            if (score == 0) {
                stopRoll(GameState.FINISHED);
            } else {
                score--;
                exp++;
                // getExpNeeded reads the level each time, so the target rises as soon as the level
                // changes.
                if (exp >= getExpNeeded()) {
                    AssetLoader.setLevel(AssetLoader.getLevel() + 1);
                    exp = 0;
                    AssetLoader.success.play();
                    stopRoll(GameState.LVLUP);
                }
            }
        }
    }

    // Experience is saved only here, when the roll stops, not every step.
    private void stopRoll(GameState next) {
        rolling = false;
        AssetLoader.setExp(exp);
        currentState = next;
    }

    public int getExpNeeded() {
        // Level 1 needs 10 points and level 4 needs 40.
        return AssetLoader.getLevel() * 10;
    }

    /**
     * These setters do not check the current state.
     */
    public void ready() {
        currentState = GameState.READY;
    }

    public void start() {
        currentState = GameState.RUNNING;
        AssetLoader.start.play();
    }

    public void customize() {
        currentState = GameState.CUSTOMIZE;
    }

    public void restart() {
        // Points not yet rolled are dropped by the reset below, but experience gained so far is
        // saved.
        if (rolling) {
            stopRoll(GameState.READY);
        }
        score = 0;
        bird.onRestart(midPointY - 5);
        for (int i = 0; i < pipes.length; i++) {
            // The pipes start off screen at x 210, 281 and 352, one width of 22 plus the spacing
            // of 49 apart.
            pipes[i].onRestart(210 + i * (pipes[i].getWidth() + PIPE_SPACING), SCROLL_SPEED);
        }
        for (int i = 0; i < grass.length; i++) {
            // The two grass pieces start at x 0 and 143.
            grass[i].onRestart(i * grass[i].getWidth(), SCROLL_SPEED);
        }
        currentState = GameState.READY;
    }

    public boolean isMenu() {
        return currentState == GameState.MENU;
    }

    public boolean isReady() {
        return currentState == GameState.READY;
    }

    public boolean isRunning() {
        return currentState == GameState.RUNNING;
    }

    public boolean isCustomize() {
        return currentState == GameState.CUSTOMIZE;
    }

    public boolean isGameOver() {
        return currentState == GameState.GAMEOVER;
    }

    public boolean isHighScore() {
        return currentState == GameState.HIGHSCORE;
    }

    public boolean isLvlup() {
        return currentState == GameState.LVLUP;
    }

    public boolean isFinished() {
        return currentState == GameState.FINISHED;
    }

    public boolean isRolling() {
        return rolling;
    }

    public Bird getBird() {
        return bird;
    }

    public Pipe[] getPipes() {
        return pipes;
    }

    public Scrollable[] getGrass() {
        return grass;
    }

    public int getMidPointY() {
        return midPointY;
    }

    public int getScore() {
        return score;
    }

    public int getExp() {
        return exp;
    }
}
