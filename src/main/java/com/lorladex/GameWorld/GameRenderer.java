/*
 * Draws one frame from GameWorld's state using a y-down camera 136 units wide. In every state but
 * customize it draws the scene (background, pipes, grass, bird) and then that state's overlay;
 * customize draws only the style grid. Every style-dependent image is taken from a five-entry
 * array indexed by the AssetLoader setting less one, so settings must be 1 to 5. All drawing
 * happens between one begin and one end of the batch.
 */
package com.lorladex.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.lorladex.GameObjects.Bird;
import com.lorladex.GameObjects.Pipe;
import com.lorladex.GameObjects.Scrollable;
import com.lorladex.ZBHelpers.AssetLoader;
import com.lorladex.ui.SimpleButton;

import java.util.List;

public class GameRenderer {

    private GameWorld myWorld;
    private OrthographicCamera cam;
    private SpriteBatch batcher;
    private int midPointY;
    private List<SimpleButton> menuButtons;

    // Each style's regions, indexed by the chosen style less one.
    private TextureRegion[] bgs, bars, skullUps, skullDowns, grasses, birds;
    private Animation[] birdAnimations;

    public GameRenderer(GameWorld world, int gameHeight, int midPointY,
            List<SimpleButton> menuButtons) {
        myWorld = world;
        this.midPointY = midPointY;
        this.menuButtons = menuButtons;

        // y grows downward, as the flipped regions and the negative-y fonts expect.
        cam = new OrthographicCamera();
        // The 136 width matches MainGame's GAME_WIDTH; the height comes in already scaled to the
        // window's aspect.
        cam.setToOrtho(true, 136, gameHeight);
        batcher = new SpriteBatch();
        // Set once; the camera never moves afterwards.
        batcher.setProjectionMatrix(cam.combined);

        bgs = new TextureRegion[] { AssetLoader.bg, AssetLoader.bg2, AssetLoader.bg3,
                AssetLoader.bg4, AssetLoader.bg5 };
        bars = new TextureRegion[] { AssetLoader.bar, AssetLoader.bar2, AssetLoader.bar3,
                AssetLoader.bar4, AssetLoader.bar5 };
        skullUps = new TextureRegion[] { AssetLoader.skullUp, AssetLoader.skullUp2,
                AssetLoader.skullUp3, AssetLoader.skullUp4, AssetLoader.skullUp5 };
        skullDowns = new TextureRegion[] { AssetLoader.skullDown, AssetLoader.skullDown2,
                AssetLoader.skullDown3, AssetLoader.skullDown4, AssetLoader.skullDown5 };
        grasses = new TextureRegion[] { AssetLoader.grass, AssetLoader.grass2,
                AssetLoader.grass3, AssetLoader.grass4, AssetLoader.grass5 };
        birds = new TextureRegion[] { AssetLoader.bird, AssetLoader.bird2, AssetLoader.bird3,
                AssetLoader.bird4, AssetLoader.bird5 };
        birdAnimations = new Animation[] { AssetLoader.birdAnimation, AssetLoader.birdAnimation2,
                AssetLoader.birdAnimation3, AssetLoader.birdAnimation4,
                AssetLoader.birdAnimation5 };
    }

    public void render(float runTime) {
        Gdx.gl.glClearColor(55 / 255f, 80 / 255f, 100 / 255f, 1);
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        // Every draw below must sit between begin and end.
        batcher.begin();
        if (myWorld.isCustomize()) {
            drawCustomize();
        } else {
            // The scene is drawn first so the overlays land on top of it.
            drawScene(runTime);
            if (myWorld.isMenu()) {
                // Full width 136, with the height kept in the image's 512 by 114 proportion: 136 *
                // 114 / 512 is about 30.3.
                batcher.draw(AssetLoader.logo, 0, midPointY - 90, 136, 136 * 114 / 512f);
                batcher.draw(AssetLoader.zbLogo, 1, midPointY - 50);
                // The menu shows the first button of the shared list and the ready screen the
                // second, so the list's order matters.
                menuButtons.get(0).draw(batcher);
            } else if (myWorld.isReady()) {
                // 68 is the middle of the 136-wide view, so the image starts 17 left of centre.
                batcher.draw(AssetLoader.ready, 68 - 17, midPointY - 50);
                menuButtons.get(1).draw(batcher);
            } else if (myWorld.isRunning()) {
                // The shadow goes one unit right and down first, then the font is drawn over it.
                drawNumber(AssetLoader.shadow, myWorld.getScore(), 68, 12);
                drawNumber(AssetLoader.font, myWorld.getScore(), 67, 11);
            } else if (myWorld.isGameOver() || myWorld.isHighScore()) {
                // Both end-of-round states share the scoreboard; it picks its own title.
                drawScoreboard();
            } else if (myWorld.isLvlup()) {
                drawNumber(AssetLoader.shadow, AssetLoader.getLevel(), 68, midPointY - 49);
                drawNumber(AssetLoader.font, AssetLoader.getLevel(), 67, midPointY - 50);
            } else if (myWorld.isFinished()) {
                batcher.draw(AssetLoader.retry, 68 - 16, midPointY + 15);
            }
            // Drawn in the scoreboard states only while a roll is running, and always in LVLUP and
            // FINISHED.
            if (myWorld.isRolling() || myWorld.isLvlup() || myWorld.isFinished()) {
                drawExperience();
            }
        }
        batcher.end();
    }

