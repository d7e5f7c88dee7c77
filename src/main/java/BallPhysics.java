/**
 * The ball's flight in screen pixels, y growing down the screen. setVelocity splits a speed at an
 * angle in degrees into launchSpeed, the horizontal part speed x cos(angle), and an upward part
 * speed x sin(angle); each step moves the ball by both and gravity pulls it down, never below the
 * ground line.
 */
final class BallPhysics {

    /** Gravity in 1/256 px a frame, each frame. */
    private static final int GRAVITY = 384;
    private static final int GROUND_Y = 128;

    int ballX, ballY;
    int angle, speed;
    int launchSpeed;
    /** 0 for a fresh flight, 1 for a bounce or rebound, as CricketGame sets it. */
    int mode;
    /** Position and velocity in 1/256 px; velocityY is upward. */
    private int x, y, velocityX, velocityY, flightX, flightY;

    void setOrigin(int x, int y) {
        ballX = x;
        ballY = y;
        this.x = x << 8;
        this.y = y << 8;
    }

    void setVelocity(int angle, int speed) {
        this.angle = angle;
        this.speed = speed;
        double radians = Math.toRadians(angle);
        velocityX = (int) (speed * Math.cos(radians) * 256);
        velocityY = (int) (speed * Math.sin(radians) * 256);
        launchSpeed = velocityX / 256;
    }

    /** Starts the flight from the origin with the velocity last set. */
    void arm() {
        flightX = velocityX;
        flightY = velocityY;
    }

    void step() {
        x += flightX;
        y = Math.min(y - flightY, GROUND_Y << 8);
        flightY -= GRAVITY;
        ballX = x >> 8;
        ballY = y >> 8;
    }
}
