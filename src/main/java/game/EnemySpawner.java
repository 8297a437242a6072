/*
 * Releases waves of enemies from one fixed point, driven by repeated spawnEnemy calls. Each call
 * adds a seventh of a tick. When the scaled time reaches the interval, a wave of zero to three
 * enemies of random kind and direction is created and a new interval is chosen. After every ten
 * waves in a stage the time scale grows, so waves come sooner.
 */
package game;

import java.util.Random;

public class EnemySpawner {
    public Level level;
    private int waveInterval = 25;
    private double time;
    private boolean direction = false;
    private int waveSize;
    private int kind;
    private double difficultyMultiplier = 1;
    private int counter;
    private int stage = 1;
    private Random random;
    private int spawnX, spawnY;
    private String enemy1l;
    private String enemy1r;
    private String enemy2l;
    private String enemy2r;

    public EnemySpawner(int spawnX, int spawnY, String enemy1l, String enemy1r, String enemy2l, String enemy2r, Level l) {
        this.spawnX = spawnX;
        this.spawnY = spawnY;
        this.enemy1l = enemy1l;
        this.enemy1r = enemy1r;
        this.enemy2l = enemy2l;
        this.enemy2r = enemy2r;
        level = l;
        random = new Random();
    }

    public void spawnEnemy() {
        time += 1/7d;
        // With the starting interval of 25 and multiplier 1, the first wave comes after 175 calls.
        // An interval of 30 at multiplier 1.2 also takes 175 calls, since the time needed drops to
        // 25.
        if((time * difficultyMultiplier) >= waveInterval) {
            time = 0;
            waveSize = random.nextInt(4);
            for(int i = 0; i < waveSize; i++ ) {
                kind = random.nextInt(2);
                direction = false;
                if(random.nextInt(2) == 0)
                    direction = true;
                if(kind==0) {
                    new Enemy(spawnX,spawnY,enemy1r,enemy1l,level,direction,kind);
                }
                if(kind == 1) {
                    new Enemy(spawnX,spawnY,enemy2r,enemy2l,level,direction,kind);
                }
            }
            // The next interval is 30, 40, 50, 60 or 70.
            waveInterval = 10 * (3 + random.nextInt(5));
            counter += 1;
            //difficulty rises every 10 waves per stage
            if(counter >= stage * 10) {
                // Stage 1 ends after wave 10, stage 2 after wave 20, and so on.
                difficultyMultiplier += 0.2;
                stage++;
            }
        }
    }
}
