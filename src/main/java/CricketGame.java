/*
 * Runs a one-screen cricket mini game on a 128x160 canvas, with a play area 128 pixels tall above
 * a 32-pixel score bar. It works as a screen state machine: update() polls GameApp.keyState and
 * switches screens through setScreen, while paint() draws the current screen. Screen 3 hands over
 * to updateAndDrawGame, which advances the ball, the parallax scroll and the collisions and draws
 * them, all in the same pass. Loading is spread over many update calls, one stage per value of
 * loadingCounter. Each ball is logged in ballResults by recordBallResult, and resetRound readies
 * the next ball once an actor's idle timer runs out.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class CricketGame {

	/**
	 * Loaded at loading stage 3 and tiled along the strip from y 95 by drawBackground.
	 */
	static Image groundImage = null;
	/**
	 * The layer offsets scroll down to -tileWrap and then wrap back by tileWidth, so each layer
	 * repeats a 512-pixel stretch.
	 */
	private int tileWidth = 512;
	/**
	 * Below this offset drawBackground also draws the first tile group again, one tileWidth to the
	 * right, so the right edge of the screen stays covered.
	 */
	private int tileThreshold1 = 384;
	/**
	 * The same extra-copy rule as tileThreshold1, applied to the second tile group, which is drawn
	 * tileWidth further right.
	 */
	private int tileThreshold2 = 896;
	private int tileWrap = 1024;

	static Image stump1Image = null;
	static Image stump4Image = null;
	/**
	 * Both slots are loaded from the same file at loading stage 3.
	 */
	static Image[] stump3Images = new Image[2];
	/**
	 * The run, bowl and plain frame arrays are all filled from the same raju0N file names, one
	 * image per index 0 to 6.
	 */
	static Image[] rajuRunFrames = new Image[7];
	static Image[] rajuBowlFrames = new Image[7];
	static Image[] rajuFrames = new Image[7];
	/**
	 * Slot 0 is loaded in the constructor and slots 1 and 2 at loading stage 5. The width and
	 * height of slot 0 size the ball's box in each rectsOverlap test.
	 */
	static Image[] ballImages = new Image[3];
	static Image[] ballBounceImages = new Image[4];
	static Image grassImage;
	/**
	 * Filled at loading stage 4, before the Bowler is built.
	 */
	static Image[] kaliaImages = new Image[11];
	/**
	 * The size of slot 0 gives the bowler's box in the catch test in updateAndDrawGame.
	 */
	static Image[] dholuImages = new Image[2];
	
	/**
	 * The size of bullImage2 gives leftShot's collision box.
	 */
	static Image bullImage1 = null;
	static Image bullImage2 = null;
	
	/**
	 * Indexed by menuIndex on pause screen 4. The order must match the resume, new game and main
	 * menu cases in update.
	 */
	private static String[] menuLabels = {"RESUME","NEW GAME","MAIN MENU"};

	/**
	 * Latch that makes the launch in updateAndDrawGame run only once per fielder state 3. The miss
	 * branch of screen 3 input clears it.
	 */
	private static boolean throwStarted;
	/**
	 * Loaded each time setScreen(1) runs and released once a level starts. paint draws it beside
	 * levels above topLevel.
	 */
	private static Image lockImage;
	static Image backgroundImage = null;
	/**
	 * Loaded lazily when a dino starts, and set to null when the dino leaves the screen or a round
	 * resets.
	 */
	private static Image flyingDinoImage;
	/**
	 * One loading stage runs per update on screen 0. paint shows the counter times 5 as a
	 * percentage, so 20 reads as 100%.
	 */
	private int loadingCounter;
	/**
	 * Pause menu cursor, kept between 0 and 2 by wrapping.
	 */
	private int menuIndex;
	/** Frames drawn since the last reset; drives sprite flicker. */
	private static int frameCounter;
	/** True while the ball has not yet been struck. */
	private boolean readyToBowl;
	/**
	 * Set once the struck ball has bounced or hit an obstacle. recordBallResult then counts it as
	 * runs, and the bowler contact counts as a stop rather than a catch.
	 */
	boolean runCompleted;
	/** Set once the ball is dead; stops the ball sprite. */
	private boolean ballDead;
	/**
	 * Set when the aim timer runs out or the chosen angle matches a marked spot. The scroll then
	 * reverses and the wicket test runs.
	 */
	boolean bowledOut;
	/**
	 * Screen id, changed only through setScreen. The id values are listed above setScreen.
	 */
	protected int screen;
	/**
	 * Set by recordBallResult for boundaries and wickets, and cleared by resetRound. While it is
	 * set, a banner is drawn in the top of the play area.
	 */
	private boolean showOverlay;
	/**
	 * While true, scoreBarY is forced back to 128 before the score bar is drawn.
	 */
	private boolean needsRedraw = true;
	/**
	 * True from the moment spawnFielders starts a dino until that dino passes x 170.
	 */
	private boolean dinoActive;
	/**
	 * When true, startLevel calls resetRound, and the reload on screen 0 goes to level select with
	 * totalScore cleared.
	 */
	protected static boolean freshStart;
	/**
	 * Set on entering screen 0. Return screen 10 reads it to choose level select over a reload.
	 */
	private boolean continueLevel = false;

	/**
	 * The sum pitchWidth + screenOffset, which is 620, is the resting offset of each scroll layer.
	 * Actor x positions are worked out as a base value + fgScrollX + pitchWidth.
	 */
	private static int pitchWidth = 530;
	/**
	 * Screen y grows downward, so a ballY at or above 110 marks the delivery as still in flight.
	 * While that holds, the camera follows the ball.
	 */
	private static int releaseThreshold = 110;
	
	/**
	 * Passed to setVelocity as its first and second arguments at delivery. Elsewhere the code
	 * calls setVelocity with angle, then speed.
	 */
	private static int bowlStartX = 145, bowlStartY = 21;
	
	/**
	 * Length in pixels that the aim vectors are scaled to, both for the swinging arm and for the
	 * target dots.
	 */
	private static int angleSteps = 45;
	/**
	 * aimAngle swings through multiples of 5 from 55 down to -55, then jumps back to 55. aimPower
	 * swings the same way in steps of 10 between 100 and -100.
	 */
	private static int angleRange = 55, powerRange = 100;
	
	/**
	 * Once powerTicks passes 100, the aim ends the same way as a matched angle.
	 */
	private static int angleStep = 5, powerStep = 10, timeLimit = 100;
	/**
	 * Baseline y on which actors stand. The wickets and the fielder sit 4 pixels above it.
	 */
	static int groundLevel = 124;
	private static int maxWickets = 3;
	
	private static int screenOffset = 90;
	/**
	 * The HUD starts 124 pixels above the top. Slide steps of 64, 32, 16, 8, 4, 2 and 1 add up to
	 * 127, so it settles at y 3.
	 */
	private static int hudHiddenY = -124;
	
	/**
	 * After the constructor runs, this holds 0,1,2,3,4,5,4,3,2,1.
	 */
	private static int [] runTable = new int[10];
	
	/**
	 * These three values are moved together with the mid layer in each scroll step. scrollDistance
	 * uses fgSpeed instead of midSpeed.
	 */
	private static int groundShiftX = 0;
	private static int scrollDistance = 0;
	private static int stumpScrollX = 0;
	
	/**
	 * Four markers spaced 128 pixels apart, shifted by midSpeed together with the mid layer.
	 */
	private static int markerX0=0,markerX1=0,markerX2=0,markerX3=0 ;
	/**
	 * Backdrop, mid and foreground offsets. All three start at -620, the position where the
	 * bowling end is in view.
	 */
	private static int bgScrollX = -pitchWidth - screenOffset;
	private static int midScrollX = -pitchWidth - screenOffset;
	private static int fgScrollX = -pitchWidth - screenOffset;
	/**
	 * A 1:2:5 ratio gives the parallax. During flight each layer is set to launchSpeed/5,
	 * 2*launchSpeed/5 and launchSpeed.
	 */
	private static int bgSpeed = 1, midSpeed = 2, fgSpeed = 5;
	
	/**
	 * Zero means no aim HUD. The value 1 starts the HUD, which counts up once its slide-in ends.
	 * The count is also the width of the time bar.
	 */
	private int powerTicks;
	/**
	 * Both swing by one step on every HUD frame. Select reads the absolute value of aimAngle when
	 * it is pressed.
	 */
	private int aimAngle, aimPower;
	private int hudX = 9;
	private int hudY = hudHiddenY;
	private int hudSlideSpeed = 64;
	/**
	 * Grows by launchSpeed on each flight frame and by 8 on each carried frame. recordBallResult
	 * turns it into runs.
	 */
	private int runDistance;

	/**
	 * Target angle, a multiple of 5 from 0 to 55. landX and landY place its dot relative to the
	 * HUD origin.
	 */
	private int absAngle;
	private int landX, landY;
	/**
	 * Extra target used on levels 3 and 4, drawn until it differs from absAngle.
	 */
	private int secondAngle;
	private int secondLandX, secondLandY;
	/**
	 * Number of spawnFielders calls since the last reset. Each third call starts a dino, and
	 * obstacles are tested only once the count is above 1.
	 */
	private int shotCount;
	/** Frames the ball stays carried by the flying dino. */
	private int dinoCountdown;
	/**
	 * Number of idle frames an actor may reach before the round resets: 30 normally, 36 after a
	 * banner.
	 */
	private int messageTimer;
	private int runsScored;
	private int targetRuns;
	/** Current over; advanced every 6 balls. */
	private int overIndex;
	private int wicketsLost;
	/**
	 * One slot per ball of the level. -1 means not yet bowled, -2 means a wicket, and 0 or more is
	 * the runs from that ball.
	 */
	private int[] ballResults;
	/**
	 * Index of the next slot in ballResults that recordBallResult writes to.
	 */
	private int ballsBowled;
	private int pendingDelay = 0;
	
	
	/**
	 * A new dino starts at 170, just off the right edge. Each frame it moves by 8 - fgSpeed, so it
	 * drifts left only while fgSpeed is above 8.
	 */
	private int dinoX = 0;
	/**
	 * The bar fills y 128 to 160, below the 128-pixel play area.
	 */
	private int scoreBarY = 128;
	
	private GameApp owner;
	
	/*all the character reffrences here.*/
	Bowler bowler ;
	/**
	 * Its position is driven by ballPhysics on every flight frame. Boxes built from batter.x() and
	 * batter.y() therefore follow the ball.
	 */
	private Batter batter;
	private BallPhysics ballPhysics;
	
	Wicket leftWicket;
	private Wicket rightWicket;
	private Fielder fielder;
	private Shot leftShot, rightShot;

	/**
	 * Loads the backdrop, the frame images and ball slot 0 ahead of the staged loading. An
	 * exception ends this loading early and leaves the remaining images null.
	 */
	public CricketGame(GameApp app) {
		owner = app;
		try {
			if (backgroundImage == null)
				backgroundImage = Image.createImage("/game/bg.png");
			
			for(int i = 0 ; i < rajuFrames.length; i ++) {
				rajuFrames[i] = Image.createImage("/game/raju0"+i+".png");
			}

		
			ballImages[0] = Image.createImage("/game/ball0.png");
		} catch (Exception e) { }

		// These first offsets last only until loading stage 16, which sets all three layers to
		// -620.
		fgScrollX = -144;

		bgScrollX = -700;

		midScrollX = -570;
		
		markerX0=-100;
		markerX1=28;
		markerX2=156;
		markerX3=284;
		
		// Indices 1 to 5 get 1 to 5, and indices 6 to 9 get 10 - i, which is 4 down to 1.
		for(int i=1;i<=5;i++) {
			runTable [i]= i;
		}
		
		for(int i=6;i<10;i++) {
			runTable [i] = 10-i;
		}
	
		
		// Starts the staged loading, which must run before startLevel can use the actors.
		setScreen(0);
	}

	private void startLevel(int level) {
		// All four cases do the same thing. Any other level skips them and only sets messageTimer.
		// The wickets, fielder, batter and bowler must already exist, because resetRound and
		// resetActors use them.
		switch (level) {
			case 1 :
				if (freshStart)
					resetRound();
	
				bowler.ready = true;
				resetActors();
				initTargetAndOvers();
				break;
			case 2 :
				if (freshStart)
					resetRound();
	
				bowler.ready = true;
				resetActors();
				initTargetAndOvers();
				break;
			case 3 :
				if (freshStart)
					resetRound();
	
				bowler.ready = true;
				resetActors();
				initTargetAndOvers();
				break;
			case 4 :
				if (freshStart)
					resetRound();
	
				bowler.ready = true;
				resetActors();
				initTargetAndOvers();
				break;
		}
		// Sets the idle limit used by the end-of-round check in updateAndDrawGame.
		messageTimer = 30;
	}
	/**
	 * Main game tick. Input is polled here and camera/physics state updates
	 * are applied, but all rendering and HUD drawing lives in {@link #paint}.
	 * Key bits come from GameApp.keyState; 0x4020 and 0x20 act as select.
	 */
	public final void update() {
		switch (screen) {
		
		// Until imagesLoaded is set, each call runs the stage whose number equals loadingCounter,
		// and stages not listed do nothing. After that, a return to screen 0 waits until the
		// counter passes 17, then starts the level.
		case 0 : 
			continueLevel = true;
			if(!GameApp.imagesLoaded) {
				try{
					switch(loadingCounter){					
					// Builds the wickets at fixed world x values. updateAndDrawGame later
					// recomputes their x from fgScrollX on every frame.
					case 3:if(groundImage==null){
						groundImage = Image.createImage("/game/ground.png");
						}
						
						if(stump1Image == null) {
							stump1Image = Image.createImage("/game/stump1.png");
						
						}
						
						if(stump4Image == null) {
							stump4Image = Image.createImage("/game/stump4.png");
						
						}
						
						stump3Images[0] = Image.createImage("/game/stump3.png");
						stump3Images[1] = Image.createImage("/game/stump3.png");
						leftWicket = new Wicket(this,stump4Image);
						leftWicket.moveTo(-10,groundLevel-4);
						
						rightWicket = new Wicket(this,stump1Image);
						rightWicket.moveTo(-306,groundLevel-4);
						
						stumpScrollX = 0;
						break;
					case 4:
						for(int i = 0 ; i < kaliaImages.length ; i++)
							kaliaImages[i] = Image.createImage("/game/kalia"+i+".png");
						dholuImages[0] = Image.createImage("/game/dholu0.png");
						dholuImages[1] = Image.createImage("/game/dholu1.png");					
						// Created at stage 4. spawnFielders at stage 11 moves the bowler, so this
						// stage must run first.
						bowler = new Bowler(this);	
                    
						break;
						
					case 5:	
							for(int i = 1 ; i < ballImages.length; i++)
								ballImages[i] = Image.createImage("/game/ball0.png");
							
							for(int i = 0 ; i < ballBounceImages.length; i++)
								ballBounceImages[i] = Image.createImage("/game/ball_bounce"+i+".png");
								
							batter = new Batter(this);
								
							// Clears the per-ball flags so that the first delivery starts in the
							// state before the shot.
							readyToBowl = true;
							runCompleted = false;
							ballDead = false;
							bowledOut = false;

						break;
											
					case 6: 		
							// Created here, before resetRound or any delivery can call into it.
							ballPhysics = new BallPhysics();
						
						break;
						
						// Fills the run and bowl frames, then places the fielder 276 pixels left
						// of the origin.
						case 10:for(int i = 0 ; i < rajuRunFrames.length; i ++) {
							rajuRunFrames[i] = Image.createImage("/game/raju0"+i+".png");
							
							}
							for(int i = 0 ; i < rajuBowlFrames.length; i ++) {
								rajuBowlFrames[i] = Image.createImage("/game/raju0"+i+".png");
								
							}
							fielder = new Fielder(this);					
							fielder.moveTo(-276,groundLevel-4);
							break;
							
						// leftShot and rightShot must exist before spawnFielders places them.
						// Starting shotCount at 0 means this call takes it to 1, so no dino starts
						// here.
						case 11:if(bullImage1==null)
									bullImage1 = Image.createImage("/game/bull01.png");
								if(bullImage2==null)
									bullImage2 = Image.createImage("/game/bull02.png");
								
								leftShot = new Shot(this);
								rightShot = new Shot(this);
								
								leftShot.setState(0);
								rightShot.setState(2);
								
								shotCount = 0;
								spawnFielders();
								dinoCountdown = 0;
								dinoX = 0;
								scoreBarY = 128;
								break;
								
						// Preloads the dino image so that the first dino does not load it in the
						// middle of a frame.
						case 12:if(flyingDinoImage == null) {
									flyingDinoImage = Image.createImage("/game/flyingdino.png");
								}				
								break;
					
						case 15:	messageTimer = 30;
							break;
						// Marks loading as done and puts the layers at rest before level select.
						case 16:
							GameApp.imagesLoaded= true; 
							bgScrollX = -pitchWidth - screenOffset;
							midScrollX = -pitchWidth - screenOffset;
							fgScrollX = -pitchWidth - screenOffset;
							setScreen(1);
							System.out.println("  Loading all images ");
			
							break;
					}
				}
				catch (Exception e) { 
					System.out.println("exception in  loadingCounter "+loadingCounter+" error is "+e);
				}
			}
			else if(loadingCounter > 17){
				startLevel(level);
				bgScrollX = -pitchWidth - screenOffset;
				midScrollX = -pitchWidth - screenOffset;
				fgScrollX = -pitchWidth - screenOffset;
				loadingCounter=0;
				// A fresh start goes back to level select and clears totalScore. Otherwise the
				// match intro opens directly.
				if(freshStart)
				{
					System.out.println(" initialize all variables");
					loadingCounter=0;
					menuIndex = 0;
					totalScore = 0;
					
					setScreen(1);
				freshStart=false;
				}
				else{
					setScreen(2);
					// With freshStart false, this second call again resets the actors, draws a new
					// targetRuns and clears ballResults.
					startLevel(level); // to draw the string on game start menu
				}
				System.out.println("  don't Load all images ");
				}
			// Counts on every frame of screen 0, including the frames after loading, because the
			// threshold above depends on it.
			loadingCounter++;
			System.out.println("Value of loadingCounter "+loadingCounter);
			break;
			
		// Select starts the chosen level. Bits 0x400 or 4 step down and wrap from 1 to topLevel.
		// Bits 0x800 or 0x100 step up only while below topLevel.
		case 1 :
			if ((GameApp.keyState & 0x4020) != 0 || (GameApp.keyState & 0x20) != 0) {
				setScreen(2);
				startLevel(level);
				lockImage = null;
			} else if ((GameApp.keyState & 0x400) != 0 || (GameApp.keyState & 4) != 0) {
				if (level > 1) {
					level--;
				} else {
					level = MenuScreen.scoreTable.topLevel;
				}
			} else if ((GameApp.keyState & 0x800) != 0 || (GameApp.keyState & 0x100) != 0) {
				if (level < MenuScreen.scoreTable.topLevel) {
					// level % 4 + 1 gives the next level. For example, level 2 becomes 3.
					level = ((level % 4) + 1);
				}
			} else if ((GameApp.keyState & 0x10000) != 0) { 
								menuIndex = 0;
								setScreen(10);
			}
			
			break;
		
		// Both checks run in the same frame. If both bits are set, the later move to level select
		// wins.
		case 2:
			
			if ((GameApp.keyState & 0x4020) != 0 || (GameApp.keyState & 0x20) != 0) {
				setScreen(3);
			}
			
			if ((GameApp.keyState & 0x10000) != 0) {
				setScreen(1);				
			}
			break;

		case 3 : {		
			if ((GameApp.keyState & 0x10000) != 0) {
				setScreen(4);
			}
			// Select counts only once powerTicks is above 1, that is, after the HUD has finished
			// sliding in. On levels 1 and 2 a shot misses when abs(aimAngle) differs from
			// absAngle. On levels 3 and 4 it must differ from both targets.
			if (((GameApp.keyState & 0x4020) != 0 || (GameApp.keyState & 0x20) != 0) && powerTicks > 1) {
				powerTicks = 0;
				int shotTarget = Math.abs(aimAngle);
				if (
					shotTarget != absAngle && (level != 3 && level != 4 || shotTarget != secondAngle)
					) {
					// Angle does not match a marked spot.
					fielder.phase = 0;
					// Fielder state 3 with the latch cleared makes updateAndDrawGame launch the
					// ball on the next frame.
					throwStarted = false;
					fielder.setState(3);
				} else {
					// A matching angle takes the same path as a timeout: the scroll speeds turn
					// negative and bowledOut starts the wicket test. For example, an aimAngle of
					// -20 against an absAngle of 20 takes this path.
					fielder.setState(4);
					fgSpeed = - ballPhysics.launchSpeed;
					bgSpeed = - (ballPhysics.launchSpeed/5);
					midSpeed = - (((ballPhysics.launchSpeed)*2)/5);
					batter.setAnim(4);
					bowledOut = true;
				}
			}
			
			break;
		}
		// Bits 0x404 move the cursor up and 0x900 move it down. Both wrap between 0 and 2.
		case 4:
			
			if ((GameApp.keyState & 0x404) != 0) {
				menuIndex--;
				if (menuIndex < 0)
					menuIndex = 2;
			} else if ((GameApp.keyState & 0x900) != 0) {
				menuIndex++;
				if (menuIndex > 2)
					menuIndex = 0;
			}
			if ((GameApp.keyState & 0x4020) != 0 || (GameApp.keyState & 0x20) != 0) {
				switch(menuIndex) {
					case 0 : /*resume*/
						setScreen(3);
						break;
					case 1: /*new game*/
						setScreen(15);
						break;
	
					case 2 : /*main menu*/
						menuIndex=0;
						setScreen(10);
						// Returns at once, so no more input is read in this frame.
						return;
				}
			}
			
			break;
			
		// Levels 1 and 2 move on to the next intro and raise topLevel if needed. Level 3 or higher
		// submits totalScore, marks a fresh start and goes to screen 8.
		case 5:
			if ((GameApp.keyState & 0x4020) != 0 || (GameApp.keyState & 0x20) != 0) {
				if(level < 3) {
				level++;
				if(level > MenuScreen.scoreTable.topLevel)
					 MenuScreen.scoreTable.topLevel = MenuScreen.maxLevel = level;
				
				setScreen(2);
				startLevel(level);
				} else{
				GameApp.menu.checkHighScore(totalScore);
				if(level >= MenuScreen.maxLevel)
					 MenuScreen.maxLevel = level;
				
				freshStart = true;
				frameCounter = 0;
				setScreen(8);
				}
			}
			break;
			
		// Bit 0x10000 submits the score and quits to screen 10. Select or 0x8000 clears totalScore
		// and reloads through screen 0, where freshStart routes through resetRound.
		case 6:
			if ((GameApp.keyState & 0x10000) != 0) {

				GameApp.menu.checkHighScore(totalScore);

				if(level >= MenuScreen.maxLevel)
					 MenuScreen.maxLevel = level;
				
				freshStart = true;
				frameCounter=0;
				setScreen(10);
			}
			if ((GameApp.keyState & 0x4020) != 0
					|| (GameApp.keyState & 0x20) != 0
					|| (GameApp.keyState & 0x8000) != 0) {
				totalScore = 0;
				freshStart = true;
				loadingCounter=0;
				setScreen(0);
			}
			
			break;
			
		case 7:
			if ((GameApp.keyState & 0x4020) != 0 || (GameApp.keyState & 0x20) != 0) 
				setScreen(9);
			break;

		case 8:
			if ((GameApp.keyState & 0x4020) != 0)
				setScreen(10);
			break;
			
		case 9:
			if ((GameApp.keyState & 0x4020) != 0) {	
				GameApp.menu.checkHighScore(totalScore);
				if(level >= MenuScreen.maxLevel)
					 MenuScreen.maxLevel = level;
				
				freshStart = true;
				setScreen(10);
			}
			break;
			
		// A frameCounter of 0 means no game is in progress, because finishing or quitting resets
		// it. In that case this goes to level select or to loading, and otherwise it resumes play.
		case 10:
			GameApp.lastKey = 0;
			loadingCounter = 0;
			if(frameCounter ==0) {
				if(continueLevel)
					setScreen(1);
				else {
					setScreen(0);
				}
			}
			else {
				setScreen(3);
			}
			break;
			
		// Bit 0x10000 goes back to the pause menu. Bit 0x8000 confirms and reloads from screen 0
		// with a fresh start, and also stands the right wicket back up.
		case 15:
			if ((GameApp.keyState & 0x10000) != 0) {
				setScreen(4);
			}
			
			if ((GameApp.keyState & 0x8000) != 0) {
				menuIndex = 0;
				loadingCounter = 0;
				freshStart = true;
				if(level >= MenuScreen.maxLevel)
					 MenuScreen.maxLevel = level;
				setScreen(0);
				rightWicket.setState(0);
			}
			
			break;						
	}
	}

	/** Fills the screen with the backdrop colour. */
	private static void clearScreen(Graphics graphics) {
		// Covers the full 128x160 display, score bar area included.
		graphics.setColor(0x05BEF1);
		graphics.fillRect(0, 0, 128, 160);
	}




	// Current stage
	protected int level;
	/**
	 * Adds up across levels and is cleared on a fresh start. Wicket penalties can make it
	 * negative.
	 */
	private int totalScore;
	/** Seeds the target score, over count and a fresh ball log for current level.*/
	private void initTargetAndOvers() {
		// A Java remainder keeps the sign of nextInt, so the abs gives targets of 33 to 35 for
		// level 1, 35 to 38 for level 2 and 40 to 43 for level 3. Level 4 has no abs, so its
		// target is 39 to 45.
		if(level == 1) {
			targetRuns =(33 + Math.abs(new Random().nextInt() % 3));
			ballResults = null;
			// The array has 6 slots per over: 18 for levels 1 and 2, 24 for level 3 and 30 for
			// level 4.
			ballResults = new int[3 * 6];
		}else if(level == 2) {
			ballResults = null;
			ballResults = new int[3 * 6];
			targetRuns =(35 + Math.abs(new Random().nextInt() % 4));
		}else if(level == 3) {
			targetRuns =(40 + Math.abs(new Random().nextInt() % 4));
			ballResults = null;
			ballResults = new int[4 * 6];
		}else if (level ==4){
			targetRuns = 42+new Random().nextInt() % 4; 
			ballResults = null;
			ballResults = new int[5* 6];
		}
		
		runsScored = 0; 
		// Marks every slot as not yet bowled, so the score bar shows underscores.
		for(int i = 0 ; i < ballResults.length; i ++)
			ballResults[i] = -1;
		
		ballsBowled = 0;
		wicketsLost = 0;
		overIndex = 0;
	
	}


	/** Places the obstacles ahead for the next stretch of ground and every third time starts the flying dino. */
	private void spawnFielders() {	
		// dx is nextInt() % 4, between -3 and 3, so each spot moves by up to 45 pixels either way.
		// ran picks one of three layouts, each with a near spot at 256 and a far spot at 384.
		Random rand = new Random();	
		int dx = rand.nextInt() %4;
		int ran=Math.abs(rand.nextInt()) % 3;
		if(ran == 0){
			leftShot.moveTo(256+dx*15,groundLevel+6);
			if(Math.abs(rand.nextInt()) % 2 != 0){			
				// The bowler is moved ahead only once the foreground has passed its first tile.
				if(fgScrollX <= -tileWidth)
					bowler.moveTo(384+dx*15,groundLevel);
				}
			else if (fgScrollX <= -tileWidth && shotCount > 0){			
					rightShot.moveTo(384 + dx*15,groundLevel+4);
				}

			}
		else if(ran == 1){			
			rightShot.moveTo(256 + dx*15,groundLevel+4);			
			if(Math.abs(rand.nextInt()) % 2 == 0){
				if(fgScrollX <= -tileWidth && shotCount >0)
					leftShot.moveTo(384+dx*15,groundLevel+6);				
			}
			else{
				if(fgScrollX <= -tileWidth)
					bowler.moveTo(384+dx*15,groundLevel);
			}		
			}
		else if(ran == 2){
			
			if(fgScrollX <= -tileWidth)
				bowler.moveTo(256+dx*15,groundLevel);			
			if(Math.abs(rand.nextInt()) % 2 == 0){
				leftShot.moveTo(384+dx*15,groundLevel+6);
			}
			else{
				rightShot.moveTo(384 + dx*15,groundLevel+4);
				}
	
		}
		// Every third call puts a dino at x 170 and loads its image if needed. A failed load
		// leaves the image null.
		shotCount++;
		
		if(shotCount % 3 == 0)
		{
			dinoX = 170;
			dinoActive = true;
			try {
				if(flyingDinoImage == null) {
					flyingDinoImage = Image.createImage("/game/flyingdino.png");
				}			
			}catch(Exception e) {
				
			}
		}
	}

	private static void logMessage(String message) {
		System.out.println("  " + message);
	}

	/** Paints the sky, the parallax backdrop and the ground strip. */
