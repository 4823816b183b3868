package com.lorladex.flappyescape;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.lorladex.GameWorld.GameWorld;
import com.lorladex.ZBHelpers.AssetLoader;
import com.lorladex.ZBHelpers.InputHandler;

public class MainGame implements ApplicationListener {

    // The game is 136 units wide; its height follows the window's aspect.
    public static final float GAME_WIDTH = 136;

    private GameWorld world;

    @Override
    public void create() {
        AssetLoader.load();

        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();
        float gameHeight = screenHeight / (screenWidth / GAME_WIDTH);
        int midPointY = (int) (gameHeight / 2);

        world = new GameWorld(midPointY);
        Gdx.input.setInputProcessor(new InputHandler(world,
                screenWidth / GAME_WIDTH, screenHeight / gameHeight));
    }

    @Override
    public void render() {
        world.update(Gdx.graphics.getDeltaTime());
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
    }

    public GameWorld getWorld() {
        return world;
    }
}
