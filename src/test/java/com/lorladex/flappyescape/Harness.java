/*
 * Launches the game once per test JVM and lets tests run code on its render thread. fresh() starts
 * the application the first time, then rebuilds the game in place on later calls. onRender() posts
 * each step to the render loop and blocks the test until it finishes, passing on its failure.
 * tap() and untilRoundEnds() drive input and the world directly.
 */
package com.lorladex.flappyescape;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.lorladex.GameWorld.GameWorld;
import com.lorladex.ZBHelpers.InputHandler;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Starts the game once for the whole test JVM, as DesktopLauncher does, and runs test steps on its
 * render thread, between two frames.
 */
public final class Harness {

    public interface Step {
        void run() throws Exception;
    }

    private static MainGame game;

    /** Creates the game again, so that a test starts on the menu. */
    public static MainGame fresh() throws Exception {
        if (game == null) {
            game = new MainGame();
            LwjglApplicationConfiguration config = DesktopLauncher.config();
            // Keeps the end of the application from exiting the JVM, so later tests can still run.
            config.forceExit = false;
            new LwjglApplication(game, config);
            // Waiting on an empty step blocks until the render loop is running.
            onRender(() -> { });
        } else {
            onRender(() -> {
                game.dispose();
                game.create();
            });
        }
        return game;
    }

    public static void onRender(Step step) throws Exception {
        FutureTask<Void> task = new FutureTask<Void>(() -> {
            step.run();
            return null;
        });
        Gdx.app.postRunnable(task);
        try {
            // Throws TimeoutException if the step has not run within 30 seconds.
            task.get(30, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // Unwraps the cause so the test sees the step's own failure; an Error cannot be cast
            // to Exception.
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw (Exception) e.getCause();
        }
    }

    public static InputHandler input() {
        return (InputHandler) Gdx.input.getInputProcessor();
    }

    /** A press and release at one point of the 272 x 408 window, two pixels a game unit. */
    public static void tap(int screenX, int screenY) {
        input().touchDown(screenX, screenY, 0, 0);
        input().touchUp(screenX, screenY, 0, 0);
    }

    /** Runs the world a sixtieth of a second at a time until the round ends. */
    public static void untilRoundEnds(GameWorld world) {
        // The 6000-frame cap stops after 100 simulated seconds if the round never ends.
        for (int i = 0; i < 6000 && world.isRunning(); i++) {
            world.update(1 / 60f);
        }
    }
}
