/*
 * Places a 40x40 pickup at one of a fixed set of spots on the play field, chosen at random. The
 * constructor places it once, and Level calls spawnCrate again each time a player touches it, so
 * the box jumps to a new spot after every pickup.
 */
package game;

import java.util.Random;

public class Box extends game.Object {

    private Random random;
    /**
     * Index of the current spot. It starts at 0, so the first placement can never pick spot 0.
     */
    private int oldCase;
    private int newCase;
    private int width,height;

    public Box(int x, int y, String img) {
        super(x, y, img);
        width=40;
        height=40;
        random = new Random();
        spawnCrate();
    }

    public void spawnCrate() {

        // Draws again until the index differs from the current one, so the same index is never
        // picked twice in a row.
        do {
            newCase = random.nextInt(8);
        } while(newCase == oldCase);

        switch (newCase) {
            case 0:
                // In the 1300x800 window this puts the box's bottom edge at y 350, the top of the
                // left middle ledge that Level builds.
                x = 100;
                y = 310 ;
                oldCase = 0;
                break;
            case 1:
                x = Display.WIDTH - 100;
                y = 310;
                oldCase = 1;
                break;
            case 2:
                x = Display.WIDTH - 500;
                y = 710;
                oldCase = 2;
                break;
            case 3:
                x = 200;
                y = 710 ;
                oldCase = 3;
                break;
            case 4:
                x = Display.WIDTH - 200;
                y = Display.HEIGHT - 90;
                oldCase = 4;
                break;
            case 5:
                x = Display.WIDTH / 2 + 30;
                y = Display.HEIGHT / 2 + 110;
                oldCase = 5;
                break;
            case 6:
                x = Display.WIDTH - 200;
                y = Display.HEIGHT - 90;
                oldCase = 6;
                break;
            case 7:
                x = Display.WIDTH / 2 + 100;
                y = 138 ;
                oldCase = 7;
                break;
            case 8:
                x = 200;
                y = Display.HEIGHT - 90;
                oldCase = 8;
                break;
        }
    }
    public int getWidth(){
        return width;
    }
    public int getHeight(){
        return height;
    }

}
