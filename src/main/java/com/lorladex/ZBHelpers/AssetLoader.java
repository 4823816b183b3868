/*
 * Loads the game's textures, sprite regions, flap animations, sounds, music and fonts into public
 * static fields, and keeps player progress and style choices in a libGDX Preferences store. load()
 * must run before any field is read or any getter or setter is called, because prefs stays null
 * until then and every accessor dereferences it. Five parallel themes are cut from texture.png
 * through texture5.png with the same coordinates and paired with numbered sound and music files.
 * Each setter writes one integer key and flushes at once, and the matching getter reads that key
 * back. dispose() releases the textures, sounds, music and fonts that load() created.
 */
package com.lorladex.ZBHelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {

    /**
     * All five theme sheets share one layout: every themed region below uses identical coordinates
     * on each, while the menu and score regions are cut only from texture, and the icon grid and
     * item markers only from itemTexture.
     */
    public static Texture texture, texture2, texture3, texture4, texture5,
            logoTexture, itemTexture;
    /**
     * Every region except logo and the skullUp variants is flipped vertically after creation, in
     * line with the negative y scale given to the fonts; item holds the 26 icon cells cut from
     * itemTexture.
     */
    public static TextureRegion item[], logo, zbLogo,
            grass, bg, birdUp, bird, birdDown, skullUp, skullDown,
            bar, gameOver, highScore, scoreboard, star, noStar, 
            retry, playButtonUp, playButtonDown, styledown, styleup,
            itemback, notyet, equiped, exp, noexp,
            grass2, bg2, birdUp2, bird2, birdDown2, skullUp2, skullDown2,
            bar2,grass3, bg3, birdUp3, bird3, birdDown3, skullUp3, skullDown3,
            bar3,grass4, bg4, birdUp4, bird4, birdDown4, skullUp4, skullDown4,
            bar4,grass5, bg5, birdUp5, bird5, birdDown5, skullUp5, skullDown5,
            bar5, ready;

    /**
     * Each animation cycles its theme's birdDown, bird and birdUp frames.
     */
    public static Animation birdAnimation, birdAnimation2, birdAnimation3, 
            birdAnimation4, birdAnimation5;
    /**
     * The numbered dead, flap, coin and fall sounds line up with the numbered themes; start, click
     * and success have a single version.
     */
    public static Sound dead, flap, coin, dead2, flap2, coin2, dead3, flap3, coin3,
            dead4, flap4, coin4, dead5, flap5, coin5,
            fall, fall2, fall3, fall4, fall5, start,
            click, success;

    public static BitmapFont font, shadow, whiteFont;

    // Our Preferences
    private static Preferences prefs;
    public static Music music, music2, music3, music4, music5;
    
    /**
     * Order matters: textures are created before any region cut from them, the bird regions before
     * the animations built from them, and the preference defaults come last.
     */
    public static void load (){
        logoTexture = new Texture(Gdx.files.internal("data/logo.png"));
        // Nearest filtering samples the closest texel instead of blending neighbours, so the small
        // pixel-art sheets stay sharp when scaled up; each of the seven textures gets the same
        // filter.
        logoTexture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);        
        
        itemTexture = new Texture(Gdx.files.internal("data/icons.png"));
        itemTexture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);     
        
        texture = new Texture(Gdx.files.internal("data/texture.png"));
        texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

        texture2 = new Texture(Gdx.files.internal("data/texture2.png"));
        texture2.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
        
        texture3 = new Texture(Gdx.files.internal("data/texture3.png"));
        texture3.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
        
        texture4 = new Texture(Gdx.files.internal("data/texture4.png"));
        texture4.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
        
        texture5 = new Texture(Gdx.files.internal("data/texture5.png"));
        texture5.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

        // The logo is the one menu region left unflipped.
        logo = new TextureRegion(logoTexture, 0, 0, 512, 114);
        
        playButtonUp = new TextureRegion(texture, 0, 83, 29, 16);
        playButtonDown = new TextureRegion(texture, 29, 83, 29, 16);
        playButtonUp.flip(false, true);
        playButtonDown.flip(false, true);
        
        zbLogo = new TextureRegion(texture, 0, 55, 135, 24);
        zbLogo.flip(false, true);
        
        // The icon sheet is read as a grid of 16x16 cells, five per row, filled left to right and
        // then top to bottom.
        item = new TextureRegion[26];
        int xPos = 0;
        int yPos = 0;
        // Trace: item[4] sits at (64, 0); xPos then reaches 80, wraps to 0 and yPos becomes 16, so
        // item[5] sits at (0, 16); item[25] ends up alone at (0, 80).
        for (int i = 0; i < item.length; i++) {
            item[i] = new TextureRegion(itemTexture, xPos, yPos, 16, 16);
            item[i].flip(false, true);
            xPos += 16;
            // The wrap uses an exact match, which works because xPos starts at 0 and always grows
            // by 16, hitting 80 after the fifth cell.
            if (xPos == 80) {
                xPos = 0;
                yPos += 16;
            }
        }        
        
        ready = new TextureRegion(texture, 59, 83, 34, 7);
        ready.flip(false, true);
        
        styleup = new TextureRegion(texture, 0, 100, 29, 16);
        styledown = new TextureRegion(texture, 29, 100, 29, 16);
        styleup.flip(false, true);
        styledown.flip(false, true);
        
        // These two markers share the y = 80 row with item[25], at x = 32 and x = 16.
        notyet = new TextureRegion(itemTexture, 32, 80, 16, 16);
        equiped = new TextureRegion(itemTexture, 16, 80, 16, 16);
        notyet.flip(false, true);
        equiped.flip(false, true);
        
        // The item backdrop spans three cells wide (48 px) below the icon rows, starting at y =
        // 96.
        itemback = new TextureRegion(itemTexture, 0, 96, 48, 30);
        itemback.flip(false, true);
        
        // Theme 1 regions from texture; the coordinates here are repeated unchanged for texture2
        // to texture5, so a layout change on the sheets means editing all five blocks.
        bg = new TextureRegion(texture, 0, 0, 136, 43);
        bg.flip(false, true);

        grass = new TextureRegion(texture, 0, 43, 143, 11);
        grass.flip(false, true);
        
        birdDown = new TextureRegion(texture, 136, 0, 17, 12);
        birdDown.flip(false, true);

        bird = new TextureRegion(texture, 153, 0, 17, 12);
        bird.flip(false, true);

        birdUp = new TextureRegion(texture, 170, 0, 17, 12);
        birdUp.flip(false, true);

        // skullUp keeps the sheet orientation; only the copy made from it is flipped.
        skullUp = new TextureRegion(texture, 192, 0, 24, 14);
        // Create by flipping existing skullUp
        skullDown = new TextureRegion(skullUp);
        // The copy constructor gives skullDown its own flip state, so this flip turns only
        // skullDown upside down and leaves skullUp as cut.
        skullDown.flip(false, true);

        bar = new TextureRegion(texture, 136, 16, 22, 3);
        bar.flip(false, true);
        
        // Theme 2: same offsets as theme 1, read from texture2.
        bg2 = new TextureRegion(texture2, 0, 0, 136, 43);
        bg2.flip(false, true);

        grass2 = new TextureRegion(texture2, 0, 43, 143, 11);
        grass2.flip(false, true);
        
        birdDown2 = new TextureRegion(texture2, 136, 0, 17, 12);
        birdDown2.flip(false, true);

        bird2 = new TextureRegion(texture2, 153, 0, 17, 12);
        bird2.flip(false, true);

        birdUp2 = new TextureRegion(texture2, 170, 0, 17, 12);
        birdUp2.flip(false, true);

        skullUp2 = new TextureRegion(texture2, 192, 0, 24, 14);
        // Create by flipping existing skullUp
        skullDown2 = new TextureRegion(skullUp2);
        skullDown2.flip(false, true);

        bar2 = new TextureRegion(texture2, 136, 16, 22, 3);
        bar2.flip(false, true);
        
        // Theme 3: same offsets as theme 1, read from texture3.
        bg3 = new TextureRegion(texture3, 0, 0, 136, 43);
        bg3.flip(false, true);

        grass3 = new TextureRegion(texture3, 0, 43, 143, 11);
        grass3.flip(false, true);
        
        birdDown3 = new TextureRegion(texture3, 136, 0, 17, 12);
        birdDown3.flip(false, true);

        bird3 = new TextureRegion(texture3, 153, 0, 17, 12);
        bird3.flip(false, true);

        birdUp3 = new TextureRegion(texture3, 170, 0, 17, 12);
        birdUp3.flip(false, true);

        skullUp3 = new TextureRegion(texture3, 192, 0, 24, 14);
        // Create by flipping existing skullUp
        skullDown3 = new TextureRegion(skullUp3);
        skullDown3.flip(false, true);

        bar3 = new TextureRegion(texture3, 136, 16, 22, 3);
        bar3.flip(false, true);
        
        bg4 = new TextureRegion(texture4, 0, 0, 136, 43);
        bg4.flip(false, true);

        grass4 = new TextureRegion(texture4, 0, 43, 143, 11);
        grass4.flip(false, true);
        
        birdDown4 = new TextureRegion(texture4, 136, 0, 17, 12);
        birdDown4.flip(false, true);

        bird4 = new TextureRegion(texture4, 153, 0, 17, 12);
        bird4.flip(false, true);

        birdUp4 = new TextureRegion(texture4, 170, 0, 17, 12);
        birdUp4.flip(false, true);

        skullUp4 = new TextureRegion(texture4, 192, 0, 24, 14);
        // Create by flipping existing skullUp
        skullDown4 = new TextureRegion(skullUp4);
        skullDown4.flip(false, true);

        bar4 = new TextureRegion(texture4, 136, 16, 22, 3);
        bar4.flip(false, true);
        
        bg5 = new TextureRegion(texture5, 0, 0, 136, 43);
        bg5.flip(false, true);

        grass5 = new TextureRegion(texture5, 0, 43, 143, 11);
        grass5.flip(false, true);
        
        birdDown5 = new TextureRegion(texture5, 136, 0, 17, 12);
        birdDown5.flip(false, true);

        bird5 = new TextureRegion(texture5, 153, 0, 17, 12);
        bird5.flip(false, true);

        birdUp5 = new TextureRegion(texture5, 170, 0, 17, 12);
        birdUp5.flip(false, true);

        skullUp5 = new TextureRegion(texture5, 192, 0, 24, 14);
        // Create by flipping existing skullUp
        skullDown5 = new TextureRegion(skullUp5);
        skullDown5.flip(false, true);

        bar5 = new TextureRegion(texture5, 136, 16, 22, 3);
        bar5.flip(false, true);
        
        // The remaining menu and score regions come only from the first sheet, so they look the
        // same whatever theme is chosen.
        retry = new TextureRegion(texture, 59, 110, 33, 7);
        retry.flip(false, true);

        gameOver = new TextureRegion(texture, 59, 92, 46, 7);
        gameOver.flip(false, true);

        scoreboard = new TextureRegion(texture, 111, 83, 97, 42);
        scoreboard.flip(false, true);

        star = new TextureRegion(texture, 152, 70, 10, 10);
        star.flip(false, true);

        noStar = new TextureRegion(texture, 165, 70, 10, 10);
        noStar.flip(false, true);
        
        // exp and noexp are same-sized 60x9 strips stacked 12 px apart on the sheet.
        exp = new TextureRegion(texture, 184, 46, 60, 9);
        noexp = new TextureRegion(texture, 184, 58, 60, 9);
        exp.flip(false, true);
        noexp.flip(false, true);

        highScore = new TextureRegion(texture, 59, 101, 48, 7);
        highScore.flip(false, true);

        // Create the flap animation Animation for the bird
        // Needs to be an array first
        TextureRegion[] birds = { birdDown, bird, birdUp };

        // Create the animation, .06 = Frame Duration
        birdAnimation = new Animation(0.06f, birds);
        // With three frames, ping-pong plays down, mid, up, mid and repeats, so at 0.06 s per
        // frame one full flap cycle takes 4 x 0.06 = 0.24 s.
        birdAnimation.setPlayMode(Animation.LOOP_PINGPONG);

        // Create the flap animation Animation for the bird
        // Needs to be an array first
        TextureRegion[] birds2 = { birdDown2, bird2, birdUp2 };

        // Create the animation, .06 = Frame Duration
        birdAnimation2 = new Animation(0.06f, birds2);
        // Themes 2 to 5 use the same frame time and play mode, so only the frame images differ
        // between themes.
        birdAnimation2.setPlayMode(Animation.LOOP_PINGPONG);
        
        // Create the flap animation Animation for the bird
        // Needs to be an array first
        TextureRegion[] birds3 = { birdDown3, bird3, birdUp3 };

        // Create the animation, .06 = Frame Duration
        birdAnimation3 = new Animation(0.06f, birds3);
        birdAnimation3.setPlayMode(Animation.LOOP_PINGPONG);
        
        // Create the flap animation Animation for the bird
        // Needs to be an array first
        TextureRegion[] birds4 = { birdDown4, bird4, birdUp4 };

        // Create the animation, .06 = Frame Duration
        birdAnimation4 = new Animation(0.06f, birds4);
        birdAnimation4.setPlayMode(Animation.LOOP_PINGPONG);
        
        // Create the flap animation Animation for the bird
        // Needs to be an array first
        TextureRegion[] birds5 = { birdDown5, bird5, birdUp5 };

        // Create the animation, .06 = Frame Duration
        birdAnimation5 = new Animation(0.06f, birds5);
        birdAnimation5.setPlayMode(Animation.LOOP_PINGPONG);
        
        // Load the sounds
        dead = Gdx.audio.newSound(Gdx.files.internal("data/dead.wav"));
        // Sound decodes each short clip fully into memory, unlike Music below, which libGDX
        // streams from the file.
        dead2 = Gdx.audio.newSound(Gdx.files.internal("data/dead2.wav"));
        dead3 = Gdx.audio.newSound(Gdx.files.internal("data/dead3.wav"));
        dead4 = Gdx.audio.newSound(Gdx.files.internal("data/dead4.wav"));
        dead5 = Gdx.audio.newSound(Gdx.files.internal("data/dead5.wav"));
        
        flap = Gdx.audio.newSound(Gdx.files.internal("data/flap.wav"));
        flap2 = Gdx.audio.newSound(Gdx.files.internal("data/flap2.wav"));
        flap3 = Gdx.audio.newSound(Gdx.files.internal("data/flap3.wav"));
        flap4 = Gdx.audio.newSound(Gdx.files.internal("data/flap4.wav"));
        flap5 = Gdx.audio.newSound(Gdx.files.internal("data/flap5.wav"));
        
        coin = Gdx.audio.newSound(Gdx.files.internal("data/coin.wav"));
        coin2 = Gdx.audio.newSound(Gdx.files.internal("data/coin2.wav"));
        coin3 = Gdx.audio.newSound(Gdx.files.internal("data/coin3.wav"));
        coin4 = Gdx.audio.newSound(Gdx.files.internal("data/coin4.wav"));
        coin5 = Gdx.audio.newSound(Gdx.files.internal("data/coin5.wav"));
        
        fall = Gdx.audio.newSound(Gdx.files.internal("data/fall.wav"));
        fall2 = Gdx.audio.newSound(Gdx.files.internal("data/fall2.wav"));
        fall3 = Gdx.audio.newSound(Gdx.files.internal("data/fall3.wav"));
        fall4 = Gdx.audio.newSound(Gdx.files.internal("data/fall4.wav"));
        fall5 = Gdx.audio.newSound(Gdx.files.internal("data/fall5.wav"));
        
        success = Gdx.audio.newSound(Gdx.files.internal("data/success.wav"));
        
        click = Gdx.audio.newSound(Gdx.files.internal("data/click.wav"));
        
        start = Gdx.audio.newSound(Gdx.files.internal("data/start.wav"));

        // One music track per theme, streamed rather than held in memory.
        music = Gdx.audio.newMusic(Gdx.files.internal("data/music.mp3"));
        music2 = Gdx.audio.newMusic(Gdx.files.internal("data/music2.mp3"));
        music3 = Gdx.audio.newMusic(Gdx.files.internal("data/music3.mp3"));
        music4 = Gdx.audio.newMusic(Gdx.files.internal("data/music4.mp3"));
        music5 = Gdx.audio.newMusic(Gdx.files.internal("data/music5.mp3"));

        // Create and load the font
        font = new BitmapFont(Gdx.files.internal("data/text.fnt"));
        // The negative y scale flips glyphs to match the flipped regions, and 0.25 draws the font
        // at a quarter of its native size.
        font.setScale(.25f, -.25f);

        whiteFont = new BitmapFont(Gdx.files.internal("data/whitetext.fnt"));
        // whiteFont is drawn smaller, at a tenth of its native size, with the same vertical flip.
        whiteFont.setScale(.1f, -.1f);

        // Shadow font (fnt file in data)
        shadow = new BitmapFont(Gdx.files.internal("data/shadow.fnt"));
        // shadow uses the same scale as font so the two line up when drawn at nearby positions.
        shadow.setScale(.25f, -.25f);

        // Create/load the preferences
        prefs = Gdx.app.getPreferences("Flappy Escape");

        // Provide default high score of 0
        if (!prefs.contains("highScore")) {
            // Defaults are written only when a key is absent, so existing saves are never
            // overwritten; a first run stores highScore 0, level 1, exp 0, each style key 1 and
            // music 0.
            prefs.putInteger("highScore", 0);
            // Each default is flushed on its own block, so a first run writes the store up to
            // eight times.
            prefs.flush();
        }         
        
        // level
        if (!prefs.contains("level")) {
            // Level starts at 1, while high score and exp start at 0.
            prefs.putInteger("level", 1);
            prefs.flush();
        } 
        
        // exp
        if (!prefs.contains("exp")) {
            prefs.putInteger("exp", 0);
            prefs.flush();
        } 
        
        // bird style
        if (!prefs.contains("bird")) {
            // The bird, bg, pipe and grass style keys all start at 1.
            prefs.putInteger("bird", 1);
            prefs.flush();
        } 
        
        // bg style
        if (!prefs.contains("bg")) {
            prefs.putInteger("bg", 1);
            prefs.flush();
        } 
        
        // pipe (bar) style
        if (!prefs.contains("pipe")) {
            prefs.putInteger("pipe", 1);
            prefs.flush();
        } 
        
        // grass style
        if (!prefs.contains("grass")) {
            prefs.putInteger("grass", 1);
            prefs.flush();
        } 
        
        // music
        if (!prefs.contains("music")) {
            // music is the one style-like key that starts at 0 rather than 1.
            prefs.putInteger("music", 0);
            prefs.flush();
        } 


    }

    // Sets our prefs variable equal to our high score and flush()
    public static void setHighScore(int val) {
        // Stores val as given with no comparison against the saved score, so a lower value
        // replaces a higher one; any check belongs to the caller.
        prefs.putInteger("highScore", val);
        prefs.flush();
    }

    // Returns the high score
    public static int getHighScore() {
        // getInteger returns 0 for a missing key, but load() has already written this key, so the
        // stored value comes back.
        return prefs.getInteger("highScore");
    }

    // Sets our prefs variable equal to our exp and flush()
    public static void setExp(int val) {
        // Writes exp unchanged: no range check, and no link to level is enforced here.
        prefs.putInteger("exp", val);
        prefs.flush();
    }

    // Returns the exp
    public static int getExp() {
        // Reads back whatever setExp last stored, or the default of 0 written by load().
        return prefs.getInteger("exp");
    }
    
    // Sets our prefs variable equal to our level and flush()
    public static void setLevel(int val) {
        // Level is stored independently of exp; any level-up rule lives with the caller.
        prefs.putInteger("level", val);
        prefs.flush();
    }

    // Returns the level
    public static int getLevel() {
        // Returns 1 until setLevel stores another value.
        return prefs.getInteger("level");
    }
    
    // Returns the bird style
    public static int getBird() {
        // Returns the stored bird style number, 1 by default.
        return prefs.getInteger("bird");
    }
    
    // Sets our prefs variable equal to our bird style and flush()
    public static void setBird(int val) {
        // Any int is accepted and flushed immediately.
        prefs.putInteger("bird", val);
        prefs.flush();
    }
    
    // Returns the bg style
    public static int getBG() {
        // Returns the stored bg style number, 1 by default.
        return prefs.getInteger("bg");
    }
    
    // Sets our prefs variable equal to our bg style and flush()
    public static void setBG(int val) {
        // Any int is accepted and flushed immediately, like the other style setters.
        prefs.putInteger("bg", val);
        prefs.flush();
    }
    
    // Returns the pipe (bar) style
    public static int getPipe() {
        // Returns the stored pipe style number, 1 by default.
        return prefs.getInteger("pipe");
    }
    
    // Sets our prefs variable equal to our pipe (bar) style and flush()
    public static void setPipe(int val) {
        // Writes the pipe key and flushes, so the choice survives a restart.
        prefs.putInteger("pipe", val);
        prefs.flush();
    }
    
    // Returns the grass style
    public static int getGrass() {
        // Returns the stored grass style number, 1 by default.
        return prefs.getInteger("grass");
    }
    
    // Sets our prefs variable equal to our grass style and flush()
    public static void setGrass(int val) {
        // Writes the grass key and flushes, so the choice survives a restart.
        prefs.putInteger("grass", val);
        prefs.flush();
    }
    
    // Returns the music style
    public static int getMusic() {
        // Returns the stored music value, 0 by default.
        return prefs.getInteger("music");
    }
    
    // Sets our prefs variable equal to our music style and flush()
    public static void setMusic(int val) {
        // Writes the music key and flushes, so the choice survives a restart.
        prefs.putInteger("music", val);
        prefs.flush();
    }

    /**
     * Releases native resources; the regions and animations need no disposal of their own because
     * they only point into the textures. The static fields keep referring to the disposed objects,
     * so nothing should draw or play them afterward until load() runs again.
     */
    public static void dispose(){
        // Make sure to dispose of Textures when done
        texture.dispose();
        // The remaining theme sheets and the logo and icon sheets are released along with texture.
        texture2.dispose();
        texture3.dispose();
        texture4.dispose();
        texture5.dispose();
        logoTexture.dispose();
        itemTexture.dispose();

        // Make sure to dispose of Sounds when done
        dead.dispose();
        dead2.dispose();
        dead3.dispose();
        dead4.dispose();
        dead5.dispose();
        
        flap.dispose();
        flap2.dispose();
        flap3.dispose();
        flap4.dispose();
        flap5.dispose();
        
        coin.dispose();
        coin2.dispose();
        coin3.dispose();
        coin4.dispose();
        coin5.dispose();
        
        fall.dispose();
        fall2.dispose();
        fall3.dispose();
        fall4.dispose();
        fall5.dispose();
        
        click.dispose();
        success.dispose();

        // Make sure to dispose of BitmapFonts when done
        font.dispose();
        shadow.dispose();
        // The start sound is released here, after the fonts, completing the set of sounds created
        // in load().
        start.dispose();
        
        // whiteFont is released separately from the other two fonts.
        whiteFont.dispose();
        
        // Each Music instance is released, freeing the resources held for streaming its file.
        music.dispose();
        music2.dispose();
        music3.dispose();
        music4.dispose();
        music5.dispose();
    }
}
