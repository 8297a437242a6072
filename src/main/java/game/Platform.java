/*
 * Adds a width and a height to a positioned image, giving the rectangle that the getters report.
 */
package game;

/**
 * A solid block that entities stand on and bullets stop at.
 */
public class Platform extends game.Object {
    private int width, height;

    public Platform(int x, int y, int width, int height, String img) {
        super(x, y, img);
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
