/*
 * Holds one match's world: players, bullets, enemies, platforms, the box and two enemy spawners,
 * plus the collision passes that act on them. The constructor sets up players through the input
 * handler, places the box, loads the background and lays out six fixed platforms.
 * entityPlatformColission recomputes an entity's four collision flags from the platforms and
 * window edges. bulletColission removes bullets that leave the screen or hit something, and
 * damages enemies. playerEnemyBoxColission awards box pickups and ends the game on enemy contact.
 * The getters return the live lists.
 */
package game;

import java.awt.Image;
import java.util.ArrayList;

import javax.swing.ImageIcon;

public class Level {

    private final String GAME_BACKGROUND = "/resources/background.png";
    private final String PLAYER1LEFTSPRITE_PATH = "/resources/player1leftsprite.png";
    private final String PLAYER1RIGHTSPRITE_PATH = "/resources/player1rightsprite.png";
    private final String PLAYER2LEFTSPRITE_PATH = "/resources/player2leftsprite.png";
    private final String PLAYER2RIGHTSPRITE_PATH = "/resources/player2rightsprite.png";
    private final String PLATFORM_PATH = "/resources/platformsprite.png";
    private final String ENEMY1LEFTSPRITE = "/resources/enemy1leftsprite.png";
    private final String ENEMY1RIGHTSPRITE = "/resources/enemy1rightsprite.png";
    private final String ENEMY2LEFTSPRITE = "/resources/enemy2leftsprite.png";
    private final String ENEMY2RIGHTSPRITE = "/resources/enemy2rightsprite.png";
    private final String BOXSPRITE = "/resources/boxsprite.png";
    private Image img;
    private PlayPanel panel;
    private EnemySpawner enemySpawner;
    private EnemySpawner enemySpawner2;
    private Box box;
    private ArrayList<Platform> platforms;
    private ArrayList<Bullet> bullets;
    private ArrayList<Enemy> enemies;
    private ArrayList<Player> players;

    public Level(PlayPanel panel, InputHandler input, int multi) {
        this.panel = panel;
        players = new ArrayList<Player>();
        bullets = new ArrayList<Bullet>();
        enemies = new ArrayList<Enemy>();
        platforms = new ArrayList<Platform>();

        // A single player starts at x 650, y 500 in the 1300x800 window.
        if(multi==1)
            input.soloInput(new Player(Display.WIDTH/2, 3 * Display.HEIGHT/4 - 100, PLAYER1RIGHTSPRITE_PATH, PLAYER1LEFTSPRITE_PATH, input, this, 1));
        // For two players, the one built with number 2 starts on the left at x 100 and number 1 on
        // the right at x 1200, both at y 295.
        if (multi==2)
            input.multiInput(new Player(100, Display.HEIGHT/2 - 105,PLAYER2RIGHTSPRITE_PATH, PLAYER2LEFTSPRITE_PATH, input, this, 2),
                new Player(Display.WIDTH - 100, Display.HEIGHT/2 - 105,PLAYER1RIGHTSPRITE_PATH,PLAYER1LEFTSPRITE_PATH,input,this,1));

        box = new Box(50,50,BOXSPRITE);
        img = new ImageIcon(getClass().getResource(GAME_BACKGROUND)).getImage();

        //level1
        int width1 = 525;
        int height1 = 50;
        int width2 = 400;
        int width3 = 550;
        // In the 1300x800 window this gives: two 525-wide side ledges at y 350, a 400-wide middle
        // platform at y 550 and another at y 175 (both from x 450), and two 550-wide floor pieces
        // at y 750. The floor pieces leave a gap from x 550 to 750.
        platforms.add(new Platform(0, Display.HEIGHT/2 - height1 / 2 - 25, width1, height1, PLATFORM_PATH));
        platforms.add(new Platform(Display.WIDTH - width1, Display.HEIGHT/2 - height1 / 2-25, width1, height1, PLATFORM_PATH));
        platforms.add(new Platform(Display.WIDTH/2 - width2/2, Display.HEIGHT/4 * 3 - height1 / 2 - 25, width2, height1, PLATFORM_PATH));
        platforms.add(new Platform(Display.WIDTH/2 - width2/2, Display.HEIGHT/4 - height1 / 2, width2, height1, PLATFORM_PATH));
        platforms.add(new Platform(0,Display.HEIGHT - height1, width3,height1,PLATFORM_PATH));
        platforms.add(new Platform(Display.WIDTH - width3,Display.HEIGHT - height1, width3,height1,PLATFORM_PATH));
        //level1 end
        enemySpawner = new EnemySpawner(Display.WIDTH/2, 0,ENEMY1LEFTSPRITE, ENEMY1RIGHTSPRITE, ENEMY2LEFTSPRITE, ENEMY2RIGHTSPRITE,this);
        enemySpawner2 = new EnemySpawner(Display.WIDTH/3, 0,ENEMY1LEFTSPRITE, ENEMY1RIGHTSPRITE, ENEMY2LEFTSPRITE, ENEMY2RIGHTSPRITE,this);
    }

