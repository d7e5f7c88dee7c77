/*
 * Runs the front-end screens of a cricket game on a 128 by 160 pixel screen as a state machine
 * keyed by the static int state: loading, intro, main menu, text pages, top scores, high-score
 * name entry, score submission and exit confirmation. setState switches state and prepares each
 * screen by loading images, wrapping text into textLines and resetting scrolling. update reads
 * GameApp.keyState once per call to move between states, and paint draws whatever state is
 * current. All fields are static, so instances share them, and drawTextPage records linesPerPage
 * during paint, which the scroll limits in update then rely on. Choosing the first menu item
 * creates or resumes the CricketGame, and checkHighScore leads from a finished game to name entry
 * and the score table.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import game.media.audio.sound.SoundPlayer;

public final class MenuScreen {

    /**
     * Public because body text everywhere uses it; wrapText also measures with it, so wrapped
     * lines match the width drawTextPage actually draws.
     */
    public static final Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    /**
     * Used for the screen titles only.
     */
    private static Font mediumBoldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    /**
     * Current screen, read by the switches in paint and update: 0 loading, 1 intro, 2 main menu, 3
     * instructions, 4 story, 5 sound settings, 6 top score, 7 about, 8 exit confirmation, 11 name
     * entry, 12 score submission, 14 sound prompt. setState(10) is an action that ends in state 2,
     * so 10 is never stored.
     */
    private static int state;
    /**
     * Highest level reached; taken from scoreTable.topLevel while loading (1 if none is stored),
     * used as the start level of a new game and raised on exit.
     */
    protected static int maxLevel;
    /**
     * Set by checkHighScore and stored with the typed name once name entry is confirmed.
     */
    protected static int finalScore;
    /**
     * Index in the score table that the final score takes; -1 means the score did not qualify.
     */
    private static int highScoreRank;
    /**
     * Highlighted index into newMenu; update wraps it at both ends.
     */
    private static int selectedItem;
    /**
     * Counts update calls on the loading screen to spread resource loading over frames; on the
     * intro screen it cycles from 0 to 10.
     */
    private static int frameCounter;
    /**
     * Frames left in which pressing the same digit key again cycles the last typed character
     * instead of adding a new one. Each digit press sets it to 20, paint counts it down, and
     * entering name entry or deleting sets it to 0 so the next press appends.
     */
    private static int charTimer = 20;
    /**
     * Digit of the key that typed the last character, compared with the next press to decide
     * between appending and cycling.
     */
    private static int lastKeyIndex;
    /**
     * Position of the last typed character inside its key's array; all keys share it, and pressing
     * a different key resets it to 0.
     */
    private static int charIndex = 0;
    /**
     * Page index, not line index, of the text screen being shown; each page holds linesPerPage
     * lines.
     */
    private static int scrollOffset;
    /**
     * Written by drawTextPage, so the scroll limit in update uses the page size from the last
     * paint of that screen.
     */
    private static int linesPerPage;
    /**
     * Running y position of the next line inside drawTextPage.
     */
    private static int textY;
    /**
     * Menu labels; their order must match the selectedItem switch in update (0 play, 1 story, 2
     * instructions, 3 top score, 4 about, 5 exit). paint rewrites the first label once a game
     * exists.
     */
    private static String newMenu[] = { "PLAY", "STORY", "INSTRUCTIONS", "TOP SCORE","ABOUT","EXIT"};
    /**
     * Five display slots filled by parseHighScores, reset to these defaults at the start of each
     * parse.
     */
    private static String[] highScoreNames = {"empty", "empty", "empty", "empty", "empty"};
    private static String[] highScoreScores = {"--", "--", "--", "--", "--"};
    /**
     * Paired by index with soundTypes: entry i of each describes the same clip, and both arrays
     * are handed to SoundPlayer together.
     */
    private static String soundFiles[] = {
        "/sound/intro.wav", "/sound/hit.wav", "/sound/wicket.wav", "/sound/bounce.wav", "/sound/runs.wav", "/sound/pig.wav"
    };
    private static String soundTypes[] = {
        "audio/x-wav","audio/x-wav","audio/x-wav","audio/x-wav","audio/x-wav","audio/x-wav"
    };
    protected static String playerName;

    /**
     * Wrapped lines of the current text screen; each text screen's setState replaces it with a
     * fresh wrapText result.
     */
    private static Vector textLines = new Vector();
    /**
     * Name typed on the name entry screen; update keeps it at 8 characters or fewer and empties it
     * when a name is stored.
     */
    private static StringBuffer nameBuffer = new StringBuffer();
    private static GameApp midlet;
    private static ConnectionThread connectionThread;

    //Images
    private static Image loadingImage = null;
    /**
     * Loaded on the first loading frame and released when the main menu is painted.
     */
    private static Image introImage = null;
    private static Image arrowUpImage = null;
    private static Image arrowDownImage = null;
    private static Image soundOnImage = null;
    /**
     * Highlight drawn beside the selected menu item.
     */
    private static Image selectorImage = null;
    private static Image pogoImage = null;
    private static Image greenGoldImage = null;

    // characters cycled through by each number key, keys 0 to 9
    private static char[] keyChars0 = {'0'};
    private static char[] keyChars1 = {'1','.','-'};
    private static char[] keyChars2 = {'a','b','c','2'};
    private static char[] keyChars3 = {'d','e','f','3'};
    private static char[] keyChars4 = {'g','h','i','4'};
    private static char[] keyChars5 = {'j','k','l','5'};
    private static char[] keyChars6 = {'m','n','o','6'};
    private static char[] keyChars7 = {'p','q','r','s','7'};
    private static char[] keyChars8 = {'t','u','v','8'};
    private static char[] keyChars9 = {'w','x','y','z','9'};
    /**
     * Created and loaded on the fifth loading frame; holds names, scores and topLevel, and takes
     * new entries through addScore.
     */
    protected static ScoreTable scoreTable;

    private static SoundPlayer soundPlayer;


    /**
     * Stores the midlet in a static field, creates the sound player from the clip tables and opens
     * the loading screen.
     */
    public MenuScreen(GameApp midlet) {
        MenuScreen.midlet = midlet;
        soundPlayer = new SoundPlayer(soundFiles, soundTypes);
        // Entering state 0 loads the startup images before the first paint.
        setState(0);
    }

    /**
     * Records the new screen and does any one-time setup it needs; text screens reset scrolling
     * and rebuild textLines here, so the first page is shown on each visit.
     */
    private void setState(int iMode) {
        switch (iMode) {
            case 0:
                // loading screen
                state = iMode;
                try {
                    // The null checks mean a second visit to state 0 reuses images already loaded
                    // instead of reading them again.
                    if (loadingImage == null) {
                        loadingImage = Image.createImage("/intro/loading.png");
                    }
                    if (pogoImage == null) {
                        pogoImage = Image.createImage("/intro/pogo.png");
                    }
                    if (greenGoldImage == null) {
                        greenGoldImage = Image.createImage("/intro/greengold.png");
                    }
                    if (soundOnImage == null) {
                        soundOnImage = Image.createImage("/intro/sound_00.png");
                    }
                    if (selectorImage == null) {
                        selectorImage = Image.createImage("/intro/sound_02.png");
                    }
                } catch (Exception e) {
                    System.out.println("Exception during creating loading img " + e);
                }
                break;
            // These screens need no setup beyond recording the state.
            case 1:
                state = iMode;
                break;
            case 2:
                state = iMode;
                break;
            case 3:
                state = iMode;
                scrollOffset = 0;
                textLines.removeAllElements();
                // A width of 100 means wrapped lines must measure under 90 pixels in smallFont;
                // each '^' forces a line break.
                textLines = wrapText("Press Joystick/5: ^To select the appropriate ^angle and power ^to hit the ^ball to the ^maximum distance. ^Avoid selecting ^angle on the ^danger spots ^indicated by red ^dots or ^you lose a wicket. ^Press Right Soft Key: ^To pause the game ^and access ^In-Game Menu.", 100);
                break;
            case 4:
                state = iMode;
                scrollOffset = 0;
                textLines.removeAllElements();
                textLines = wrapText("WEEKEND IS HERE AND ^YUSUF PATHAN IS INVITED BY HIS FRIENDS ^FOR A NIGHT GULLY CRICKET MATCH ^AGAINST THE RIVAL TEAM. ^ALL ARRANGEMENTS ARE SET ^AND YUSUF PATHANS TEAM NEEDS ^TO CHASE A SCORE SET BY ^THE RIVAL TEAM. ^ALL THE NEIGHBOURS IN THE VICINITY ^ARE INVITED TO WATCH THIS ^CHALLENGING AND EXCITING NIGHT CRICKET ^ENCOUNTER, ^BUT BE CAREFUL AS THIS IS NOT A ^NORMAL CRICKET GAME. ^IT HAS SOME TWISTS WHICH MAKES ^THE GAMEPLAY EXCITING.", 100);
                break;
            case 5:
                state = iMode;
                break;
            case 6:
                state = iMode;
                break;
            case 7:
                state = iMode;
                textLines.removeAllElements();
                scrollOffset = 0;
                // The wider limit here, 126 minus 10, lets lines reach 116 pixels.
                textLines = wrapText("YUSUF PATHAN GULLY CRICKET ^^ VERSION 1.0 ^^©" + " 2011 ACME PLAYWORKS ^^ALL RIGHTS RESERVED ^^PUBLISHER: ACME PLAYWORKS ^CO-PUBLISHER:^ZENITH MOBILE ^^DEVELOPED BY: ^ORBIT SOFTWARE ^^BUILD ON 29-04-2011", 126);
                break;
            case 8:
                state = iMode;
                scrollOffset = 0;

                textLines.removeAllElements();
                // Limit of 80 pixels, so the question wraps into short centred lines.
                textLines = wrapText("Do you really want ^to exit ?", 90);
                break;
            // Starts or resumes play rather than showing a screen.
            case 10:
                //if the game already exists then just play
                setState(2);
                // A new game starts at maxLevel. An existing game whose level is above 4 restarts at
                // level 1.
                if (!GameApp.gameCreated) {
                    // If the constructor throws, gameCreated stays false and the next choice of
                    // this item tries again.
                    try{
                    GameApp.game = new CricketGame(midlet);
                    GameApp.gameCreated = true;
                    GameApp.game.level = maxLevel;
                    }
                    catch(Exception eException){
                        System.out.println("error in creation game object menu class"+eException);
                    }
                    
                } else if (GameApp.game.level > 4) {
                    GameApp.game.level = 1;
                }
                // Set last, after the game object exists or has been adjusted.
                GameApp.screenMode = 1;
                break;
            case 11:
                //if the player get a hi score
                state = iMode;
                // Zero so the first key press on this screen appends a character.
                charTimer = 0;
                break;
            case 12:
                //submit score page
                state = iMode;
                scrollOffset = 0;
                textLines.removeAllElements();
                // Wrapped at the 90-pixel limit like the other text screens.
                textLines = wrapText("WANNA COMPETE WITH OTHER GAMERS? ^SUBMIT YOUR SCORE NOW ... ^^(NOTE: THIS FUNCTION IS AVAILABLE "
                        + " ONLY WITH COMPATIBLE HANDSETS & OPERATOR NETWORKS.)", 100);
                break;
            case 14:
                //sound set up page
                state = iMode;
                break;
        }
    }

    /**
     * Draws the current state; some branches also free images that later screens no longer need.
     */
    public final void paint(Graphics g) {
        switch (state) {
            case 0:
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, 128, 160);
                // Frame schedule for loading: frames 0 to 14 show greenGoldImage, 15 to 34 show
                // loadingImage, and frame 35 is plain white until update moves on at frame 36.
                if (frameCounter < 15) {
                    g.drawImage(greenGoldImage, 64, 80, Graphics.HCENTER | Graphics.VCENTER);
                } else if (frameCounter < 35) {
                    g.setColor(255, 1, 3);
                    g.setFont(smallFont);
                    g.drawImage(loadingImage, 64, 80, Graphics.HCENTER | Graphics.VCENTER);
                }
                //Temp images set to null
                CricketGame.backgroundImage = null;
                CricketGame.bullImage1 = null;
                CricketGame.bullImage2 = null;
                CricketGame.groundImage = null;
                CricketGame.stump1Image = null;
                CricketGame.stump4Image = null;
                break;
            case 1:
                // The loading-only images are released once the intro is shown.
                loadingImage = null;
                pogoImage = null;
                greenGoldImage = null;
                g.setColor(0x05BEF1);
                g.fillRect(0, 0, 128, 128);
                // Anchored at its bottom-left corner, so the image's bottom edge sits on the
                // screen's last row, y 160.
                g.drawImage(introImage, 0, 160, Graphics.LEFT | Graphics.BOTTOM);
                g.setColor(255, 1, 3);
                g.setFont(smallFont);
                g.drawString("Press 5", 95, 110, Graphics.RIGHT | Graphics.BOTTOM);
                break;
            case 2:
            {
                g.setColor(5, 190, 241);//light blue
                g.fillRect(0, 0, 128, 160);//full screen
                introImage = null;
                // Once a game exists the first item reads PLAY AGAIN when CricketGame.freshStart
                // is set and RESUME otherwise.
                if (GameApp.gameCreated) {
                    if (CricketGame.freshStart) {
                        // newMenu keeps this label for later frames.
                        newMenu[0] = "PLAY AGAIN";
                    } else {
                        newMenu[0] = "RESUME";
                    }
                }
                g.setFont(smallFont);
                // Rows are 14 pixels apart from y 30, so the six items sit at 30, 44, 58, 72, 86
                // and 100; the selected row is drawn black with the selector at x 99, the rest
                // white.
                for (int i = 0; i < newMenu.length; i++) {
                    if (i == selectedItem) {
                        g.drawImage(selectorImage, 99, 30 + (i * 14), Graphics.HCENTER | Graphics.TOP);
                        g.setColor(0x000000);
                        g.drawString(newMenu[i].toUpperCase(), 64, 30 + (i * 14), Graphics.HCENTER | Graphics.TOP);
                    } else {
                        g.setColor(0xffffff);
                        g.drawString(newMenu[i].toUpperCase(), 64, 30 + (i * 14), Graphics.HCENTER | Graphics.TOP);
                    }

                }
                break;
            }
            case 3:
                g.setColor(0x05BEF1);
                g.fillRect(0, 0, 128, 128);
                g.setColor(0xffffff);
                g.setFont(mediumBoldFont);
                g.drawString("INSTRUCTIONS", 64, 5, Graphics.HCENTER | Graphics.TOP);
                // Nine lines per page starting at y 32, so the first line lands at y 39.
                drawTextPage(g, textLines, 9, 10, 64, 32, scrollOffset);//   drawTextPage(g, textLines, lineCount, lineSpace, iX, iY, iOffset)
                drawRightSoftKey(g, "BACK");
                break;
            case 4:
                g.setColor(0x05BEF1);
                g.fillRect(0, 0, 128, 128);
                g.setColor(0xffffff);
                g.setFont(mediumBoldFont);
                g.drawString("STORY", 64, 5, Graphics.HCENTER | Graphics.TOP);
                drawTextPage(g, textLines, 9, 10, 64, 32, scrollOffset);
                drawRightSoftKey(g, "BACK");
                break;
            case 5:
            {
                g.setColor(0x05BEF1);
                g.fillRect(0, 0, 128, 128);
                g.setColor(255, 255, 255);
                g.setFont(mediumBoldFont);
                g.drawString("SOUND SETTINGS", 64, 5, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(soundOnImage, 24, 44, Graphics.LEFT | Graphics.TOP);
                g.setColor(0, 0, 0);
                // Frame around the sound icon area.
                g.drawRect(14, 40, 100, 38);
                drawRightSoftKey(g, "BACK");
                break;
            }
            case 6:
            {
                g.setColor(0x05BEF1);
                g.fillRect(0, 0, 128, 128);
                g.setColor(0xffffff);
                g.setFont(mediumBoldFont);
                g.drawString("TOP SCORE", 64, 5, Graphics.HCENTER | Graphics.TOP);
                drawRightSoftKey(g, "BACK");
                g.setColor(0);
                g.drawString("NAME", 32, 30, Graphics.HCENTER | Graphics.TOP);
                g.drawString("SCORE", 94, 30, Graphics.HCENTER | Graphics.TOP);
                g.setFont(smallFont);
                // Iterates over names; scores must hold at least as many entries.
                int numScores = scoreTable.names.length;
                for (int i = 0; i < numScores; i++) {
                    g.drawString(scoreTable.names[i].toUpperCase(), 32, 47 + i * 12, Graphics.HCENTER | Graphics.TOP);
                    // Concatenating with "" turns the int score into a String.
                    g.drawString(("" + scoreTable.scores[i]).toUpperCase(), 94, 47 + i * 12, Graphics.HCENTER | Graphics.TOP);
                }
                break;
            }
            case 7:
                g.setColor(0x05BEF1);
                g.fillRect(0, 0, 128, 128);
                g.setColor(0xffffff);
                g.setFont(mediumBoldFont);
                g.drawString("ABOUT", 64, 5, Graphics.HCENTER | Graphics.TOP);
                drawTextPage(g, textLines, 9, 10, 64, 32, scrollOffset);
                drawRightSoftKey(g, "BACK");
                break;
            case 8:
                g.setColor(0x05BEF1);
                g.fillRect(0, 0, 128, 128);
                g.setColor(0xffffff);
                g.setFont(mediumBoldFont);
                g.drawString("EXIT", 64, 5, Graphics.HCENTER | Graphics.TOP);
                // Seven lines per page starting lower, at y 75, below the title.
                drawTextPage(g, textLines, 7, 10, 64, 75, scrollOffset);
                drawLeftSoftKey(g, "YES");
                drawRightSoftKey(g, "NO");
                break;
            case 11:
            {
                g.setColor(0x05BEF1);
                g.fillRect(0, 0, 128, 160);//full screen
                g.setColor(0x05BEF1);
                g.fillRect(0, 0, 128, 160);
                drawLeftSoftKey(g, "OK");
                drawRightSoftKey(g, "CANCEL");
                // The multi-tap window is counted here, once per paint, so a repeat press must
                // come within 20 painted frames; counting stops once the name has 8 characters.
                if (nameBuffer.length() < 8 && charTimer > 0) {
                    charTimer--;
                }
                g.setColor(0);
                g.setFont(smallFont);
                g.drawString("YOU HAVE A NEW", 64, 16, Graphics.HCENTER | Graphics.TOP);
                g.drawString("HIGH SCORE ...", 64, 30, Graphics.HCENTER | Graphics.TOP);
                g.drawString("ENTER YOUR NAME", 64, 56, Graphics.HCENTER | Graphics.TOP);
                g.drawString(nameBuffer.toString().toUpperCase(), 32, 85, Graphics.LEFT | Graphics.TOP);
                // The cursor x assumes about 7 pixels per character: with 3 characters it sits at
                // 32 + 21 = 53.
                g.drawString("_", 32 + nameBuffer.toString().length() * 7, 89, Graphics.LEFT | Graphics.TOP);
                g.drawString("Press * to clear", 64, 107, Graphics.HCENTER | Graphics.TOP);
                // Later drawing in this frame is limited to the top 128 rows; the name frame at y
                // 80 to 100 falls inside them.
                g.setClip(0, 0, 128, 128);
                // frame around the name field
                g.setColor(0x61CBF8);
                g.drawRect(25, 80, 76, 20);
                break;
            }
            case 12:
                g.setColor(0x05BEF1);
                g.fillRect(0, 0, 128, 128);
                drawTextPage(g, textLines, 7, 10, 64, 32, scrollOffset);
                drawLeftSoftKey(g, "OK");
                drawRightSoftKey(g, "CANCEL");
                break;
            case 14:
                g.setColor(0x05BEF1);
                g.fillRect(0, 0, 128, 128);
                g.setColor(0, 0, 0);
                g.drawString("Enable Sound?", 64, 80, Graphics.HCENTER | Graphics.TOP);
                System.out.println("Initializing SOUNDENABLE_PAGE");
                drawLeftSoftKey(g, "YES");
                drawRightSoftKey(g, "NO");
                break;
        }
    }

    /**
     * Called once per frame to react to GameApp.keyState for the current state; it never draws.
     */
    public final void update() {
        switch (state) {
            case 0:
                // Incremented before the checks, so the first call in state 0 sees 1.
                frameCounter++;
                try {
                    // Work is spread over frames: images on frame 1, the score table on frame 5,
                    // arrows on frame 6, and the switch to the intro after frame 35.
                    if (frameCounter == 1) {
                        CricketGame.grassImage = Image.createImage("/game/grass.png");
                        introImage = Image.createImage("/intro/intro.png");
                    } else if (frameCounter == 5) {
                        // load the stored scores; the top score falls back to 1
                        scoreTable = new ScoreTable("Template");
                        scoreTable.load();
                        // A stored topLevel of 0 or less is treated as no saved progress and
                        // replaced with 1.
                        if (scoreTable.topLevel > 0) {
                            maxLevel = scoreTable.topLevel;
                        } else {
                            scoreTable.topLevel = 1;
                            maxLevel = 1;
                        }
                    } else if (frameCounter == 6) {
                        arrowUpImage = Image.createImage("/intro/au.png");
                        arrowDownImage = Image.createImage("/intro/ad.png");
                    } else if (frameCounter > 35) {
                        setState(1);
                        frameCounter = 0;
                        loadingImage = null;
                    }


                } catch (Exception e) {
                }
                break;
            case 1:
                // fire or key 5
                if ((GameApp.keyState & 0x4020) != 0) {
                    setState(2);
                }
                frameCounter++;
                if (frameCounter > 10) {
                    frameCounter = 0;
                }
                break;
            case 2:
                // The 0x404 bits step the selection back and the 0x900 bits step it forward, each
                // wrapping: back from item 0 lands on item 5, forward from item 5 lands on item 0.
                if ((GameApp.keyState & 0x404) != 0) {
                    selectedItem--;
                    if (selectedItem < 0) {
                        selectedItem = newMenu.length - 1;
                    }
                } else if ((GameApp.keyState & 0x900) != 0) {
                    selectedItem++;
                    if (selectedItem > (newMenu.length - 1)) {
                        selectedItem = 0;
                    }
                }
                // Each index opens the screen matching its position in newMenu.
                if ((GameApp.keyState & 0x4020) != 0) {
                    switch (selectedItem) {
                        case 0:
                            setState(10);
                            break;
                        case 1:
                            setState(4);
                            break;
                        case 2:
                            setState(3);
                            break;
                        case 3:
                            setState(6);
                            break;
                        case 4:
                            setState(7);
                            break;
                        case 5:
                            // move to confirmation screen
                            setState(8);
                            break;
                    }
                }
                break;
            case 3:
                // The 0x400 bit moves back a page down to 0, and the 0x800 bit moves forward up to
                // the last page index; with 23 lines and 9 per page that index is (23 - 1) / 9 =
                // 2, so offsets run 0 to 2.
                if (((GameApp.keyState & 0x400) != 0) && (scrollOffset != 0)) {
                    scrollOffset--;
                }
                if (((GameApp.keyState & 0x800) != 0) && (scrollOffset < (textLines.size() - 1) / linesPerPage)) {
                    scrollOffset++;
                }
                // Returns to the menu; selectedItem is left as is, so the highlight stays on the
                // item just opened.
                if ((GameApp.keyState & 0x10000) != 0) {
                    setState(2);
                }
                break;
            case 4:
                if (((GameApp.keyState & 0x400) != 0) && (scrollOffset != 0)) {
                    scrollOffset--;
                }
                if (((GameApp.keyState & 0x800) != 0) && (scrollOffset < (textLines.size() - 1) / linesPerPage)) {
                    scrollOffset++;
                }
                if ((GameApp.keyState & 0x10000) != 0) {
                    setState(2);
                }
                break;
            case 6:
                // The score table screen only waits for the return-to-menu bit.
                if ((GameApp.keyState & 0x10000) != 0) {
                    setState(2);
                }
                
                break;
            case 7:
                if (((GameApp.keyState & 0x400) != 0) && (scrollOffset != 0)) {
                    scrollOffset--;
                }
                // (textLines.size() - 1) / linesPerPage is the index of the last page
                if (((GameApp.keyState & 0x800) != 0) && (scrollOffset < (textLines.size() - 1) / linesPerPage)) {
                    scrollOffset++;
                }
                if ((GameApp.keyState & 0x10000) != 0) {
                    setState(2);
                }
                break;
            case 8:
                // The 0x10000 bit declines and goes back to the menu.
                if ((GameApp.keyState & 0x10000) != 0) {
                    setState(2);
                }
                if ((GameApp.keyState & 0x8000) != 0) {
                    // Stores the level reached in the score table only when a game exists and it
                    // beats the stored maximum.
                    if (GameApp.gameCreated && GameApp.game.level > maxLevel) {
                        scoreTable.topLevel = GameApp.game.level;
                        maxLevel = GameApp.game.level;
                    }
                    scoreTable.playerName = soundPlayer.name;
                    GameApp.quit();
                }
                break;
            case 11:
                // 0x4020 includes 0x20, which the blocks below also use to type with keyChars5;
                // requiring 0x20 to be clear means only the 0x4000 bit confirms, and that key
                // types instead.
                if ((GameApp.keyState & 0x4020) != 0) {
                    if ((GameApp.keyState & 0x20) == 0) {
                        //prevent user from entering empty string
                        //enter only when string length is greater than zero
                        if (nameBuffer.length() > 0) {
                            playerName = nameBuffer.toString();
                            nameBuffer.setLength(0);
                            // highScoreRank comes from checkHighScore; after storing, the top
                            // score table is shown.
                            scoreTable.addScore(highScoreRank, finalScore, playerName);
                            setState(6);
                            System.out.println(playerName+" highScoreRank "+highScoreRank);
                        }
                    }
                }
                // The 0x8000 bit confirms as well, under the same non-empty rule.
                if ((GameApp.keyState & 0x8000) != 0) {
                    //prevent user from entering empty string
                    //enter only when string length is greater than zero
                    if (nameBuffer.length() > 0) {
                        playerName = nameBuffer.toString();
                        nameBuffer.setLength(0);
                        scoreTable.addScore(highScoreRank, finalScore, playerName);
                        setState(6);
                        System.out.println(playerName+" highScoreRank "+highScoreRank);
                    }
                }
                // Both 0x40000 and 0x80000 delete the last character; charTimer drops to 0 so the
                // next press appends rather than cycling.
                if ((GameApp.keyState & 0x40000) != 0) {
                    // deletes the last character
                    if (nameBuffer.length() > 0) {
                        nameBuffer.setLength(nameBuffer.length() - 1);
                        charTimer = 0;
                    }
                }
                // Leaves name entry without storing the score.
                if ((GameApp.keyState & 0x10000) != 0) {
                    setState(2);
                }
                if ((GameApp.keyState & 0x80000) != 0) {
                    //prevent user from deleting empty string
                    //delete only when string length is greater than zero
                    if (nameBuffer.length() > 0) {
                        nameBuffer.setLength(nameBuffer.length() - 1);
                        charTimer = 0;
                    }
                }

                // multi-tap entry: pressing the same key again while charTimer is running
                // cycles the last character, otherwise a new character is appended
                if ((GameApp.keyState & 0x1) != 0) {
                    // Appends when the name has room and either a different key was pressed or the
                    // window for this key has run out.
                    if (nameBuffer.length() < 8 && (lastKeyIndex != 0 || (lastKeyIndex == 0 && charTimer == 0))) {
                        lastKeyIndex = 0;
                        charIndex = 0;//set it to zero if failed to match
                        nameBuffer.append(keyChars0[charIndex]);
                    } else if (nameBuffer.length() < 8 || (nameBuffer.length() == 8 && charTimer > 0)) {
                        if (charIndex < keyChars0.length - 1) {
                            charIndex++;
                        } else {
                            charIndex = 0;
                        }
                        nameBuffer.setCharAt(nameBuffer.length() - 1, keyChars0[charIndex]);
                    }
                    // Every press of this key restarts the 20-frame window.
                    charTimer = 20;
                }
                // Three-entry cycle: presses within the window give '1', '.', '-' and then '1'
                // again.
                if ((GameApp.keyState & 0x2) != 0) {
                    if (nameBuffer.length() < 8 && (lastKeyIndex != 1 || (lastKeyIndex == 1 && charTimer == 0))) {
                        lastKeyIndex = 1;
                        charIndex = 0;//set it to zero if failed to match
                        nameBuffer.append(keyChars1[charIndex]);
                    } else if (nameBuffer.length() < 8 || (nameBuffer.length() == 8 && charTimer > 0)) {
                        if (charIndex < keyChars1.length - 1) {
                            charIndex++;
                        } else {
                            charIndex = 0;
                        }
                        nameBuffer.setCharAt(nameBuffer.length() - 1, keyChars1[charIndex]);
                    }
                    charTimer = 20;
                }
                if ((GameApp.keyState & 0x4) != 0) {
                    if (nameBuffer.length() < 8 && (lastKeyIndex != 2 || (lastKeyIndex == 2 && charTimer == 0))) {
                        lastKeyIndex = 2;
                        charIndex = 0;//set it to zero if failed to match
                        nameBuffer.append(keyChars2[charIndex]);
                    } else if (nameBuffer.length() < 8 || (nameBuffer.length() == 8 && charTimer > 0)) {
                        if (charIndex < keyChars2.length - 1) {
                            charIndex++;
                        } else {
                            charIndex = 0;
                        }
                        nameBuffer.setCharAt(nameBuffer.length() - 1, keyChars2[charIndex]);
                    }
                    charTimer = 20;
                }
                if ((GameApp.keyState & 0x8) != 0) {
                    if (nameBuffer.length() < 8 && (lastKeyIndex != 3 || (lastKeyIndex == 3 && charTimer == 0))) {
                        lastKeyIndex = 3;
                        charIndex = 0;//set it to zero if failed to match
                        nameBuffer.append(keyChars3[charIndex]);
                    } else if (nameBuffer.length() < 8 || (nameBuffer.length() == 8 && charTimer > 0)) {
                        if (charIndex < keyChars3.length - 1) {
                            charIndex++;
                        } else {
                            charIndex = 0;
                        }
                        nameBuffer.setCharAt(nameBuffer.length() - 1, keyChars3[charIndex]);
                    }
                    charTimer = 20;
                }
                if ((GameApp.keyState & 0x10) != 0) {
                    if (nameBuffer.length() < 8 && (lastKeyIndex != 4 || (lastKeyIndex == 4 && charTimer == 0))) {
                        lastKeyIndex = 4;
                        charIndex = 0;//set it to zero if failed to match
                        nameBuffer.append(keyChars4[charIndex]);
                    } else if (nameBuffer.length() < 8 || (nameBuffer.length() == 8 && charTimer > 0)) {
                        if (charIndex < keyChars4.length - 1) {
                            charIndex++;
                        } else {
                            charIndex = 0;
                        }
                        nameBuffer.setCharAt(nameBuffer.length() - 1, keyChars4[charIndex]);
                    }
                    charTimer = 20;
                }
                // Reachable even with the confirm check above, because that check skips confirming
                // whenever 0x20 is set.
                if ((GameApp.keyState & 0x20) != 0) {
                    if (nameBuffer.length() < 8 && (lastKeyIndex != 5 || (lastKeyIndex == 5 && charTimer == 0))) {
                        lastKeyIndex = 5;
                        charIndex = 0;//set it to zero if failed to match
                        nameBuffer.append(keyChars5[charIndex]);
                    } else if (nameBuffer.length() < 8 || (nameBuffer.length() == 8 && charTimer > 0)) {
                        if (charIndex < keyChars5.length - 1) {
                            charIndex++;
                        } else {
                            charIndex = 0;
                        }
                        nameBuffer.setCharAt(nameBuffer.length() - 1, keyChars5[charIndex]);
                    }
                    charTimer = 20;
                }
                if ((GameApp.keyState & 0x40) != 0) {
                    if (nameBuffer.length() < 8 && (lastKeyIndex != 6 || (lastKeyIndex == 6 && charTimer == 0))) {
                        lastKeyIndex = 6;
                        charIndex = 0;//set it to zero if failed to match
                        nameBuffer.append(keyChars6[charIndex]);
                    } else if (nameBuffer.length() < 8 || (nameBuffer.length() == 8 && charTimer > 0)) {
                        if (charIndex < keyChars6.length - 1) {
                            charIndex++;
                        } else {
                            charIndex = 0;
                        }
                        nameBuffer.setCharAt(nameBuffer.length() - 1, keyChars6[charIndex]);
                    }
                    charTimer = 20;
                }
                // Five entries, so the fifth quick press gives '7' and the sixth wraps to 'p'.
                if ((GameApp.keyState & 0x80) != 0) {
                    if (nameBuffer.length() < 8 && (lastKeyIndex != 7 || (lastKeyIndex == 7 && charTimer == 0))) {
                        lastKeyIndex = 7;
                        charIndex = 0;//set it to zero if failed to match
                        nameBuffer.append(keyChars7[charIndex]);
                    } else if (nameBuffer.length() < 8 || (nameBuffer.length() == 8 && charTimer > 0)) {
                        if (charIndex < keyChars7.length - 1) {
                            charIndex++;
                        } else {
                            charIndex = 0;
                        }
                        nameBuffer.setCharAt(nameBuffer.length() - 1, keyChars7[charIndex]);
                    }
                    charTimer = 20;
                }
                if ((GameApp.keyState & 0x100) != 0) {
                    if (nameBuffer.length() < 8 && (lastKeyIndex != 8 || (lastKeyIndex == 8 && charTimer == 0))) {
                        lastKeyIndex = 8;
                        charIndex = 0;//set it to zero if failed to match
                        nameBuffer.append(keyChars8[charIndex]);
                    } else if (nameBuffer.length() < 8 || (nameBuffer.length() == 8 && charTimer > 0)) {
                        if (charIndex < keyChars8.length - 1) {
                            charIndex++;
                        } else {
                            charIndex = 0;
                        }
                        nameBuffer.setCharAt(nameBuffer.length() - 1, keyChars8[charIndex]);
                    }
                    charTimer = 20;
                }
                // Last key block; more than one digit bit set in the same frame is applied in
                // order from the first block to this one.
                if ((GameApp.keyState & 0x200) != 0) {
                    if (nameBuffer.length() < 8 && (lastKeyIndex != 9 || (lastKeyIndex == 9 && charTimer == 0))) {
                        lastKeyIndex = 9;
                        charIndex = 0;//set it to zero if failed to match
                        nameBuffer.append(keyChars9[charIndex]);
                    } else if (nameBuffer.length() < 8 || (nameBuffer.length() == 8 && charTimer > 0)) {
                        if (charIndex < keyChars9.length - 1) {
                            charIndex++;
                        } else {
                            charIndex = 0;
                        }
                        nameBuffer.setCharAt(nameBuffer.length() - 1, keyChars9[charIndex]);
                    }
                    charTimer = 20;
                }
                break;

            case 12:
                // The 0x8000 bit submits the score in a background ConnectionThread.
                if ((GameApp.keyState & 0x8000) != 0) {
                    try {
                        // submit the score in the background and return to the main menu
                        connectionThread = new ConnectionThread(1);
                        connectionThread.start();
                    } catch (Exception e) {
                        System.out.println("error in connection "+e);
                    } finally {
                        // In finally so the menu returns even if creating or starting the thread
                        // throws.
                        setState(2);
                    }
                }
                if ((GameApp.keyState & 0x10000) != 0) {

                    setState(2);
                }
                // Same page scrolling rule as the other text screens.
                if (((GameApp.keyState & 0x400) != 0) && (scrollOffset != 0)) {
                    scrollOffset--;
                }
                if (((GameApp.keyState & 0x800) != 0) && (scrollOffset < (textLines.size() - 1) / linesPerPage)) {
                    scrollOffset++;
                }
                if ((GameApp.keyState & 0x10000) != 0) {
                    setState(2);
                }
                break;
        }
    }

    /**
     * Draws one page of count lines from vText, starting at line iPageNumber * count, centred at x
     * 64 and 10 pixels apart, plus up and down arrows when the text spans several pages.
     */
    private static void drawTextPage(Graphics g, Vector vText, int count, int space, int iX, int iY, int iPageNumber) {
        // index of the last page
        int iMaxPageNumber = (vText.size() - 1) / count;
        iPageNumber = iPageNumber * count;
        // Saved for update, which bounds scrolling with it.
        linesPerPage = count;
        textY = iY + 7;
        g.setColor(0);
        g.setFont(smallFont);
        // draw a full page, or the remaining lines on the last page
        if ((iPageNumber + count) < vText.size()) {
            for (int i = iPageNumber; i < (iPageNumber + count); i++) {
                g.drawString(vText.elementAt(i).toString(), 64, textY, Graphics.HCENTER | Graphics.TOP);
                textY += 10;
            }
        } else {
            for (int i = iPageNumber; i < vText.size(); i++) {
                g.drawString(vText.elementAt(i).toString(), 64, textY, Graphics.HCENTER | Graphics.TOP);
                textY += 10;
            }
        }
        // Arrows use the static scrollOffset, which every caller also passes as iPageNumber: down
        // while a later page exists, up while an earlier one does.
        if (iMaxPageNumber != 0) {
            if (scrollOffset >= 0 && scrollOffset < iMaxPageNumber) {
                g.drawImage(arrowDownImage, 64, 138, Graphics.HCENTER | Graphics.TOP);
            }
            if (scrollOffset > 0 && scrollOffset <= iMaxPageNumber) {
                g.drawImage(arrowUpImage, 64, 25, Graphics.HCENTER | Graphics.TOP);
            }
        }
    }

    // splits text into lines narrower than w - 10; '^' forces a line break
    private static Vector wrapText(String text, int w) {
        // str holds the word being read and sbLine the line being built; a word moves into sbLine
        // only when a space or '^' ends it.
        Vector vTemp = new Vector(0);
        int len = text.length();
        int pos = 0;
        char c;
        StringBuffer str = new StringBuffer();
        StringBuffer sbLine = new StringBuffer();

        while (pos < len) {
            c = text.charAt(pos);
            pos++;
            // Ends the line even if it is empty, so "^^" yields a blank line. A word not yet closed
            // by a space ends the line too, or goes on a line of its own if it does not fit.
            if (c == '^') {
                // If the pending word would push the line to the limit or past it, the line so far
                // is emitted first and the word then forms a line of its own.
                if (str.length() > 0 && MenuScreen.smallFont.stringWidth(sbLine.toString() + str.toString()) >= (w - 10)) {
                    vTemp.addElement(sbLine.toString());
                    sbLine.delete(0, sbLine.length());
                }
                sbLine.append(str);
                str.delete(0, str.length());
                vTemp.addElement(sbLine.toString());
                sbLine.delete(0, sbLine.length());
                continue;
            } else if (c == ' ') {
                str.append(c);
                // With a limit of 90, if the line plus "ANGLE " measures 70 the word joins the
                // line; at 95 the line is emitted and "ANGLE " starts the next one.
                if (MenuScreen.smallFont.stringWidth(sbLine.toString() + str.toString()) < (w - 10)) {
                    sbLine.append(str);
                    str.delete(0, str.length());
                    continue;
                } else {
                    vTemp.addElement(sbLine.toString());
                    sbLine.delete(0, sbLine.length());
                    sbLine.append(str);
                    str.delete(0, str.length());
                }
            } else {
                str.append(c);
            }
        }
        // After the loop the last word still sits in str; it joins the final line if it fits,
        // otherwise the line and the word are added as two separate lines.
        if (MenuScreen.smallFont.stringWidth(sbLine.toString() + str.toString()) < (w - 10)) {
            // drop a leading '^'
            if (str.charAt(0) == '^') {
                str.deleteCharAt(0);
            }
            sbLine.append(str);
            vTemp.addElement(sbLine.toString());
        } else {
            if (str.charAt(0) == '^') {
                str.deleteCharAt(0);
            }
            vTemp.addElement(sbLine.toString());
            vTemp.addElement(str.toString());
        }
        return vTemp;
    }

    /**
     * Label drawn white at the bottom-left corner, anchored by its bottom edge at y 158.
     */
    public static void drawLeftSoftKey(Graphics g, String sKey) {
        g.setColor(0xffffff);
        g.drawString(sKey, 2, 158, Graphics.LEFT | Graphics.BOTTOM);
    }

    /**
     * Label drawn white at the bottom-right corner, right-aligned at x 126.
     */
    public static void drawRightSoftKey(Graphics g, String sKey) {
        g.setColor(0xffffff);
        g.drawString(sKey, 126, 158, Graphics.RIGHT | Graphics.BOTTOM);
    }

    /**
     * Entry point after a game ends: stores the final score, finds the table slot it would take
     * and opens name entry, or goes straight back to the menu when the score does not qualify.
     */
    protected final void checkHighScore(int iFinalScore) {
        finalScore = iFinalScore;
        playerName = "";
        highScoreRank = -1;
        //find the first table entry the final score beats
        int len = scoreTable.scores.length;
        // Takes the first entry the score strictly beats: with scores 50, 40, 30, 20, 10 a final
        // score of 35 gets rank 2, and 30 gets rank 3 because a tie does not beat an entry.
        for (int j = 0; j < len; j++) {
            int score = scoreTable.scores[j];
            //if the score is greater than this entry then allow him to enter his name
            if (iFinalScore > score) {
                highScoreRank = j;
                break;
            }
        }
        // Prints the first five table entries before asking for a name.
        if (highScoreRank != -1) {
            for (int i = 0; i < 5; i++) {
                System.out.println("" + scoreTable.names[i] + "   " + scoreTable.scores[i]);
            }
            //ask the player for a name
            setState(11);
        } else {
            // Back on the menu the highlight starts on the first item.
            selectedItem = 0;
            setState(2);
        }
    }

    /**
     * Parses "name~~score~~" pairs into the five display slots: "bob~~120~~amy~~90~~" gives names
     * bob and amy with scores "120" and "90", leaving the rest at their defaults.
     */
    static void parseHighScores(String sHighScores) {
        //reset the high score list
        for (int i = 0; i < 5; i++) {
            highScoreNames[i] = "empty";
            highScoreScores[i] = "--";
        }
        int idx = 0;
        String str = null;
        int ind = 0;
        sHighScores = sHighScores.trim();
        //entries come as name~~score~~ pairs
        String sTemp = sHighScores;
        // The literal "null~~null" is taken as no scores, leaving every slot at its reset value.
        if (!sTemp.equals("null~~null")) {
            // Each pass consumes a name, its "~~", a score and its "~~", and stops once two
            // characters or fewer remain.
            while (sTemp.length() > 2) {
                ind = sTemp.indexOf('~');
                //get the name
                str = sTemp.substring(0, ind);
                highScoreNames[idx] = str;
                //skip the name and its "~~" separator
                sTemp = sTemp.substring(str.length() + 2, sTemp.length());
                ind = sTemp.indexOf('~');
                //get the score
                str = sTemp.substring(0, ind);
                highScoreScores[idx] = str;
                sTemp = sTemp.substring(str.length() + 2, sTemp.length());
                idx++;
            }
        }
    }
    /**
     * Draws six vertical black lines from x 36 down to x 31, each reaching i pixels above and
     * below iY, which forms a filled triangle whose point is at x 36.
     */
    public static void drawBorder(Graphics g,int iX,int iY,int iWidth, int iHeight){
        
        g.setColor(0, 0, 0);
        for(int i=0;i<6;i++){
        g.drawLine((36 -i), iY-i, (36 -i), iY+ i);
        }
    }
}
