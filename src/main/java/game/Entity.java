/*
 * Shared base for moving characters. It holds left and right sprites, a horizontal speed, a size,
 * collision flags that Level fills in, and a gravity timer. gravity pulls the entity down faster
 * the longer it falls. goLeft and goRight move it and swap the facing sprite.
 */
package game;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class Entity extends game.Object {
    public Level level;
    public Image imgl, imgr;
    public int xSpeed;
    public int y0Speed ;
    public int width;
    public int height;
    public int g = 3;
    public double tGravity;
    public boolean colLeft;
    public boolean colRight;
    public boolean colDown;
    public boolean colUp;

    public Entity(int x, int y, String imgr, String imgl, Level level) {
        super(x, y, imgr);
        try {
            this.imgl = new ImageIcon(getClass().getResource(imgl)).getImage();
            this.imgr = new ImageIcon(getClass().getResource(imgr)).getImage();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null,img + " file not found");
        }
        this.level = level;
    }
    public void gravity(boolean b) {
        // Fall distance per call is (int)(3*t*t)/10 pixels. That gives 0 until t reaches about
        // 1.9, then 1 at t 2.0 and 2 at t 3.0. colDown resets the timer, so every landing restarts
        // the fall slowly.
        tGravity += 0.1;
        if(tGravity > 0 && colDown) {
            tGravity = 0;
        }
        if(b) {
            y += (int)(g * (tGravity * tGravity)) / 10;
        }
    }
    public void goLeft(boolean b) {

        if(b) {
            x -= xSpeed;
            // The sprite is replaced only when it is not already the left one.
            if(!getImage().equals(imgl)) {
                setImage(imgl);
            }
        }
    }
    public void goRight(boolean b) {

        if(b) {
            x += xSpeed;
            if(!getImage().equals(imgr)) {
                setImage(imgr);
            }
        }
    }

    public int getWidth() {
        return width;
    }
    public int getHeight() {
        return height;
    }
}
