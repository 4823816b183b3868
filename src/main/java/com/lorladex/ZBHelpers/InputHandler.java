/*
 * Turns libGDX touch and key events into game-state changes and customization choices. Screen
 * coordinates are divided by the scale factors to get game coordinates. Each handler then branches
 * on the world's current state: menu, ready, running, customize, or one of the end states. A
 * button press is split across two calls: touchDown registers the press, and touchUp completes it
 * and changes the state. The selected music, bird, pipe, grass and background, and the player
 * level, live in AssetLoader, which this class both reads and writes.
 */
package com.lorladex.ZBHelpers;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.lorladex.GameObjects.Bird;
import com.lorladex.GameWorld.GameWorld;
import com.lorladex.ui.SimpleButton;

import java.util.ArrayList;
import java.util.List;

public class InputHandler implements InputProcessor {

    private GameWorld myWorld;
    private Bird myBird;
    /**
     * Divisors that turn screen pixels into game units; see scaleX and scaleY.
     */
    private float scaleFactorX;
    private float scaleFactorY;
    private List<SimpleButton> menuButtons;
    private SimpleButton playButton;
    private SimpleButton custButton;

    public InputHandler(GameWorld myWorld, float scaleFactorX, float scaleFactorY) {
        this.myWorld = myWorld;
        myBird = myWorld.getBird();
        int midPointY = myWorld.getMidPointY();

        this.scaleFactorX = scaleFactorX;
        this.scaleFactorY = scaleFactorY;

        menuButtons = new ArrayList<SimpleButton>();
        // The play button's left edge is 68 minus half its image width, so the button is centred
        // on x 68. The customize button starts half its own image width to the right of x 68. Both
        // are 29 by 16 and sit 30 below the vertical midpoint.
        playButton = new SimpleButton(68 -
                AssetLoader.playButtonUp.getRegionWidth() / 2,
                midPointY + 30, 29, 16,
                AssetLoader.playButtonUp, AssetLoader.playButtonDown);
        menuButtons.add(playButton);

        custButton = new SimpleButton(68 +
                AssetLoader.styleup.getRegionWidth() / 2,
                midPointY + 30, 29, 16,
                AssetLoader.styleup, AssetLoader.styledown);
        menuButtons.add(custButton);

    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        int scaleX = scaleX(screenX);
        int scaleY = scaleY(screenY);

        if (myWorld.isMenu()) {
            // This only records the press; the move to ready happens in touchUp.
            playButton.isTouchDown(scaleX, scaleY);
        } else if (myWorld.isReady()){
            // Returning here keeps a tap on the customize button from starting the game; touchUp
            // then opens customization.
            if (custButton.isTouchDown(scaleX, scaleY)){
                return true;
            }
            // A music setting from 1 to 5 starts the matching track on loop; any other value
            // starts none.
            switch (AssetLoader.getMusic()){
                case 1: AssetLoader.music.play();
                    AssetLoader.music.setLooping(true);
                    break;
                case 2: AssetLoader.music2.play();
                    AssetLoader.music2.setLooping(true);
                    break;
                case 3: AssetLoader.music3.play();
                    AssetLoader.music3.setLooping(true);
                    break;
                case 4: AssetLoader.music4.play();
                    AssetLoader.music4.setLooping(true);
                    break;
                case 5: AssetLoader.music5.play();
                    AssetLoader.music5.setLooping(true);
                    break;
            }
            // Starting and flapping together lets the first tap both begin the run and lift the
            // bird.
            myWorld.start();
            myBird.onClick();
        } else if (myWorld.isRunning()) {
            myBird.onClick();
            }else if(myWorld.isCustomize()) {
            // Item icons are laid out in rows of five, 25 px apart
            int xPos = 10;
            int yPos = 30;
            // Icons are visited in order i = 1 to length, with x stepping 10, 35, 60, 85, 110
            // before wrapping. For example, i = 7 is row two, column two, at x 35 and y 55.
            for(int i = 1; i < AssetLoader.item.length+1;i++){
                // The bounds are strict, so a tap exactly on an icon's edge misses it.
                if (scaleX > xPos && scaleX < (xPos + 16) && scaleY > yPos && scaleY < (yPos + 16)
                ){
                    // Icon i is locked when level/2 < i-5, using integer division. For example,
                    // level 5 gives 2, so icons up to 7 are open and icon 8 plays the refusal
                    // sound.
                    if (AssetLoader.getLevel()/2 < i-5){
                        AssetLoader.dead2.play();
                        return true;
                    }
                    // The column (i%5) picks the category and the row comes from i/5. For example,
                    // i = 7 sets pipe 7/5+1 = 2, and i = 5 sets bird 1. Music uses i/5 without the
                    // +1, so i = 1 sets music 0, which the switch below plays no track for.
                    switch(i%5){
                    case 0: AssetLoader.setBird(i/5);
                    break;
                    case 1: AssetLoader.setMusic(i/5);
                        // All tracks are stopped first so that only the newly chosen one plays.
                        AssetLoader.music.stop();
                        AssetLoader.music2.stop();
                        AssetLoader.music3.stop();
                        AssetLoader.music4.stop();
                        AssetLoader.music5.stop();
                        switch (AssetLoader.getMusic()){
                            case 1: AssetLoader.music.play();
                                AssetLoader.music.setLooping(true);
                                break;
                            case 2: AssetLoader.music2.play();
                                AssetLoader.music2.setLooping(true);
                                break;
                            case 3: AssetLoader.music3.play();
                                AssetLoader.music3.setLooping(true);
                                break;
                            case 4: AssetLoader.music4.play();
                                AssetLoader.music4.setLooping(true);
                                break;
                            case 5: AssetLoader.music5.play();
                                AssetLoader.music5.setLooping(true);
                                break;
                        }
                    break;
                    case 2: AssetLoader.setPipe(i/5+1);
                    break;
                    case 3: AssetLoader.setGrass(i/5+1);
                    break;
                    case 4: AssetLoader.setBG(i/5+1);
                    break;
                        }
                    AssetLoader.coin2.play();
                    return true;
                }
                xPos = xPos + 25;
                if(xPos == 135){
                    xPos = 10;
                    yPos = yPos + 25;
                }
            }
            // A tap at y 180 or below that hits no icon leaves customization for ready and
            // silences all music; a ready tap restarts the chosen track.
            if(scaleY >= 180){
                myWorld.ready();
                AssetLoader.music.stop();
                AssetLoader.music2.stop();
                AssetLoader.music3.stop();
                AssetLoader.music4.stop();
                AssetLoader.music5.stop();
            }
        }

        if (myWorld.isGameOver() || myWorld.isHighScore()) {
            // Runs after the state branch, so it also sees a state set earlier in this same call.
            myWorld.rollexperience();
        }

        if (myWorld.isLvlup()){myWorld.rollexperience();}

        // The falling sound of the current bird is stopped before the world restarts.
        if (myWorld.isFinished()) {
            switch (AssetLoader.getBird()){
                case 1: AssetLoader.fall.stop();
                break;
                case 2:AssetLoader.fall2.stop();
                break;
                case 3:AssetLoader.fall3.stop();
                break;
                case 4:AssetLoader.fall4.stop();
                break;
                case 5:AssetLoader.fall5.stop();
                break;
            }
            myWorld.restart();
        }

        return false;

    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        int scaleX = scaleX(screenX);
        int scaleY = scaleY(screenY);

        if (myWorld.isMenu()) {
            if (playButton.isTouchUp(scaleX, scaleY)){
                myWorld.ready();
                return true;
            }
        } else
        if (myWorld.isReady()){
            if (custButton.isTouchUp(scaleX, scaleY)){
                myWorld.customize();
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean keyDown(int keycode) {

        // Space acts as a tap, but the bird flaps in every state, including menu. Game over and
        // high score restart directly without rolling experience.
        if (keycode == Input.Keys.SPACE) {
            if (myWorld.isMenu()) {
                myWorld.ready();
            } else if (myWorld.isReady()) {
                myWorld.start();
            }

            myBird.onClick();
            if (myWorld.isGameOver() || myWorld.isHighScore()) {
                myWorld.restart();
            }
        }
        return false;


    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }

    private int scaleX(int screenX) {
        // The cast truncates toward zero; for example, screen x 273 with factor 2 gives 136.
        return (int) (screenX / scaleFactorX);
    }

    private int scaleY(int screenY) {
        return (int) (screenY / scaleFactorY);
    }

    public List<SimpleButton> getMenuButtons() {
        // Holds the play button followed by the customize button.
        return menuButtons;
    }
}
