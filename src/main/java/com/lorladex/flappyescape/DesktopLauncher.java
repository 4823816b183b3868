/*
 * Starts the game on the desktop in a 272 by 408 window.
 */
package com.lorladex.flappyescape;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

public class DesktopLauncher {

    public static void main(String[] args) {
        new LwjglApplication(new MainGame(), config());
    }

    public static LwjglApplicationConfiguration config() {
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.title = "Flappy Escape";
        // Twice the 136-unit game width, so MainGame gets a game height of 408 / 2 = 204 and a
        // midpoint of 102.
        config.width = 272;
        config.height = 408;
        return config;
    }
}
