/*
 * A walking enemy that falls under gravity and paces left and right, turning at the window edges.
 * Each one adds itself to the level's enemy list on construction. Its kind sets its hit points,
 * speed and size.
 */
package game;

public class Enemy extends Entity {
    private int hitPoints; // number of shots to kill
    private boolean direction;

    public Enemy(int x, int y, String imgr, String imgl, Level level, boolean direction, int kind) {

        super(x, y, imgr, imgl, level);
        this.direction = direction;
        level.getEnemies().add(this);
        if (kind == 1) {
            hitPoints = 1;
            xSpeed = 2;
            width = 40;
            height = 40;
        }
        // Kind 0 is the slower, larger type that takes three shots. Any kind other than 0 or 1
        // leaves all four values at their defaults.
        if(kind==0) {
            hitPoints=3;
            xSpeed=1;
            width = 55;
            height = 65;
        }
    }



public void enemyMovement(boolean colLeft, boolean colRight, boolean colDown) {
        // The enemy falls only while colDown is false.
        gravity(!colDown);
        moveHor();
}

    public void moveHor() {
        // Touching the left edge switches it to rightward movement; touching the right edge
        // switches it to leftward.
        if(x <= 0 ) {
            direction = false;
        }
        if(x + width >= Display.WIDTH) {
            direction = true;
        }

        if(direction) {
            goLeft(true);
        }
        if(!direction) {
            goRight(true);
        }
    }
    public double getHitPoints() {
        return hitPoints;
    }
    public void reduceHp() {

        hitPoints--;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int w) {
        width = w;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int h) {
        height = h;
    }
}
