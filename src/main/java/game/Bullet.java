/*
 * A 10x10 projectile with a fixed sprite. Each update call moves it 10 pixels sideways: left when
 * direction is true, right when it is false.
 */
package game;

public class Bullet extends game.Object{

    private final int width = 10;
    private final int height = 10;
    private final int speed = 10;
    private boolean direction;
    private static final String bulletSprite = "/resources/bullet.png";
    public Bullet(int x, int y, boolean direction) {
        super(x,y,bulletSprite);
        this.direction = direction;
    }
    public void update() {

        if(direction) {
            x -= speed;
        }
        if(!direction) {
            x += speed;
        }
    }

    public int getWidth(){
        return width;
    }
    public int getHeight(){
        return height;
    }
}