private void drawBackground(Graphics graphics) {
	// Fills the sky. The backdrop is then drawn bottom-aligned on y 95 and the ground top-aligned
	// on y 95.
	graphics.setColor(156, 231, 246);
	graphics.fillRect(0, 0, 128, 128);
	// The first group, 128-pixel tiles starting at the offset, is drawn only while the offset is
	// at or above -512. For example, at -400 the tiles sit at -400, -272 and -144, and the extra
	// copies sit at 112, 240 and 368.
	if (bgScrollX >= -tileWidth) {
		for (int i = 0; i < 3; i++) {
			// Tiles are 128 px apart (i << 7).
			graphics.drawImage(backgroundImage, bgScrollX + (i << 7), 95, Graphics.LEFT | Graphics.BOTTOM);
				if (bgScrollX < - tileThreshold1) {
					graphics.drawImage(backgroundImage, bgScrollX + (i << 7) + tileWidth, 95, Graphics.LEFT | Graphics.BOTTOM);
				}
			}
		}
	// The second group always starts tileWidth to the right of the offset. For example, at -600 it
	// lands at -88, 40 and 168, with no extra copy since -600 is not below -896.
	for (int i = 0; i < 3; i++) {
		graphics.drawImage(backgroundImage, tileWidth + bgScrollX + (i << 7), 95, Graphics.LEFT | Graphics.BOTTOM);
			if (bgScrollX < - tileThreshold2) {
				graphics.drawImage(backgroundImage, tileWidth + bgScrollX + (i << 7) + tileWidth, 95, Graphics.LEFT | Graphics.BOTTOM);
			}
		}
	// The ground uses four tiles per group, because its strip is drawn across the full width.
	if (fgScrollX >= -tileWidth) {
		for (int i = 0; i < 4; i++) {
			graphics.drawImage(groundImage, fgScrollX + (i << 7), 95, Graphics.TOP | Graphics.LEFT);
				if (fgScrollX < - tileThreshold1) {
					graphics.drawImage(groundImage, fgScrollX + (i << 7) + tileWidth, 95, Graphics.TOP | Graphics.LEFT);
				}
			}
		}
	for (int i = 0; i < 4; i++) {
		graphics.drawImage(groundImage, tileWidth + fgScrollX + (i << 7), 95, Graphics.TOP | Graphics.LEFT);
			if (fgScrollX < - tileThreshold2) {
				graphics.drawImage(groundImage, tileWidth + fgScrollX + (i << 7) + tileWidth, 95, Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	private void resetRound() {
		// Puts the scroll, speeds, HUD, markers, actor places and per-ball flags back for the next
		// ball. Every actor must exist, because each one is called here.
		bgScrollX = -pitchWidth - screenOffset;
		midScrollX = -pitchWidth - screenOffset;
		fgScrollX = -pitchWidth - screenOffset;
		bgSpeed = 1;
		midSpeed = 2;
		fgSpeed = 5;
		readyToBowl = true;
		bowler.idleTimer = 0;
		fielder.idleTimer = 0;
		batter.idleTimer = 0;
		bowler.frameIndex = 0;
		fielder.phase = 0;
		hudY = hudHiddenY;
		hudSlideSpeed = 64;
		markerX0=-100;
		markerX1=28;
		markerX2=156;
		markerX3=284;
		leftWicket.moveTo(-10,groundLevel-4);
		rightWicket.moveTo(-386,groundLevel-4);
		fielder.moveTo(-276,groundLevel-4);
		fielder.setState(5);
		rightWicket.setState(0);
		shotCount = 0;
		// shotCount is set to 0 and this call takes it to 1, so a reset never starts a dino.
		spawnFielders();
		stumpScrollX = 0;
		runCompleted = false;
		ballDead = false;
		bowledOut = false;
		showOverlay = false;
		needsRedraw =true;		
		powerTicks = 0;
		dinoActive = false;
		flyingDinoImage = null;
		dinoCountdown = 0;
		runDistance = 0;
		// Runs after recordBallResult has raised ballsBowled, so the sixth ball moves the score
		// bar to over 1, which shows slots 6 to 11. At a fresh level, initTargetAndOvers then sets
		// overIndex back to 0.
		if(ballsBowled % 6 == 0) {
			overIndex++;
		}
		scrollDistance = 0;
		resetActors();
		messageTimer = 30;
		scoreBarY = 128;		
	}
	
	private void resetActors() {
		// The ball sprite goes back to anim 0 at x 64, and the bowler to state 7 at the same spot.
		batter.setAnim(0);
		batter.moveTo(64, groundLevel);
		bowler.setState(7);
		bowler.moveTo(64,groundLevel);
	}

private void updateAndDrawGame(Graphics graphics) {			
		// Runs one frame of play from within paint, so the game moves only when paint runs. Once
		// the shot has left, every layer scrolls left by its speed and wraps past -1024.
		if (readyToBowl != true) {
			if (bgScrollX > -tileWrap) {
				bgScrollX -= bgSpeed;
			} else {
				// Wraps while keeping the overshoot. For example, an offset of -1026 with speed 1
				// becomes -512 - 2 - 1, which is -515.
				bgScrollX = -tileWidth - (-bgScrollX - tileWrap) - bgSpeed;
			}

		if (midScrollX > -tileWrap) {
				midScrollX -= midSpeed;
				markerX0 -= midSpeed;
				markerX1 -= midSpeed;
				markerX2 -= midSpeed;
				markerX3 -= midSpeed;
				groundShiftX -= midSpeed;
				stumpScrollX -= midSpeed;
				scrollDistance -= fgSpeed;
			} else {
				midScrollX = -tileWidth - (-midScrollX - tileWrap)
				- midSpeed;
				markerX0 -= midSpeed;
				markerX1 -= midSpeed;
				markerX2 -= midSpeed;
				markerX3 -= midSpeed;
				groundShiftX -= midSpeed;
				stumpScrollX -= midSpeed;
				scrollDistance -= fgSpeed;
			}

			if (fgScrollX > -tileWrap) {
				fgScrollX -= fgSpeed;
			} else {
				// Each foreground wrap brings in a new stretch, so new obstacles are placed for
				// it.
				spawnFielders();
				fgScrollX = -tileWidth - (-fgScrollX - tileWrap)
				- fgSpeed;
			}
		}

		// Before the shot, while the bowler is in state 2 or in state 3 at frame 7, the camera
		// pans back by moving each offset up toward -530.
		if (readyToBowl) {
			if (powerTicks == 0
					&& (bowler.getState() == 2 || bowler.ready
							&& bowler.getState() == 3
							&& bowler.frame() == 7)) {
				if (bgScrollX < -pitchWidth) {
					bgScrollX += bgSpeed;
				}

				if (midScrollX < -pitchWidth) {
					midScrollX += midSpeed;
					markerX0 += midSpeed;
					markerX1 += midSpeed;
					markerX2 += midSpeed;
					markerX3 += midSpeed;
					groundShiftX += midSpeed;
					stumpScrollX += midSpeed;
					scrollDistance += fgSpeed;
				}

				if (fgScrollX < -pitchWidth) {
					fgScrollX += fgSpeed;
				}
			}
		}

		// Bowler state 3 at frame 6 releases the delivery from (50, 102) in mode 0. The negative
		// speeds make the layers scroll the other way, toward the batting end.
		if (readyToBowl && powerTicks == 0
				&& (bowler.getState() == 3
						&& bowler.frame() == 6)) {
			System.gc();
			ballPhysics.setOrigin(50, 102);
			batter.moveTo(50, 102);
			ballPhysics.mode=0;
			ballPhysics.setVelocity(bowlStartX, bowlStartY);
			ballPhysics.arm();
			fgSpeed = - ballPhysics.launchSpeed;
			bgSpeed = - (ballPhysics.launchSpeed/5);
			midSpeed = - (((ballPhysics.launchSpeed)*2)/5);
			batter.setAnim(4);
		}

		if (!bowledOut) {
		if (readyToBowl && powerTicks == 0
				&& (bowler.getState() == 4 ||
						bowler.getState() == 3)) {
			// The ball is stepped only while it is at or above y 110 and the bowler is past the
			// release frame. Its x stays fixed at 50 because the world scrolls instead.
			if (ballPhysics.ballY <= releaseThreshold && (bowler.getState() == 4 ||
				bowler.getState() == 3 && bowler.frame() == 7))
				{
					ballPhysics.step();
					batter.moveTo(50, ballPhysics.ballY);
				}

			// Scrolls every layer with the ball and keeps the bowler on the foreground, at the
			// point where the pitch starts.
			if (ballPhysics.ballY <= releaseThreshold) {
				fgScrollX += fgSpeed;
				bgScrollX += bgSpeed;
				midScrollX += midSpeed;
				markerX0 += midSpeed;
				markerX1 += midSpeed;
				markerX2 += midSpeed;
				markerX3 += midSpeed;
				groundShiftX += midSpeed;
				stumpScrollX += midSpeed;
				scrollDistance += fgSpeed;
				bowler.moveTo(64 + fgScrollX + pitchWidth, bowler.y());
				
				
			} 
			else if (batter.getState() != 2 && batter.getState() == 4 && fielder.getState() == 5 && powerTicks == 0) {
				batter.setAnim(2);
				fielder.setState(0);
				powerTicks = 1;
	
				Random rand = new Random();
				// nextInt() % 11 is between -10 and 10. After adding 1 and multiplying by 5, the
				// start angle is -45 to 55 and the start power is -80 to 100, all multiples of the
				// swing step. The swing therefore passes every matching target.
				aimAngle = ((rand.nextInt() % (angleRange / angleStep)) + 1) * angleStep;
				aimPower = ((rand.nextInt() % (powerRange / powerStep)) + 1) * powerStep;
				absAngle = Math.abs(aimAngle);
	
				if (level == 3 || level == 4) {
					do {
						// Draws again until the second target differs from the first. It stays
						// between 0 and 55 in steps of 5.
						secondAngle = Math.abs((rand.nextInt() % (angleRange / angleStep)) + 1) * angleStep;
					} while (secondAngle == absAngle);
				}
	
				/* Marked spots on the aim arc for the angles that count. */
				Vector2 mirrored = Vector2.mirror(new Vector2(absAngle));
				Vector2 aimVec = Vector2.rotate(mirrored);
				Vector2 side = Vector2.perpendicular(mirrored);
				landX = (int) aimVec.scale(angleSteps).x();
				landY = -(int) side.scale(angleSteps).x();
		
				if (level == 3 || level == 4) {
					mirrored = Vector2.mirror(new Vector2(secondAngle));
					aimVec = Vector2.rotate(mirrored);
					side = Vector2.perpendicular(mirrored);
					secondLandX = (int) aimVec.scale(angleSteps).x();
					secondLandY = -(int) side.scale(angleSteps).x();
				}
			// Stops all scrolling while aiming. The slide-in starts again from 64.
			midSpeed = bgSpeed = fgSpeed = 0;
			hudSlideSpeed = 64;
		}
		// Keeps the bowler on the foreground when the release frame comes before the ball has
		// dropped.
		if (ballPhysics.ballY <= releaseThreshold && (bowler.getState() == 3
						&& bowler.frame() == 7)) {
					if (bowler.ready) {
						bowler.moveTo(bowler.x() + fgScrollX + pitchWidth, bowler.y());
					}
				}
			}
		}

		// draw the background
		graphics.setColor(0xffffff);
		graphics.fillRect(0, 0, 128, 128);
		drawBackground(graphics);
		// The wickets and the fielder are updated and drawn only while the left wicket is near the
		// screen. Each x comes from fgScrollX. At -620 the left wicket is at -10, the right wicket
		// at -386 and the fielder at -341.
		if (leftWicket.x() >= -50) {
			
			leftWicket.update();
			leftWicket.moveTo(
					-10 + fgScrollX + pitchWidth + screenOffset, 
					leftWicket.y());
			leftWicket.draw(graphics);

			rightWicket.update();
			rightWicket.moveTo(-296 - screenOffset + fgScrollX + pitchWidth + screenOffset,
					rightWicket.y());
			rightWicket.draw(graphics);
			
			fielder.update();
			fielder.moveTo(
					-306 - screenOffset + fgScrollX + pitchWidth + screenOffset + 55, 
					fielder.y());
			fielder.draw(graphics);
		}
		// Launch after a miss. The angle is a + 25 - 16a/100 and the speed is (p + 15 - p/4)/2.
		// For example, a = 30 and p = 60 give an angle of 51 and a speed of 30. The speeds turn
		// positive, and clearing readyToBowl starts the scroll of the shot.
		if (fielder.getState() == 3
					&& !throwStarted) {
			throwStarted = true;
			ballPhysics.setOrigin(batter.x(), batter.y());
			batter.moveTo(batter.x(), batter.y());
			ballPhysics.setVelocity(Math.abs(aimAngle) + 25 - (((Math.abs(aimAngle))<<4) / 100),
					(Math.abs(aimPower) + 15 - (Math.abs(aimPower)>>2))>>1);
			ballPhysics.arm();
			ballPhysics.mode=0;
			fgSpeed = ballPhysics.launchSpeed;
			bgSpeed = (ballPhysics.launchSpeed)/5;
			midSpeed = ((ballPhysics.launchSpeed)*2)/5;
			runDistance=0;
			batter.setAnim(3);
			readyToBowl = false;
		}

		if (powerTicks > 0) {
			/* Aim HUD: swinging angle and power gauges with a time bar. */
			graphics.setFont(MenuScreen.smallFont);
			// Aim and power keep swinging on every HUD frame, including the slide-in frames.
			if (aimAngle > -angleRange) {
				aimAngle -= angleStep;
			} else {
				aimAngle = angleRange;
			}
			if (aimPower > -powerRange) {
				aimPower -= powerStep;
			} else {
				aimPower = powerRange;
			}
			graphics.setColor(0x05BEF1);
			graphics.drawRect(hudX - 1, hudY - 1, 111, 66);
			graphics.setColor(0x05BEF1);
			graphics.fillRect(hudX, hudY, 110, 65);
	
			Vector2 mirrored = Vector2.mirror(new Vector2(aimAngle));
			Vector2 aimVec = Vector2.rotate(mirrored);
			Vector2 side = Vector2.perpendicular(mirrored);
			int armX = (int) aimVec.scale(angleSteps).x();
			int armY = -(int) side.scale(angleSteps).x();
			int showAngle = Math.abs(aimAngle);
			int originX = hudX + 9;
			int originY = hudY + 60;
	
			// The target dots blink: red when powerTicks % 5 is above 1, yellow otherwise. During
			// the slide powerTicks stays at 1, so they show yellow.
			if (powerTicks % 5 > 1) {
				graphics.setColor(0xff0000);
			} else {
				graphics.setColor(0xffff00);
			}
			graphics.fillArc(originX + landX - 4, originY - Math.abs(landY) - 4, 8, 8, 0, 360);
			if (level == 3 || level == 4)
				graphics.fillArc(originX + secondLandX - 4, originY - Math.abs(secondLandY) - 4, 8, 8, 0, 360);
			graphics.setColor(0x000000);
			// A fixed horizontal line and a fixed slanted line frame the arc that the arm sweeps.
			graphics.drawLine(originX, originY, originX + 45, originY);
			graphics.drawLine(originX, originY, originX + 25, originY - 36);
			graphics.setColor(0xffffff);
			graphics.drawString("Angle:", originX - 8, originY - 42, Graphics.TOP | Graphics.LEFT);
	
			graphics.drawLine(originX, originY, originX	+ Math.abs(armX), originY - Math.abs(armY));
			int barX = hudX + 86;
			int barY = hudY + 19;
			graphics.setColor(127, 127, 127);
			graphics.fillRect(barX, barY, 20, 42);
			graphics.setColor(0x000000);
			graphics.drawRect(barX, barY, 20, 42);
			graphics.setColor(0xffffff);
			graphics.drawString("Power:", barX-39, barY - 1, Graphics.TOP | Graphics.LEFT);
			// Power in tens becomes 4 pixels each. For example, 60 gives 24 and 100 fills 40 of
			// the 42-pixel bar.
			int fillH = (Math.abs(aimPower) / 10) << 2;
			graphics.fillRect(barX + 1, barY + 42 - fillH, 18, fillH);
			int timeX = hudX + 4;
			int timeY = hudY + 2;
			graphics.setColor(127, 127, 127);
			graphics.fillRect(timeX, timeY + 9, 102, 6);
			graphics.setColor(0);
			graphics.drawRect(timeX, timeY + 9, 102, 6);
			graphics.setColor(0xffffff);
			graphics.drawString("Time:", timeX, timeY, Graphics.TOP | Graphics.LEFT);
			graphics.fillRect(timeX + 1, timeY + 10, powerTicks, 4);
			
			// Resets the clip to the play area for everything drawn later in this frame.
			graphics.setClip(0, 0, 128, 128);
	
			// powerTicks starts counting only once the halving slide reaches 0. That gives roughly
			// 100 frames to press select.
			if (hudSlideSpeed > 0) {
				hudY += hudSlideSpeed;
				hudSlideSpeed = (hudSlideSpeed >> 1); // Divide by 2
			} else {
				powerTicks++;
			}
	
			if (powerTicks > timeLimit) {
				powerTicks = 0;
				fielder.setState(4);
				fgSpeed = - ballPhysics.launchSpeed;
				bgSpeed = - (ballPhysics.launchSpeed/5);
				midSpeed = - (((ballPhysics.launchSpeed)*2)/5);
				batter.setAnim(4);
				bowledOut = true;
			}
		} else {
			// After a bowled-out shot the ball heads back to the standing right wicket. Its 21x24
			// box, placed 46 pixels above its y, is tested against a 20x44 box just left of the
			// wicket.
			if (bowledOut && readyToBowl && rightWicket.getState() == 0
					&& batter.getState() == 4) {

				int batterX = batter.x(), batterY = batter.y() - 46, batterHeight = 24;

				int targetX = rightWicket.x() - 10, targetY = rightWicket
						.y() - 44, targetWidth = 20, targetHeight = 44;

				int[] xPoints = { batterX + 3, batterX + 24, batterX + 24,
						batterX + 3 };
				int[] yPoints = { batterY, batterY, batterY + batterHeight,
						batterY + batterHeight };

				int[] targetXPoints = { targetX, targetX + targetWidth,
						targetX + targetWidth, targetX };
				int[] targetYPoints = { targetY, targetY, targetY + targetHeight,
						targetY + targetHeight };

				if (polygonsOverlap(targetXPoints, targetYPoints, xPoints, yPoints)) {
					// The fallen-wicket state depends on whether frameCounter is even or odd.
					if (frameCounter % 2 == 0)
						rightWicket.setState(1);
					else
						rightWicket.setState(2);
					// Restarts the ball from y 128 at speed - 5 in mode 1, counts the wicket and
					// logs the ball.
					ballPhysics.setOrigin(batter.x(), 128);
					batter.moveTo(batter.x(), 128);	
					ballPhysics.setVelocity(ballPhysics.angle, ballPhysics.speed-5);	
					ballPhysics.arm();
					ballPhysics.mode=1;
					runCompleted = true;
					wicketsLost++;
					recordBallResult();
				} else {

					// On a frame with no hit, the ball keeps flying and every layer scrolls with
					// it.
					ballPhysics.step();

					fgScrollX += fgSpeed;
					bgScrollX += bgSpeed;
					midScrollX += midSpeed;
					markerX0 += midSpeed;
					markerX1 += midSpeed;
					markerX2 += midSpeed;
					markerX3 += midSpeed;
					groundShiftX += midSpeed;
					stumpScrollX += midSpeed;
					scrollDistance += fgSpeed;
				}

			} else if (bowledOut && runCompleted && ballPhysics.ballX > -50) {
				ballPhysics.step();
				batter.moveTo(ballPhysics.ballX, ballPhysics.ballY);

			}
			// The dino bobs between y -1 and y -3 every three frames. Its 14x13 box starts 7
			// pixels into the image and is tested against the ball's box.
			if (dinoActive) {
				if (dinoCountdown == 0 && ballDead != true) {
					dinoX -= fgSpeed;
					dinoX += 8;
					if (frameCounter % 6 < 3)
						graphics.drawImage(flyingDinoImage, dinoX, -1, Graphics.TOP | Graphics.LEFT);
					else
						graphics.drawImage(flyingDinoImage, dinoX, -3, Graphics.TOP | Graphics.LEFT);
					
					int batterX = batter.x(), batterY = batter.y() - 46, batterHeight = 24;

					int targetX = dinoX+7, targetY = 5, targetWidth = 14, targetHeight = 13;

					int[] xPoints = { batterX + 3, batterX + 24, batterX + 24,
							batterX + 3 };
					int[] yPoints = { batterY, batterY, batterY + batterHeight,
							batterY + batterHeight };

					int[] targetXPoints = { targetX, targetX + targetWidth,
							targetX + targetWidth, targetX };
					int[] targetYPoints = { targetY, targetY, targetY + targetHeight,
							targetY + targetHeight };

					
					graphics.setColor(0xffee00);
					if (polygonsOverlap(targetXPoints, targetYPoints, xPoints, yPoints)) {
						fgSpeed = 8;
						bgSpeed = 1;
						midSpeed = 3;
						// Holds the ball for 64 to 128 frames. For example, frameCounter 13 gives
						// 13 % 5 = 3, then 3 << 4 = 48, and 64 + 48 = 112 frames.
						dinoCountdown = (tileWidth / 8) + ((frameCounter % 5)<<4);
						batter.setAnim(2);
					}
				}
				else if (dinoCountdown > 0 && ballDead != true) {
					dinoX = 40;
					if (frameCounter % 6 < 3)
						graphics.drawImage(flyingDinoImage, dinoX, -1, Graphics.TOP | Graphics.LEFT);
					else
						graphics.drawImage(flyingDinoImage, dinoX, -3, Graphics.TOP | Graphics.LEFT);
					batter.moveTo(batter.x(), flyingDinoImage.getHeight());

				} else {
					dinoX -= fgSpeed;
					dinoX += 8;
					if (frameCounter % 6 < 3)
						graphics.drawImage(flyingDinoImage, dinoX, -1, Graphics.TOP | Graphics.LEFT);
					else
						graphics.drawImage(flyingDinoImage, dinoX, -3, Graphics.TOP | Graphics.LEFT);
				}
				int spawnRightEdge = 170;
				// The dino is removed and its image released once it passes x 170, the same x at
				// which it enters.
				if (dinoX > spawnRightEdge) {
					dinoActive = false;
					flyingDinoImage = null;
				}
			}

			// After the shot, a 10x10 box above the ball is tested against the ground band from y
			// 120 to 138. The test is skipped while the dino holds the ball.
			if (readyToBowl != true) {
			int batterX = batter.x(), batterY = batter.y() - 10, batterWidth = 10, batterHeight = 10;

			int targetX = 0, targetY = 120, targetWidth = 128, targetHeight = 18;

			int[] xPoints = { batterX, batterX + batterWidth,
					batterX + batterWidth, batterX };
			int[] yPoints = { batterY, batterY, batterY + batterHeight,
					batterY + batterHeight };

			int[] targetXPoints = { targetX, targetX + targetWidth,
					targetX + targetWidth, targetX };
			int[] targetYPoints = { targetY, targetY, targetY + targetHeight,
					targetY + targetHeight };

				if (dinoCountdown <= 0
						&& polygonsOverlap(targetXPoints, targetYPoints, xPoints, yPoints)) {
					batter.active = false;
					ballPhysics.setOrigin(batter.x(), batter.y());
					batter.moveTo(batter.x(), batter.y());	
					// Each bounce lowers the angle by 2 when it is above 10 and the speed by 3
					// when it is 5 or more. The scroll goes on only while the speed stays above 4.
					if(ballPhysics.angle >10)
						ballPhysics.angle=ballPhysics.angle-2;
					if(ballPhysics.speed >=5)
						ballPhysics.speed=ballPhysics.speed-3;
					ballPhysics.setVelocity(ballPhysics.angle, ballPhysics.speed);
					ballPhysics.arm();
					ballPhysics.mode= 1;
					if(ballPhysics.speed>4)
					{
					fgSpeed = ballPhysics.launchSpeed;
					bgSpeed = ballPhysics.launchSpeed/5;
					midSpeed = (ballPhysics.launchSpeed*2)/5;
					}
					else{
					midSpeed = bgSpeed = fgSpeed =0;
					}
					runCompleted = true;
					// Clears the -10 left by a dino drop, so later ground and bowler tests run
					// again.
					dinoCountdown = 0;
				}

				// A speed above 4 means the ball is still flying, and each stepped frame adds
				// launchSpeed to runDistance. At 4 or less the ball counts as stopped.
				if (ballPhysics.speed > 4) {
					if (dinoCountdown <= 0) {
						ballPhysics.step();
						batter.moveTo(50,ballPhysics.ballY);
						runDistance+=ballPhysics.launchSpeed;
					}

				if (fgScrollX > -tileWidth)
					bowler.moveTo(64 + fgScrollX + pitchWidth - ballPhysics.launchSpeed, bowler.y());
				else
					bowler.moveTo(bowler.x()-fgSpeed, bowler.y());

				} else {
					// A stopped ball is put back at x 64 in anim 5 and the ball is logged. The
					// ballDead and state 5 checks keep this from running again.
					if (!ballDead && batter.getState() != 5) {
						batter.moveTo(64, groundLevel);
						batter.setAnim(5);
						recordBallResult();
					}
				}
			}
// bowler 
			
			int bowlerX = bowler.x();
			// The bowler is updated and drawn only while its x is from -50 to 158.
			if( bowlerX >= -50  &&  bowlerX <= 158){
				bowler.update();
				bowler.draw(graphics);
			}

		if (batter.getState() != 5) {
			if (!readyToBowl && dinoCountdown <= 0 && bowler.getState() != 6 && bowler.getState() != 5) {
				// rectsOverlap checks only the ball box's bottom-right corner against the bowler's
				// dholu-sized box, and only counts after runCompleted is set.
				if (rectsOverlap(batter.x(), batter.y() - ballImages[0].getHeight(),
							ballImages[0].getWidth(), ballImages[0].getHeight(),
							bowler.x(), bowler.y() - dholuImages[0].getHeight(),
							dholuImages[0].getWidth(), dholuImages[0].getHeight())
						&& runCompleted) {
						bowler.setState(6);
					ballDead = true;
					
					// A speed of 4 fails the speed-above-4 test, so the flight ends here. The
					// scroll stops and the ball is logged.
					ballPhysics.speed= 4;
					midSpeed = 0;
					bgSpeed = 0;
					fgSpeed = 0;
					
					logMessage(" distance = "+runDistance);
					recordBallResult();
				}
			}

			if (!readyToBowl && dinoCountdown <= 0 && bowler.getState() != 5 && bowler.getState() != 6) {

				int batterX = batter.x(), batterY = batter.y() - 46, batterHeight = 24;

				// A 22x25 box to the left of the bowler and 25 to 50 pixels above its y.
				int kaliaX = bowler.x() - 22, kaliaY = bowler.y() - 25 - 25, kaliaWidth = 22, kaliaHeight = 25;

				int[] batterXPoints = { batterX + 3, batterX + 24,
						batterX + 24, batterX + 3 };
				int[] batterYPoints = { batterY, batterY, batterY + batterHeight,
						batterY + batterHeight };

				int[] kaliaXPoints = { kaliaX, kaliaX + kaliaWidth,
						kaliaX + kaliaWidth, kaliaX };
				int[] kaliaYPoints = { kaliaY, kaliaY, kaliaY + kaliaHeight,
						kaliaY + kaliaHeight };

				if (polygonsOverlap(kaliaXPoints, kaliaYPoints,
												batterXPoints, batterYPoints)) {
					// Contact before any bounce is a catch and costs a wicket. After a bounce it
					// only stops the ball.
					if (!runCompleted) {
						bowler.setState(5);
						wicketsLost++;
					} else {
						bowler.setState(6);
					}
					ballDead = true;
					
					ballPhysics.speed=4;
					midSpeed = 0;
					bgSpeed = 0;
					fgSpeed = 0;
					
					logMessage(" distance = "+runDistance);
					recordBallResult();
				}
			}
		}
	}

		


			// Obstacles act only after the foreground has passed its first tile and runDistance
			// has reached 400. Both move left by fgSpeed on each frame.
			if(fgScrollX <= -tileWidth && runDistance >=400) {
					leftShot.moveTo(leftShot.x()-fgSpeed, leftShot.y());					

					int leftShotX = leftShot.x();
					// Tested and drawn only on screen and once shotCount is above 1. Off screen
					// each one goes back to its resting state, 0 for leftShot and 2 for rightShot.
					if(leftShotX >=-50 && leftShotX<=158 && shotCount >1 ){
						if(batter.getState() != 5 && dinoCountdown<=0){
							if (rectsOverlap(batter.x(), batter.y() - ballImages[0].getHeight(),
								ballImages[0].getWidth(), ballImages[0].getHeight(),
								leftShot.x(), leftShot.y()-bullImage2.getHeight(), bullImage2.getWidth(), bullImage2.getHeight())
									) {
								ballPhysics.setOrigin(batter.x(), batter.y());
								batter.moveTo(batter.x(), batter.y());	
								if(ballPhysics.angle >10)
									ballPhysics.angle=ballPhysics.angle+2;
								// leftShot speeds the ball up: by 8% from speed 15 upward,
								// otherwise by 1. For example, 20 becomes 21 and 10 becomes 11. An
								// angle above 10 also rises by 2.
								if(ballPhysics.speed >=15)
									ballPhysics.speed=ballPhysics.speed+(ballPhysics.speed*8)/100;
								else
									ballPhysics.speed=ballPhysics.speed+1;
								ballPhysics.setVelocity(ballPhysics.angle, ballPhysics.speed);	
								ballPhysics.arm();
								ballPhysics.mode= 1;

								if(ballPhysics.speed>4)
								{
								fgSpeed = ballPhysics.launchSpeed;
								bgSpeed = ballPhysics.launchSpeed/5;
								midSpeed = (ballPhysics.launchSpeed*2)/5;
								}
								else{
								midSpeed = bgSpeed = fgSpeed =0;
								}

								leftShot.setState(1);
								runCompleted = true;
							}

						}
						leftShot.update();
						leftShot.draw(graphics);		

					}
					else if( leftShot.getState() != 0){
						leftShot.setState(0);
					}			

					rightShot.moveTo(rightShot.x()-fgSpeed, rightShot.y());
					int rightShotX = rightShot.x();
					if(rightShotX >=-50 && rightShotX<=158 && shotCount >1 ){

						if(batter.getState() != 5  && dinoCountdown<=0){
							// rightShot's box is the lower half of grassImage. Contact slows a
							// speed of 5 or more to 70%, so 20 becomes 14.
							if (rectsOverlap(batter.x(), batter.y() - ballImages[0].getHeight(),
								ballImages[0].getWidth(), ballImages[0].getHeight(),
								rightShot.x(), rightShot.y()-grassImage.getHeight()/2, grassImage.getWidth(), grassImage.getHeight()/2)
									) {
								ballPhysics.setOrigin(batter.x(), batter.y());
								batter.moveTo(batter.x(), batter.y());	
								if(ballPhysics.angle >10)
									ballPhysics.angle=ballPhysics.angle+2;
								if(ballPhysics.speed >=5)
									ballPhysics.speed=(ballPhysics.speed*7)/10;
								ballPhysics.setVelocity(ballPhysics.angle, ballPhysics.speed);
								ballPhysics.arm();
								ballPhysics.mode= 1;

								if(ballPhysics.speed>4)
								{
									fgSpeed = ballPhysics.launchSpeed;
									bgSpeed = ballPhysics.launchSpeed/5;
									midSpeed = (ballPhysics.launchSpeed*2)/5;
								}
								else{
									midSpeed = bgSpeed = fgSpeed =0;
								}		

								rightShot.setState(3);
								runCompleted = true;
							}

						}
						rightShot.update();
						rightShot.draw(graphics);
					}
					else if( rightShot.getState() != 2){
						rightShot.setState(2);
					}
			}

			frameCounter++;

			// Each carried frame adds 8 to runDistance. At zero the ball is dropped from the
			// dino's height at speed 40, with its angle mirrored to 360 - angle, so 60 becomes
			// 300. The count is then parked at -10.
			if (dinoCountdown > 0) {
				dinoCountdown--;
				if (dinoCountdown == 0) {
					dinoCountdown = -10;
					ballPhysics.setOrigin(50, flyingDinoImage.getHeight());
					batter.moveTo(50, flyingDinoImage.getHeight());	
					ballPhysics.mode=0;
					ballPhysics.setVelocity(360-ballPhysics.angle, 40);
					ballPhysics.arm();

					batter.setAnim(3);
					ballPhysics.angle=360-ballPhysics.angle;
					fgSpeed = ballPhysics.launchSpeed;
					bgSpeed = ballPhysics.launchSpeed/5;
					midSpeed = (ballPhysics.launchSpeed*2)/5;
				}
				runDistance+=8;
			}

if (needsRedraw) {
	scoreBarY = 128;
			}		
			// The bar is drawn here and again at the end of the frame, so it stays on top of the
			// overlay.
			drawScoreBar(graphics);


			// The ball sprite is drawn only in these bowler phases.
			if (bowler.getState() == 3 && bowler.frame() > 0
					|| bowler.getState() == 0 && bowler.frame() < 4
					|| bowler.getState() != 2 && bowler.getState() != 0
							&& bowler.getState() != 3) {

				if (ballDead != true && dinoCountdown <= 0) {
					batter.update();
					// After 10 frames in anim state 0, the ball sprite switches to anim 1 and the
					// idle count starts again.
					if (batter.getState() == 0) {
						batter.idleTimer++;
						if (batter.idleTimer > 10) {
							batter.setAnim(1);
							batter.idleTimer = 0;
						}
					}
					batter.draw(graphics);
				} else if (ballDead != true && dinoCountdown > 0) {
					if (frameCounter % 6 < 3)
						batter.moveTo(50, flyingDinoImage.getHeight() + 1);
					else
						batter.moveTo(50, flyingDinoImage.getHeight());
					batter.update();
					batter.draw(graphics);
				}
			}

			if (showOverlay) {
				graphics.setColor(0x05BEF1);
				graphics.drawRect(9, 4, 110, 41);
				graphics.setColor(137, 90, 98);	
				graphics.fillRect(10, 5, 109, 40);
				graphics.setColor(255, 255, 255);
				graphics.setFont(MenuScreen.smallFont);
				// showOverlay is set only in recordBallResult, which also raises ballsBowled, so
				// slot ballsBowled - 1 is the ball just logged.
				if (ballResults[ballsBowled - 1] > 3) {
					switch (ballResults[ballsBowled - 1]) {
						case 4 :
							graphics.drawString("4 RUNS!!", 65, 6, Graphics.HCENTER | Graphics.TOP);
							graphics.drawString("YOU SCORED", 65, 16, Graphics.HCENTER | Graphics.TOP);
							graphics.drawString("A BOUNDRY.", 65, 26, Graphics.HCENTER | Graphics.TOP);
							break;
						case 5 :
							graphics.drawString("5 RUNS!!", 65, 6, Graphics.HCENTER | Graphics.TOP);
							graphics.drawString("YOU SCORED", 65, 16, Graphics.HCENTER | Graphics.TOP);
							graphics.drawString("MORE THAN A", 65, 26, Graphics.HCENTER | Graphics.TOP);
							graphics.drawString("BOUNDRY.", 65, 36, Graphics.HCENTER | Graphics.TOP);
							break;
						case 6 :
							graphics.drawString("6 RUNS!!", 65, 6, Graphics.HCENTER | Graphics.TOP);
							graphics.drawString("THAT WENT FOR", 65, 16, Graphics.HCENTER | Graphics.TOP);
							graphics.drawString("A SIXER.", 65, 26, Graphics.HCENTER | Graphics.TOP);
							break;
						default :
							graphics.drawString("MARVELLOUS!!", 65, 6, Graphics.HCENTER | Graphics.TOP);
							graphics.drawString("THAT WENT FAR", 65, 16, Graphics.HCENTER | Graphics.TOP);
							graphics.drawString("AHEAD THAN", 65, 26, Graphics.HCENTER | Graphics.TOP);
							graphics.drawString("A SIXER.", 65, 36, Graphics.HCENTER | Graphics.TOP);
					}
				} else if (bowledOut) {
					// A hat-trick needs three balls logged and -2 in each of the last three slots.
					if (ballsBowled >= 3
							&& ballResults[ballsBowled - 1] == -2
							&& ballResults[ballsBowled - 2] == -2
							&& ballResults[ballsBowled - 3] == -2) {
						graphics.drawString("HAT TRICK -", 65, 6, Graphics.HCENTER | Graphics.TOP);
						graphics.drawString("YOU LOST ", 65, 16, Graphics.HCENTER | Graphics.TOP);
						graphics.drawString("THREE WICKETS", 65, 26,
								Graphics.HCENTER | Graphics.TOP);
						graphics.drawString("IN A ROW.", 65, 36, Graphics.HCENTER | Graphics.TOP);
					} else {
						graphics.drawString("UUHHF!!", 65, 6, Graphics.HCENTER | Graphics.TOP);
						graphics.drawString("YOU GOT BOWLED", 65, 16,
								Graphics.HCENTER | Graphics.TOP);
					}
				} else if (!runCompleted) {
					if (ballsBowled >= 3
							&& ballResults[ballsBowled - 1] == -2
							&& ballResults[ballsBowled - 2] == -2
							&& ballResults[ballsBowled - 3] == -2) {
						graphics.drawString("HAT TRICK -", 65, 6, Graphics.HCENTER | Graphics.TOP);
						graphics.drawString("YOU LOST", 65, 16, Graphics.HCENTER | Graphics.TOP);
						graphics.drawString("THREE WICKETS", 65, 26,
								Graphics.HCENTER | Graphics.TOP);
						graphics.drawString("IN A ROW.", 65, 36, Graphics.HCENTER | Graphics.TOP);
					} else {						
						graphics.drawString("FUUHH!!", 65, 6, Graphics.HCENTER | Graphics.TOP);
						graphics.drawString("YOU GOT CAUGHT", 65, 16, Graphics.HCENTER | Graphics.TOP);							
						// Two wickets in a row add a second line.
						if (ballsBowled >= 2 && ballResults[ballsBowled - 1] == -2
									&& ballResults[ballsBowled - 2] == -2) {
									graphics.drawString("YOU LOST", 65, 26, Graphics.HCENTER | Graphics.TOP);
									graphics.drawString("ANOTHER WICKET.", 65, 36, Graphics.HCENTER | Graphics.TOP);
							}					
					}
				}
				else if (runCompleted && bowler.currentState == 5){
					
						System.out.println("Inside the blank screen loop");
						graphics.drawString("FUUHH!!", 65, 6, Graphics.HCENTER | Graphics.TOP);
						graphics.drawString("YOU GOT CAUGHT", 65, 16, Graphics.HCENTER | Graphics.TOP);
				
				}
			}
			
			// The round ends when any actor's idle count passes messageTimer. resetRound runs
			// first, so overIndex already includes this ball. For example, the 18th ball on level
			// 1 makes it 3, and the loss check passes.
			if (batter.idleTimer > messageTimer 
					|| bowler.idleTimer > messageTimer
					|| fielder.idleTimer > messageTimer) {
				resetRound();
				if(level ==1){
					if(runsScored >= targetRuns) {
						// A win adds 100 per run and 100 per unused ball of the 18, and takes off
						// 100 per wicket. For example, 34 runs in 14 balls with 1 wicket gives
						// 3400 + 400 - 100 = 3700.
						totalScore = totalScore + runsScored*100 + (18-ballsBowled)*100 - wicketsLost*100;
						setScreen(5);	
					}
					else if(overIndex == 3 || wicketsLost == maxWickets)
					{
						totalScore = totalScore + runsScored*100 - wicketsLost*100;
						setScreen(6);
					}
				}
				else if(level <= 3){
					if(runsScored >= targetRuns) {
						// Levels 2 and 3 allow (level + 1) * 6 balls, so 18 and 24, and lose once
						// overIndex reaches level + 1.
						totalScore = totalScore + runsScored*100 + ((level+1)*6-ballsBowled)*100 - wicketsLost*100;
						setScreen(5);
					}
					else if(overIndex  == (level +1)|| wicketsLost == maxWickets)
					{
						totalScore = totalScore + runsScored*100 - wicketsLost*100;
						setScreen(6);
					}
				}
			}
			drawScoreBar(graphics);
	}

	private void drawScoreBar(Graphics graphics)
	{
	// Draws runs and wickets, the six balls of the current over, the overs as balls/6 and balls%6
	// (14 balls shows 2.2), and the target.
	graphics.setFont(MenuScreen.smallFont);
	graphics.setColor(0x191919);
	graphics.drawRect(0, scoreBarY, 128, 32);
	graphics.setColor(0x05BEF1);
	graphics.fillRect(0, scoreBarY, 128, 32);
	graphics.setColor(0xffffff);
	graphics.drawString( "Score: " + runsScored + "/" + wicketsLost,3,scoreBarY+3, Graphics.TOP | Graphics.LEFT);
	// The overIndex limits keep overIndex * 6 + 5 inside ballResults: 18 slots on levels 1 and 2
	// and 24 on level 3. Outside these limits no ball slots are drawn.
	if (level<= 2 && overIndex <= 2) {
		for(int i = 0; i < 6 ; i++){
			System.out.println( "************  " +( overIndex*6+i ));
			if(ballResults[overIndex*6+i] > -1)
				graphics.drawString( " " + ballResults[overIndex*6+i],2 + i*12, scoreBarY+18, Graphics.TOP | Graphics.LEFT);
			else if(ballResults[overIndex*6+i] == -2)
				graphics.drawString( "W", 1+i*12, scoreBarY+18, Graphics.TOP | Graphics.LEFT);
			else
				graphics.drawString( "_", 1+i*12, scoreBarY+18, Graphics.TOP | Graphics.LEFT);
		}
	}
	else if (level == 3 && overIndex <= 3) {
		for(int i = 0; i < 6 ; i++){
			System.out.println( "************  " +( overIndex*6+i ));
			if(ballResults[overIndex*6+i] > -1)
				graphics.drawString( " " + ballResults[overIndex*6+i],2 + i*12, scoreBarY+18, Graphics.TOP | Graphics.LEFT);
			else if(ballResults[overIndex*6+i] == -2)
				graphics.drawString( "W", 1+i*12, scoreBarY+18, Graphics.TOP | Graphics.LEFT);
			else
				graphics.drawString( "_", 1+i*12, scoreBarY+18, Graphics.TOP | Graphics.LEFT);
		}
	}
	graphics.drawString( "Overs : " + (ballsBowled/6)+"."+(ballsBowled%6), 74,scoreBarY+3, Graphics.TOP | Graphics.LEFT);	
	graphics.drawString( "Target: " + targetRuns, 74,scoreBarY+18, Graphics.TOP | Graphics.LEFT);
	}
	

	/** Categorises a resolved delivery (catch, run, miss or boundary). */
	private void recordBallResult() {
		// A completed shot of 300 or more gives (runDistance - 299)/1100 + 1 runs. For example,
		// 300 gives 1, 1400 gives 2 and 3600 gives 4, which shows the boundary banner for 36
		// frames.
		if (runDistance >= 300 && runCompleted) {
			ballResults[ballsBowled] = (((runDistance-299)/1100) +1);
			runsScored = runsScored + ballResults[ballsBowled];			
			if(ballResults[ballsBowled] > 3) {
				showOverlay = true;
				hudY = hudHiddenY;
				hudSlideSpeed = 64;
				messageTimer = 36;
			}
			else {
				messageTimer = 30;
			}
		}
		else if (bowledOut) {
			// Both bowled and caught record -2, which the score bar shows as W.
			ballResults[ballsBowled] = -2;
			messageTimer = 36;
			showOverlay = true;
			hudY = hudHiddenY;
			hudSlideSpeed = 64;

		}
		else if (runCompleted){
			// A completed shot shorter than 300 scores 0 runs.
			ballResults[ballsBowled] = 0;
			runsScored = runsScored + ballResults[ballsBowled];
			messageTimer = 30;			
		}
		else {
			ballResults[ballsBowled] = -2;			
			showOverlay = true;
			hudY = hudHiddenY;
			hudSlideSpeed = 64;
			messageTimer = 36;
		}
		// The write above needs ballsBowled to be below ballResults.length.
		ballsBowled++;
		needsRedraw = true;
		
	}

	/** Separating-axis test for two convex polygons. */
	private static boolean polygonsOverlap(int[] x1Points, int[] y1Points,
			int[] x2Points, int[] y2Points) {
		// Each edge of each polygon gives a normal axis (y1 - y2, x2 - x1), and every vertex of
		// both polygons is projected onto it. One axis with disjoint intervals means no overlap.
		// Intervals that only touch still count as overlap.
		for (int polygonIndex = 0; polygonIndex < 2; polygonIndex++) {

			int[] xPoints = (polygonIndex == 0 ? x1Points : x2Points);
			int[] yPoints = (polygonIndex == 0 ? y1Points : y2Points);

			for (int vertexIndex = 0; vertexIndex < xPoints.length; vertexIndex++) {
				int x1 = xPoints[vertexIndex];
				int y1 = yPoints[vertexIndex];
				int x2 = xPoints[(vertexIndex + 1) % xPoints.length];
				int y2 = yPoints[(vertexIndex + 1) % xPoints.length];
				int axisX = y1 - y2;
				int axisY = x2 - x1;

				long min1 = 0;
				long max1 = 0;
				for (int i = 0; i < x1Points.length; i++) {
					long dotProduct = axisX * x1Points[i] + axisY * y1Points[i];

					if (i == 0) {
						min1 = max1 = dotProduct;
					}

					if (dotProduct < min1) {
						min1 = dotProduct;
					}
					if (dotProduct > max1) {
						max1 = dotProduct;
					}
				}

				long min2 = 0;
				long max2 = 0;
				for (int i = 0; i < x2Points.length; i++) {
					long dotProduct = axisX * x2Points[i] + axisY * y2Points[i];

					if (i == 0) {
						min2 = max2 = dotProduct;
					}

					if (dotProduct < min2) {
						min2 = dotProduct;
					}
					if (dotProduct > max2) {
						max2 = dotProduct;
					}
				}

				if (min2 < min1 && max2 < min1 || min2 > max1 && max2 > max1) {
					return false;
				}
			}
		}
		// No axis separated the shapes. For the axis-aligned rectangles used here, this works the
		// same as a box test that counts shared edges.
		return true;
	}

	private static boolean rectsOverlap(int rect1X, int rect1Y, int rect1Width,
			int rect1Height, int rect2X, int rect2Y, int rect2Width,
			int rect2Height) {
		// Only rect1's bottom-right corner is tested, and it must lie strictly inside rect2. For
		// example, (0,0,10,10) against (5,5,10,10) puts the corner (10,10) inside and gives true.
		// (0,0,20,20) against the same box gives false even though the two overlap.
		return rect1Y + rect1Height > rect2Y && rect1Y + rect1Height < rect2Y + rect2Height
				&& rect1X + rect1Width > rect2X && rect1X + rect1Width < rect2X + rect2Width;
	}

	public final void paint(Graphics graphics) {
		// Draws only. The game screen is the one exception, because updateAndDrawGame also
		// advances play there.
		switch (screen) {
		case 0:
			graphics.setColor(0x05BEF1);
			graphics.fillRect(0, 0, 128, 160);
			graphics.setColor(255, 255, 255);
			// Text is shown up to counter 20, which reads as 100%.
			if(loadingCounter <= 20)
				graphics.drawString("Loading "+(loadingCounter *5)+"%",32,80,Graphics.TOP|Graphics.LEFT);
			break;
		case 1:
			graphics.setColor(0x05BEF1);
			graphics.fillRect(0, 0, 128, 160);
			graphics.setColor(255, 255, 255);
			graphics.drawString("SELECT  LEVEL", 64, 5, Graphics.HCENTER | Graphics.TOP);
			graphics.setFont(MenuScreen.smallFont);
			graphics.setColor(0x000000);
			// Rows for levels 1 to 3 sit at y 40 + 20p. The current level gets a border, and
			// levels above topLevel get the lock image.
			for (int p = 1; p <= 3; p++) {
				if (level == p)
					MenuScreen.drawBorder(graphics, 42 - 6, 36 +6 + (p << 1) * 10, 6, 180);
				else if (p > MenuScreen.scoreTable.topLevel)
					graphics.drawImage(lockImage, 36 - 8, 28 +6 + (p << 1) * 10,
							Graphics.TOP | Graphics.LEFT);
				// Draw the text
				graphics.drawString("LEVEL " + p, 64, 34 + 6 + (p << 1) * 10, Graphics.HCENTER | Graphics.TOP);
			}
			MenuScreen.drawRightSoftKey(graphics, "BACK");

			break;
		case 2:
			graphics.setColor(0x05BEF1);
			graphics.fillRect(0, 0, 128, 160);
			graphics.setColor(255,255,255);
			clearScreen(graphics);
			graphics.setColor(255, 255, 255);
		    graphics.setFont(MenuScreen.smallFont);
		    if(level == 1){
		    	graphics.drawString("Match: Quarter Finals", 64, 36, Graphics.HCENTER | Graphics.TOP);
		    	graphics.drawString("Batsman:Yusuf Pathan", 64, 46+ 2, Graphics.HCENTER | Graphics.TOP);
		    	// The target shown here is the one startLevel drew before this screen opened.
		    	graphics.drawString("Target: "+targetRuns, 64, 58+ 2, Graphics.HCENTER | Graphics.TOP);
		    	graphics.drawString("Overs: 3", 64, 70+ 2, Graphics.HCENTER | Graphics.TOP);
		    	graphics.drawString("Wickets: 3", 64, 82+ 2, Graphics.HCENTER | Graphics.TOP);
		    } else if(level == 2){
		    	graphics.drawString("Match: Semi-Finals", 64, 36, Graphics.HCENTER | Graphics.TOP);
		    	graphics.drawString("Batsman: Yusuf Pathan", 64, 46+ 2, Graphics.HCENTER | Graphics.TOP);
		    	graphics.drawString("Target:"+targetRuns, 64, 58+ 2, Graphics.HCENTER | Graphics.TOP);
		    	graphics.drawString("Overs: 3 ", 64, 70+ 2, Graphics.HCENTER | Graphics.TOP);
		    	graphics.drawString("Wickets: 3", 64, 82+ 2, Graphics.HCENTER | Graphics.TOP);
		    } else if(level == 3)
		    {
		    	graphics.drawString("Match: Finals", 64, 36, Graphics.HCENTER | Graphics.TOP);
		    	graphics.drawString("Batsmam: Yusuf Pathan", 64, 46+ 2, Graphics.HCENTER | Graphics.TOP);
		    	graphics.drawString("Target:"+targetRuns, 64, 58+ 2, Graphics.HCENTER | Graphics.TOP);
		    	graphics.drawString("Overs: 4 ", 64, 70+ 2, Graphics.HCENTER | Graphics.TOP);
		    	graphics.drawString("Wickets: 3", 64, 82+ 2, Graphics.HCENTER | Graphics.TOP);
		    }
		    else if(level == 4)
		    {
		    	graphics.drawString("FINAL MATCH.", 64, 36, Graphics.HCENTER | Graphics.TOP);
		    	graphics.drawString("WOOLIGUNS", 64, 46+ 2, Graphics.HCENTER | Graphics.TOP);
		    	graphics.drawString("VS DULIDOOS.", 64, 58+ 2, Graphics.HCENTER | Graphics.TOP);
		    	graphics.drawString("WOOLIGUNS NEED "+targetRuns, 64, 70+ 2, Graphics.HCENTER | Graphics.TOP);
		    	graphics.drawString("RUNS TO WIN IN", 64, 82+ 2, Graphics.HCENTER | Graphics.TOP);
		    	graphics.drawString("5 OVERS.", 64, 94+ 2, Graphics.HCENTER | Graphics.TOP);
		    }
			MenuScreen.drawRightSoftKey(graphics, "BACK");
		    break;
		case 3:
				updateAndDrawGame(graphics);				
				break;
		case 4:
			graphics.setColor(0x05BEF1);
			graphics.fillRect(0, 0, 128, 160);
			graphics.setFont(MenuScreen.smallFont);
			
			for (int p = 0; p < 3; p++){
				// The selected entry is drawn in black and the others in white.
				if (p == menuIndex){
					graphics.setColor(0x000000);
					graphics.drawString(menuLabels[p],64,44+p*12, Graphics.HCENTER | Graphics.TOP);
				}
				else {
					graphics.setColor(255, 255, 255);
					graphics.drawString(menuLabels[p],64,44+p*12, Graphics.HCENTER | Graphics.TOP);
				}
			}
			
			break;
			
			case 6 :
				graphics.setColor(0x05BEF1);
				graphics.fillRect(0, 0, 128, 160);
				clearScreen(graphics);
				graphics.setColor(255, 255, 255);
			    graphics.setFont(MenuScreen.smallFont);
			    if(level == 1)
				{
			    graphics.drawString("Looks like you've", 64, 36, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("got to practice a", 64, 47, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("lot before you can", 64, 58, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("win the cricket", 64, 69, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("championship.", 64, 80, Graphics.HCENTER | Graphics.TOP);
				// The abs hides the sign when wicket penalties have pushed totalScore below zero.
				graphics.drawString("Score :"+Math.abs(totalScore), 64, 102, Graphics.HCENTER | Graphics.TOP);
				}
				if(level == 2)
				{
			    graphics.drawString("Was that your", 64, 36, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("best? You can do", 64, 47, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("much better that's", 64, 58, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("for sure. Try again!", 64, 69, Graphics.HCENTER | Graphics.TOP);
				
				graphics.drawString("Score :"+Math.abs(totalScore), 64, 91, Graphics.HCENTER | Graphics.TOP);
				}
				if(level == 3)
				{
				graphics.drawString("FUUHH!!", 64, 36, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("Chasing Other team is", 64, 47, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("not going to be", 64, 58, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("an easy task for you.", 64, 69, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("Score :"+Math.abs(totalScore), 64, 91, Graphics.HCENTER | Graphics.TOP);
				}
				graphics.drawString("You lost the game", 64, 113, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("You want to retry?", 64, 124, Graphics.HCENTER | Graphics.TOP);
				MenuScreen.drawLeftSoftKey(graphics, "YES");
				MenuScreen.drawRightSoftKey(graphics, "NO");
				
				break;
			case 5:
				clearScreen(graphics);
				graphics.setColor(255, 255, 255);
			    graphics.setFont(MenuScreen.smallFont);
			    if(level == 1)
				{
			    graphics.drawString("Winner!!", 64, 36, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("You have won the", 64, 46, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("Quarter-Finals in", 64, 56, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("this cricket ", 64, 66, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("championship.", 64, 76, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("Keep it up!", 64, 86, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("Score : "+Math.abs(totalScore), 64, 106, Graphics.HCENTER | Graphics.TOP);
				}
			    else if(level == 2)
				{
				graphics.drawString("Awesome!!", 64, 36, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("You are now a", 64, 46, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("star in this sport.", 64, 56, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("Now how cool", 64, 66, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("is that?", 64, 76, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("You've made it", 64, 86, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("to the finals.", 64, 96, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("Score : "+Math.abs(totalScore), 64, 116, Graphics.HCENTER | Graphics.TOP);
				}
				else if(level == 3)
				{
				graphics.drawString("Congratulations!!", 64, 21, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("You helped", 64, 31, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("Yusuf Pathan win", 64, 41, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("the cricket", 64, 51, Graphics.HCENTER | Graphics.TOP);							
				graphics.drawString("championship against", 64, 61, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("Other team. Yusuf", 64, 71, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("has now become the", 64, 81, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("superstar of", 64, 91, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("gully", 64, 101, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("Score : "+Math.abs(totalScore), 64, 111, Graphics.HCENTER | Graphics.TOP);
				}
				else if(level == 4)
				{
			    graphics.drawString("CONGRATULATIONS!!!", 64, 36, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("YOU HAVE KNOCKED", 64, 46, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("OUT THE DULIDOOS", 64, 56, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("IN THE FINALS", 64, 66, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("OF THE SERIES.", 64, 76, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("YOU WIN THE INTER", 64, 86, Graphics.HCENTER | Graphics.TOP);
				graphics.drawString("JUNGLE CRICKET CUP.", 64, 96, Graphics.HCENTER | Graphics.TOP);
				// Only the level 4 text shows the signed total.
				graphics.drawString("SCORE : "+totalScore, 64, 106, Graphics.HCENTER | Graphics.TOP);
				}
				graphics.drawString("PRESS 5", 64, 160-5, Graphics.BOTTOM | Graphics.HCENTER);				
			    break;
			case 7:
				graphics.setColor(0xb000b0);
				graphics.drawString("ULOOSE_PAGE", 64, 80, Graphics.HCENTER | Graphics.TOP);
				break;
			case 8:
				graphics.setColor(0xb000b0);
				break;
				
		case 9:
			graphics.setColor(0xb000b0);
			graphics.drawString("SCOREBOARD_PAGE", 64, 80, Graphics.HCENTER | Graphics.TOP);
			break;
		case 15:
			graphics.setColor(0x05BEF1);
			graphics.fillRect(0, 0, 128, 160);
			graphics.setColor(255, 255, 255);
			graphics.setFont(MenuScreen.smallFont);
			graphics.drawString("STARTING NEW ",64,40, Graphics.HCENTER | Graphics.TOP);
			graphics.drawString("GAME WILL ERASE",64,52, Graphics.HCENTER | Graphics.TOP);
			graphics.drawString("THE PREVIOUS ",64,64, Graphics.HCENTER | Graphics.TOP);
			graphics.drawString("SAVED DATA.",64,76, Graphics.HCENTER | Graphics.TOP);
			graphics.drawString("DO YOU WANT TO",64,88, Graphics.HCENTER | Graphics.TOP);
			graphics.drawString("CONTINUE?",64,100, Graphics.HCENTER | Graphics.TOP);			
			MenuScreen.drawRightSoftKey(graphics, "NO");
			MenuScreen.drawLeftSoftKey(graphics, "YES");			
			break;
		}
	}

	/*
	 * Screens: 0 loading, 1 level select, 2 match intro, 3 game, 4 pause menu,
	 * 5 level won, 6 level lost, 7-9 plain pages, 10 return, 15 new game prompt.
	 */
	private void setScreen(int screenId) {
		// Only the listed ids change the screen, and any other value leaves it as it was. Entering
		// level select loads the lock image again, and a failed load leaves it null.
		switch (screenId) {
			case 0 :
				screen = 0;
				break;
			case 1 :
				try {
					lockImage = Image.createImage("/intro/lock.png");
				} catch (Exception e) { }
	
				screen = 1;
				break;
			case 2 :
				screen = 2;
				break;
			case 3 :
				screen = 3;
				break;
			case 4 :
				screen = 4;
				break;
			case 5:
				screen = 5;
				break;
			case 6:
				screen = 6;
				break;
			case 7 :
				screen = 7;
				break;
			case 8 :
				screen = 8;
				break;
			case 9 :
				screen = 9;
				break;
			case 10:
				screen = 10;
				break;
			case 15 :
				screen = 15;
				break;
		}
	}
}