    /**
     * j is the player index passed to gameOver when a player falls out of the window.
     */
    public void entityPlatformColission(Entity entity, int j) {
        //entity coords and size
        int prX = entity.getX();
        int prY = entity.getY();
        int prW = entity.getWidth();
        int prH = entity.getHeight();

        // The flags are cleared only once, before the loop. A flag set by one platform therefore
        // stays set for the rest of the pass unless a cancel rule below clears it.
        entity.colUp = false;
        entity.colDown = false;
        entity.colLeft = false;
        entity.colRight = false;

        for(int i = 0; i < platforms.size() ;i++ ) {

            //platform coords and size
            int pmX = platforms.get(i).getX();
            int pmY = platforms.get(i).getY();
            int pmW = platforms.get(i).getWidth();
            int pmH = platforms.get(i).getHeight();

            //collision detection
            if(prY + prH >= pmY && prY + prH <= pmY + pmH &&(prX + prW >= pmX && prX + prW <= pmX + pmW || prX >= pmX && prX <= pmX + pmW)) {
                entity.colDown = true;
            }
            if(prY >= pmY && prY <= pmY + pmH &&(prX + prW >= pmX && prX + prW <= pmX + pmW || prX > pmX && prX <= pmX + pmW)) {
                entity.colUp = true;
            }
            if(prX + prW >= pmX && prX + prW <= pmX + pmW && (prY + prH >= pmY && prY + prH <= pmY + pmH || prY >= pmY && prY <= pmY + pmH)) {
                entity.colRight = true;
            }
            if(prX >= pmX && prX <= pmX + pmW && (prY + prH >= pmY && prY + prH <= pmY + pmH || prY > pmY && prY <= pmY + pmH)) {
                entity.colLeft = true;
            }
            // Both vertical flags set means the entity's top and bottom both lie within the
            // platform's thickness; both flags are dropped rather than one being chosen.
            if(entity.colUp && entity.colDown) {
                entity.colUp = false;
                entity.colDown = false;
            }
            // In the landing example both side tests also pass, because both edges are over the
            // ledge and the bottom touches it. Both side flags are cleared, leaving only colDown.
            if(entity.colRight && entity.colLeft) {
                entity.colRight = false;
                entity.colLeft = false;
            }
            // These window-edge checks are inside the loop, so they only run when at least one
            // platform exists.
            if(prX <= 0)
                entity.colLeft = true;
            if(prX+prW >= Display.WIDTH)
                entity.colRight = true;

            if(prY <= 0)
                entity.colUp = true;
            // The exact runtime class name is compared. An enemy past the bottom is moved back to
            // the top center. A player past it ends the game for index j and stops the pass.
            if(prY + prH >= Display.HEIGHT) {
                if(entity.getClass().getName().equals("game.Enemy")) {
                    entity.x = Display.WIDTH / 2;
                    entity.y = 0;
                }
                if(entity.getClass().getName().equals("game.Player")) {
                    panel.gameOver(j);
                    break;
                }
            }
        }
    }

    /**
     * Checks each bullet against the side edges, then the enemies, then the platforms, and removes
     * it on the first hit. After each removal the index steps back, so the bullet that slid into
     * that slot is checked next.
     */
    public void bulletColission() {
        boolean bulletPlatformColission = false;
        boolean bulletEnemyCollssion = false;

        for(int j = 0; j < bullets.size(); j++) {
            int buX = bullets.get(j).getX();
            int buY = bullets.get(j).getY();
            int buW = bullets.get(j).getWidth();
            int buH = bullets.get(j).getHeight();

            //checking bullet collision with left and right borders
            if(buX <= 0)
                bulletPlatformColission = true;
            if(buX + buW >= Display.WIDTH)
                bulletPlatformColission = true;

            //if collision is detected, remove bullet from list
            if(bulletPlatformColission) {
                bullets.remove(bullets.get(j));
                bulletPlatformColission = false;
                j--;
                continue;
            }

            boolean bulletHit = false;
            //bullet/enemy
            for(int i = 0; i < enemies.size(); i++) {
                //enemy coords and size
                int enX = enemies.get(i).getX();
                int enY = enemies.get(i).getY();
                int enW = enemies.get(i).getWidth();
                int enH = enemies.get(i).getHeight();

                //collision detection
                if(buY + buH >= enY  && buY + buH <= enY + enH && (buX + buW >= enX && buX + buW <= enX + enW || buX >= enX && buX <= enX + enW))
                    bulletEnemyCollssion = true;

                // The first test checks the bullet's bottom edge and this one its left edge, both
                // against the enemy's box.
                if(buX >= enX && buX <= enX + enW && (buY + buH >= enY && buY + buH <= enY + enH || buY > enY && buY <= enY + enH))
                    bulletEnemyCollssion = true;

                //if enemy was hit
                if(bulletEnemyCollssion) {
                    //delete bullet
                    bullets.remove(bullets.get(j));
                    // Each hit costs one point, so a kind 0 enemy needs three hits and a kind 1
                    // enemy one. The enemy leaves the list once its points reach zero.
                    enemies.get(i).reduceHp();
                    bulletEnemyCollssion = false;
                    bulletHit = true;
                    //enemy dies when it has no hit points left
                    if(enemies.get(i).getHitPoints() <= 0)
                        enemies.remove(i);
                    // One bullet damages at most one enemy.
                    break;
                }
            }
            if(bulletHit) {
                j--;
                continue;
            }

                //checking bullet/platform collisions
            for(int p = 0; p < platforms.size() ;p++) {
                bulletPlatformColission = false;
                //platforms coords and size
                int pmX = platforms.get(p).getX();
                int pmY = platforms.get(p).getY();
                int pmW = platforms.get(p).getWidth();
                int pmH = platforms.get(p).getHeight();

                //collision detection
                if(buY + buH >= pmY && buY + buH <= pmY + pmH && (buX + buW >= pmX && buX + buW <= pmX + pmW || buX >= pmX && buX <= pmX + pmW))
                    bulletPlatformColission = true;
                if(buX >= pmX && buX <= pmX + pmW && (buY + buH >= pmY && buY + buH <= pmY + pmH || buY > pmY && buY <= pmY + pmH))
                    bulletPlatformColission = true;

                //if collision is detected, remove bullet from list
                if(bulletPlatformColission) {
                    bullets.remove(bullets.get(j));
                    bulletPlatformColission = false;
                    j--;
                    // After the break, the outer loop's j++ cancels this j--, so the same slot is
                    // checked next.
                    break;
                }
            }
        }
    }