    private void drawScene(float runTime) {
        // The 43-tall band starts at midPointY + 23 and so ends at midPointY + 66, the ground line
        // GameWorld uses.
        batcher.draw(bgs[AssetLoader.getBG() - 1], 0, midPointY + 23, 136, 43);

        int pipe = AssetLoader.getPipe() - 1;
        for (Pipe p : myWorld.getPipes()) {
            draw(bars[pipe], p.getBarUp());
            draw(bars[pipe], p.getBarDown());
            draw(skullUps[pipe], p.getSkullUp());
            draw(skullDowns[pipe], p.getSkullDown());
        }

        // Grass is drawn after the pipes, so it covers their lower ends.
        TextureRegion grass = grasses[AssetLoader.getGrass() - 1];
        for (Scrollable piece : myWorld.getGrass()) {
            batcher.draw(grass, piece.getX(), piece.getY(),
                    piece.getWidth(), piece.getHeight());
        }

        Bird bird = myWorld.getBird();
        int style = AssetLoader.getBird() - 1;
        // A still frame is used while falling faster than 70 or when dead; otherwise the animation
        // frame comes from the total run time.
        TextureRegion frame = bird.shouldntFlap() ? birds[style]
                : birdAnimations[style].getKeyFrame(runTime);
        // The origin at half the width and height makes the bird turn about its middle.
        batcher.draw(frame, bird.getX(), bird.getY(), bird.getWidth() / 2, bird.getHeight() / 2,
                bird.getWidth(), bird.getHeight(), 1, 1, bird.getRotation());
    }

    private void draw(TextureRegion region, Rectangle at) {
        batcher.draw(region, at.x, at.y, at.width, at.height);
    }

    // Writes a number centred on x.
    private void drawNumber(BitmapFont font, int number, float x, float y) {
        String text = "" + number;
        // Subtracting half the text width centres it: text 10 wide drawn at x 68 starts at 63.
        font.draw(batcher, text, x - font.getBounds(text).width / 2, y);
    }

    private void drawScoreboard() {
        batcher.draw(myWorld.isHighScore() ? AssetLoader.highScore : AssetLoader.gameOver,
                68 - 24, midPointY - 50);
        batcher.draw(AssetLoader.scoreboard, 20, midPointY - 30, 97, 42);
        // One star for each five points begun, up to five.
        for (int i = 0; i < 5; i++) {
            // Star i lights when score > 5i: score 0 lights none, 1 lights one, 6 lights two, and
            // 21 or more lights all five.
            batcher.draw(myWorld.getScore() > i * 5 ? AssetLoader.star : AssetLoader.noStar,
                    25 + i * 10, midPointY - 14, 10, 10);
        }
        drawNumber(AssetLoader.font, myWorld.getScore(), 100, midPointY - 26);
        drawNumber(AssetLoader.font, AssetLoader.getHighScore(), 100, midPointY - 8);
        batcher.draw(AssetLoader.retry, 68 - 16, midPointY + 15);
    }

    private void drawExperience() {
        batcher.draw(AssetLoader.noexp, 38, midPointY + 35, 60, 9);
        // The filled part is 60 * exp / needed wide, e.g. 5 of 20 gives 15; the 60f keeps the
        // division in float.
        batcher.draw(AssetLoader.exp, 38, midPointY + 35,
                60f * myWorld.getExp() / myWorld.getExpNeeded(), 9);
        drawNumber(AssetLoader.whiteFont, AssetLoader.getLevel(), 104, midPointY + 38);
    }

    // The icons stand where InputHandler looks for them: five a row, 25 apart.
    private void drawCustomize() {
        // Columns sit at x 10, 35, 60, 85 and 110; the step to 135 wraps to the next row.
        int xPos = 10;
        int yPos = 30;
        for (int i = 1; i < AssetLoader.item.length + 1; i++) {
            batcher.draw(AssetLoader.item[i - 1], xPos, yPos, 16, 16);
            // Integer division: icons 1 to 5 are always open, and each two levels open one more.
            // At level 4, 4 / 2 = 2 opens icon 7 but locks icon 8.
            if (AssetLoader.getLevel() / 2 < i - 5) {
                batcher.draw(AssetLoader.notyet, xPos, yPos, 16, 16);
            }
            if (isChosen(i)) {
                batcher.draw(AssetLoader.equiped, xPos, yPos, 16, 16);
            }
            xPos = xPos + 25;
            if (xPos == 135) {
                xPos = 10;
                yPos = yPos + 25;
            }
        }
        // The back image sits below the grid at a fixed place.
        batcher.draw(AssetLoader.itemback, 44, 180, 48, 30);
    }

    // The setting each icon stands for, by InputHandler's column rule.
    private static boolean isChosen(int i) {
        // The column decides the setting and the row its value: icon 7 is column 2, so it is
        // chosen when pipe is 7 / 5 + 1 = 2; icon 5 means bird 1, icon 10 bird 2, icon 1 music 0
        // and icon 6 music 1.
        switch (i % 5) {
            case 0: return AssetLoader.getBird() == i / 5;
            case 1: return AssetLoader.getMusic() == i / 5;
            case 2: return AssetLoader.getPipe() == i / 5 + 1;
            case 3: return AssetLoader.getGrass() == i / 5 + 1;
            default: return AssetLoader.getBG() == i / 5 + 1;
        }
    }

    public void dispose() {
        // Only the batch is owned here; the regions belong to AssetLoader.
        batcher.dispose();
    }
}
