/*
 * Holds a drawable thing's position and image, and loads the image from the classpath once, when
 * the object is built.
 */
package game;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * Anything drawn at a position with an image: the base of platforms, the box, bullets and
 * entities.
 */
public class Object {
    protected int x;
    protected int y;
    protected Image img;

    public Object(int x, int y, String imgPath) {
        this.x = x;
        this.y = y;
        // getResource resolves against this class, so a path that starts with a slash is read from
        // the classpath root.
        img = new ImageIcon(getClass().getResource(imgPath)).getImage();
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Image getImage() {
        return img;
    }

    public void setImage(Image img) {
        this.img = img;
    }
}
