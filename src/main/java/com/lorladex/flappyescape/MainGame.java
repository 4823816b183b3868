/*
 * Ties the game to the libGDX life cycle. create() loads the assets, works out the game height
 * from the window's aspect and builds the world, the input handler and the renderer. render() then
 * updates the world and draws it once per frame, and dispose() frees the assets and the batch.
 */
package com.lorladex.flappyescape;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.lorladex.GameWorld.GameRenderer;
import com.lorladex.GameWorld.GameWorld;
import com.lorladex.ZBHelpers.AssetLoader;
import com.lorladex.ZBHelpers.InputHandler;

public class MainGame implements ApplicationListener {

    // The game is 136 units wide; its height follows the window's aspect.
    private static final float GAME_WIDTH = 136;

    private GameWorld world;
    private GameRenderer renderer;
    private float runTime;

    @Override
    public void create() {
        // Must come first: the renderer's constructor reads the AssetLoader regions.
        AssetLoader.load();

        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();
        // The height scaled to a width of 136: a 272 by 408 window gives 408 / 2 = 204.
        float gameHeight = screenHeight / (screenWidth / GAME_WIDTH);
        int midPointY = (int) (gameHeight / 2);

        world = new GameWorld(midPointY);
        InputHandler input = new InputHandler(world,
                screenWidth / GAME_WIDTH, screenHeight / gameHeight);
        Gdx.input.setInputProcessor(input);
        // The renderer draws the same button objects the input handler tests, so a pressed look
        // follows the touches.
        renderer = new GameRenderer(world, (int) gameHeight, midPointY, input.getMenuButtons());
    }

    @Override
    public void render() {
        float delta = Gdx.graphics.getDeltaTime();
        // Total time drives the bird's wing animation.
        runTime += delta;
        // Updating before drawing makes each frame show the latest state.
        world.update(delta);
        renderer.render(runTime);
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        AssetLoader.dispose();
        renderer.dispose();
    }

    public GameWorld getWorld() {
        return world;
    }
}