    /**
     * For each player in order, touching the box adds to the score and moves the box. Touching any
     * enemy calls gameOver with that player's index and ends the whole pass, so gameOver runs at
     * most once per call.
     */
    public void playerEnemyBoxColission() {

        boolean enemyColission = false;

        for(int j = 0; j < players.size(); j++) {
            boolean boxColission = false;
            //player coords and size
            int plX = players.get(j).getX();
            int plY = players.get(j).getY();
            int plW = players.get(j).getWidth();
            int plH = players.get(j).getHeight();

            //box coords and size
            int boxX =box.getX();
            int boxY = box.getY();
            int boxW = box.getWidth();
            int boxH = box.getHeight();
            //player/box collision
            if(plX + plW >= boxX && plX + plW <= boxX + boxW &&(plY + plH - 10 >= boxY && plY + plH - 15 <= boxY + boxH || plY >= boxY && plY <= boxY + boxH))
                boxColission = true;
            if(plX >= boxX && plX <= boxX + boxW && (plY + plH >= boxY && plY + plH <= boxY + boxH || plY > boxY && plY <= boxY + boxH))
                boxColission = true;

            //box hit
            if(boxColission) {
                players.get(j).increaseScore();
                // The box coordinates are read inside the loop, so a later player in the same pass
                // is tested against the new position.
                box.spawnCrate();
            }
            //checks throught all enemies in list
            for(int i = 0; i < enemies.size(); i++)
            {
                //enemy coords and size
                int enX = enemies.get(i).getX();
                int enY = enemies.get(i).getY();
                int enW = enemies.get(i).getWidth();
                int enH = enemies.get(i).getHeight();

                //enemy/player collision
                if(plY + plH -  20 >= enY  && plY + plH - 20 <= enY + enH && (plX + plW >= enX && plX + plW <= enX + enW || plX >= enX && plX <= enX + enW)) {
                    enemyColission = true;
                }
                if(plX >= enX && plX <= enX + enW && (plY + plH >= enY && plY + plH <= enY + enH || plY > enY && plY <= enY + enH)) {
                    enemyColission = true;
                }

                //game over when hit by enemy
                if(enemyColission) {
                    // Prints the index of the player who was hit to standard output.
                    System.out.println("Player: "+j);
                    panel.gameOver(j);
                    break;
                }
            }
            if(enemyColission)
                break;

        }


    }

    public Platform getPlatform(int i) {
        return platforms.get(i);
    }

    public void addPlatform(Platform p) {
        platforms.add(p);
    }

    public void addBullet(Bullet b) {
        bullets.add(b);
    }

    public Bullet getBullet(int i) {
        return bullets.get(i);
    }

    public int getBulletsSize() {
        return bullets.size();
    }

    public ArrayList<Bullet> getBulletList() {
        return bullets;
    }

    public int getPlatformsSize() {
        return platforms.size();
    }

    public Image getBackground() {
        return img;
    }

    public ArrayList<Player> getPlayers() {
        return players;
    }
    public ArrayList<Platform> getPlatformList() {
        return platforms;
    }

    public ArrayList<Enemy> getEnemies() {
        return enemies;
    }

    public int getPlayerSize() {
        return players.size();
    }

    public Player getPlayer(int i) {
        return players.get(i);
    }

    public int getEnemiesSize() {
        return enemies.size();
    }

    public Enemy getEnemy(int i) {
        return enemies.get(i);
    }

    public EnemySpawner getSpawner() {
        return enemySpawner;
    }

    public EnemySpawner getSpawner2() {
        return enemySpawner2;
    }

    public Box getBox() {
        return box;
    }
}
