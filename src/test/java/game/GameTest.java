/*
 * Drives the whole game from JUnit. Each test builds the window, clicks its real buttons and sends
 * key events straight to the play panel's listeners. It then advances the game by calling the
 * panel's private update method and checks positions, scores, bullets and the end screen. Every
 * Swing step runs inside edt. click keeps panel and level on the newest play screen, so a test
 * must go through click before reading level.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Plays the game through the real window, its buttons and the play panel's key listener. Game
 * updates are the panel's own, run one by one on the event thread as its timer runs them.
 */
class GameTest {
    private Display display;
    private PlayPanel panel;
    private Level level;

    /**
     * display stays null when a test failed before building a window, so there is nothing to
     * dispose.
     */
    @AfterEach
    void close() throws Exception {
        if(display != null)
            SwingUtilities.invokeAndWait(display::dispose);
    }

    private interface Step {
        void run() throws Exception;
    }

    /**
     * Checked exceptions are wrapped so that the lambda fits Runnable, and the cause is unwrapped
     * from invokeAndWait's InvocationTargetException, so a failed assertion reaches JUnit as
     * itself.
     */
    private static void edt(Step step) throws Throwable {
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    step.run();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /**
     * The tests see this first component change from the menu to a play panel to an end panel.
     */
    private Container screen() {
        return (Container) display.getContentPane().getComponent(0);
    }

    /**
     * Every component is cast to JButton, so a screen that holds anything else fails here with a
     * ClassCastException.
     */
    private List<String> buttons() {
        List<String> texts = new ArrayList<String>();
        for(Component c : screen().getComponents())
            texts.add(((JButton) c).getText());
        return texts;
    }

    /**
     * An unknown text gives index -1, and getComponent then throws, so a missing button fails the
     * test at once. After a click that lands on a play screen, panel and level are read again,
     * because a start from the menu or an end screen brings a new level.
     */
    private void click(String text) throws Exception {
        ((JButton) screen().getComponent(buttons().indexOf(text))).doClick();
        if(screen() instanceof PlayPanel) {
            panel = (PlayPanel) screen();
            level = (Level) field(panel, "level");
        }
    }

    private void play(String mode) throws Exception {
        display = new Display();
        click(mode);
    }

    /**
     * getDeclaredField sees only fields declared on the owner's own class, not inherited ones.
     */
    private static java.lang.Object field(java.lang.Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private void update(int times) throws Exception {
        // Calling the private method directly bypasses the timer, so each call is exactly one game
        // step.
        Method gameUpdate = PlayPanel.class.getDeclaredMethod("gameUpdate");
        gameUpdate.setAccessible(true);
        // Stops early once the panel is no longer shown, for example after a game over switches to
        // the end screen.
        for(int i = 0; i < times && screen() == panel; i++)
            gameUpdate.invoke(panel);
    }

    private void key(int code, boolean down) {
        KeyEvent e = new KeyEvent(panel, down ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED, 0, 0,
                code, KeyEvent.CHAR_UNDEFINED);
        // Hands the event to each registered listener directly, so no keyboard focus is needed.
        for(KeyListener listener : panel.getKeyListeners()) {
            if(down)
                listener.keyPressed(e);
            else
                listener.keyReleased(e);
        }
    }

    /**
     * The tests never add this enemy to the level themselves, yet they later find it in
     * level.getEnemies(), so building it is enough to put it into play.
     */
    private Enemy enemy(int x, int y, int kind, boolean left) {
        return new Enemy(x, y, "/resources/enemy1rightsprite.png", "/resources/enemy1leftsprite.png",
                level, left, kind);
    }

    /** Puts the box where no player stands, so that only a test's own move picks it up. */
    private void parkBox() {
        level.getBox().x = 600;
        level.getBox().y = 100;
    }

    private void assertEndScreen(String image) throws Exception {
        Image expected = new ImageIcon(getClass().getResource("/resources/" + image + ".png")).getImage();
        // Compares identity, which relies on images loaded by URL through ImageIcon coming back
        // from the toolkit's cache.
        assertSame(expected, field((EndPanel) screen(), "img"));
    }

    @Test
    void startOpensTheMenu() throws Throwable {
        edt(() -> {
            display = new Display();
            assertEquals(1300, display.getWidth());
            assertEquals(800, display.getHeight());
            assertTrue(screen() instanceof MenuPanel);
            assertEquals(List.of("Singleplayer", "Multiplayer", "Quit"), buttons());
        });
    }

    @Test
    void singleplayerWalksJumpsFiresAndLeavesToTheMenu() throws Throwable {
        edt(() -> {
            play("Singleplayer");
            assertEquals(List.of("start", "stop", "Menu"), buttons());
            assertEquals(6, level.getPlatformsSize());
            assertEquals(1, level.getPlayerSize());
            Player player = level.getPlayer(0);
            assertEquals("0", player.showScore());
            assertEquals(Display.WIDTH - 100, player.getScorePos());

            key(KeyEvent.VK_LEFT, true);
            // Updates before start must leave the player at its starting x of 650.
            update(5);
            assertEquals(650, player.getX());
            click("start");
            // Ten updates at 3 pixels each take the player from 650 to 620.
            update(10);
            assertEquals(620, player.getX());
            assertSame(player.imgl, player.getImage());

            key(KeyEvent.VK_LEFT, false);
            key(KeyEvent.VK_UP, true);
            int y = player.getY();
            update(5);
            assertTrue(player.getY() < y);

            key(KeyEvent.VK_SPACE, true);
            // The bullet appears left of the player, which last faced left.
            update(2);
            assertEquals(1, level.getBulletsSize());
            assertTrue(level.getBullet(0).getX() < player.getX());

            click("Menu");
            assertTrue(screen() instanceof MenuPanel);
        });
    }

    @Test
    void enemiesOfBothKindsDropFromBothSpawnPoints() throws Throwable {
        edt(() -> {
            play("Singleplayer");
            click("start");
            Set<Integer> spawnPoints = new HashSet<Integer>();
            Set<Integer> widths = new HashSet<Integer>();
            // Both sets are full when their sizes sum to 4 (two spawn points plus two widths); the
            // loop also ends after 20000 updates.
            for(int i = 0; i < 20000 && spawnPoints.size() + widths.size() < 4; i++) {
                update(1);
                for(Enemy enemy : level.getEnemies()) {
                    int x = enemy.getX();
                    // Enemies are cleared after every update, so each one is seen within 2 pixels
                    // of where it spawned. 540 lies between 433 and 650, so the test sorts each x
                    // into the nearer point.
                    assertTrue(Math.abs(x - 650) <= 2 || Math.abs(x - 433) <= 2, "spawned at x " + x);
                    spawnPoints.add(x > 540 ? 650 : 433);
                    widths.add(enemy.getWidth());
                }
                level.getEnemies().clear();
            }
            assertEquals(Set.of(650, 433), spawnPoints);
            assertEquals(Set.of(40, 55), widths);
        });
    }

    @Test
    void enemiesTurnAtTheEdgeAndComeBackFromTheBottom() throws Throwable {
        edt(() -> {
            play("Singleplayer");
            click("start");
            Enemy atEdge = enemy(0, 100, 1, true);
            Enemy fallen = enemy(600, 780, 1, true);
            update(1);
            // One update turns the left-facing enemy at the edge, so it moves right to x 2. The
            // enemy near the bottom comes back near the top at Display.WIDTH / 2 - 2.
            assertEquals(2, atEdge.getX());
            assertEquals(Display.WIDTH / 2 - 2, fallen.getX());
            assertTrue(fallen.getY() < 10);
        });
    }

    @Test
    void bulletsStopAtEdgesPlatformsAndEnemies() throws Throwable {
        edt(() -> {
            play("Singleplayer");
            click("start");
            Enemy small = enemy(300, 150, 1, true);
            Enemy big = enemy(900, 150, 0, true);
            // Of these six bullets only the one at 600 survives, and a false flag moves it right
            // to 610. The others are meant to stop at the small enemy, a platform, the left edge
            // and, twice, the big enemy.
            level.addBullet(new Bullet(280, 160, false));
            level.addBullet(new Bullet(300, 370, true));
            level.addBullet(new Bullet(5, 100, true));
            level.addBullet(new Bullet(600, 100, false));
            level.addBullet(new Bullet(880, 160, false));
            level.addBullet(new Bullet(880, 160, false));
            update(1);
            assertEquals(1, level.getBulletsSize());
            assertEquals(610, level.getBullet(0).getX());
            // The big enemy survives the two bullets that hit it and is removed by a third on the
            // next update.
            assertEquals(List.of(big), level.getEnemies());

            level.addBullet(new Bullet(880, 160, false));
            update(1);
            assertTrue(level.getEnemies().isEmpty());
        });
    }

    @Test
    void touchingTheBoxScoresOneAndMovesIt() throws Throwable {
        edt(() -> {
            play("Singleplayer");
            click("start");
            Player player = level.getPlayer(0);
            player.x = 300;
            player.y = 100;
            level.getBox().x = 300;
            // The box sits 10 pixels below the player, which counts as touching.
            level.getBox().y = 110;
            update(1);
            assertEquals("1", player.showScore());
            assertTrue(level.getBox().getX() != 300 || level.getBox().getY() != 110);
        });
    }

    @Test
    void twoPlayersAnswerTheirOwnKeysAndScoreApart() throws Throwable {
        edt(() -> {
            play("Multiplayer");
            assertEquals(2, level.getPlayerSize());
            Player left = level.getPlayer(0);
            Player right = level.getPlayer(1);
            assertEquals(100, left.getScorePos());
            assertEquals(Display.WIDTH - 100, right.getScorePos());
            click("start");
            parkBox();

            key(KeyEvent.VK_D, true);
            key(KeyEvent.VK_LEFT, true);
            update(10);
            // Ten updates move each player 30 pixels inward: the left one right and the right one
            // left.
            assertEquals(130, left.getX());
            assertEquals(Display.WIDTH - 130, right.getX());
            key(KeyEvent.VK_D, false);
            key(KeyEvent.VK_LEFT, false);

            int rightY = right.getY();
            int leftY = left.getY();
            key(KeyEvent.VK_W, true);
            key(KeyEvent.VK_SPACE, true);
            update(1);
            assertTrue(left.getY() < leftY);
            // W makes only the left player jump and Space fires its bullet. The right player, with
            // no key held, keeps its height.
            assertEquals(rightY, right.getY());
            assertEquals(1, level.getBulletsSize());
            key(KeyEvent.VK_ENTER, true);
            update(1);
            // Space is still held, so the test expects the left player not to fire again and the
            // second bullet to come from Enter.
            assertEquals(2, level.getBulletsSize());

            level.getBox().x = right.getX();
            // The box 15 pixels below the right player scores for that player alone.
            level.getBox().y = right.getY() + 15;
            update(1);
            assertEquals("0", left.showScore());
            assertEquals("1", right.showScore());
        });
    }

    @Test
    void stopFreezesTheGameAndStartGoesOn() throws Throwable {
        edt(() -> {
            play("Singleplayer");
            click("start");
            key(KeyEvent.VK_LEFT, true);
        });
        Thread.sleep(200);
        // Only this test lets the real timer run. The sleeps happen off the event thread so the
        // timer can fire, and a one-element array carries x out of the lambdas, whose captured
        // locals must be effectively final.
        int[] x = new int[1];
        edt(() -> {
            click("stop");
            x[0] = level.getPlayer(0).getX();
        });
        assertTrue(x[0] < 650);
        Thread.sleep(200);
        edt(() -> {
            // After stop, the player must not have moved during the sleep.
            assertEquals(x[0], level.getPlayer(0).getX());
            click("start");
        });
        Thread.sleep(200);
        edt(() -> assertTrue(level.getPlayer(0).getX() < x[0]));
    }

    @Test
    void oneEnemyTouchOrTheGapEndsAOnePlayerGame() throws Throwable {
        edt(() -> {
            play("Singleplayer");
            click("start");
            Player player = level.getPlayer(0);
            // An enemy placed on the player touches it at once, ending the game and stopping the
            // timer.
            enemy(player.getX(), player.getY(), 1, true);
            update(1);
            assertEndScreen("gameover");
            assertFalse(((Timer) field(panel, "timer")).isRunning());

            Level ended = level;
            // Start on the end screen opens a fresh play screen with a new level, and the second
            // start then begins play.
            click("start");
            assertNotSame(ended, level);
            assertEquals(1, level.getPlayerSize());
            assertTrue(level.getEnemies().isEmpty());
            click("start");
            level.getPlayer(0).x = 600;
            level.getPlayer(0).y = 610;
            // The player is set over the gap. Within 300 updates it falls and the game ends, and
            // update stops calling once the end screen shows.
            update(300);
            assertEndScreen("gameover");

            click("Menu");
            assertTrue(screen() instanceof MenuPanel);
        });
    }

    @Test
    void twoPlayerGameEndsWithTheOtherPlayerOrTwentyPointsWinning() throws Throwable {
        edt(() -> {
            play("Multiplayer");
            click("start");
            Player right = level.getPlayer(1);
            // Touching the right player, the second in the list, gives player 1 the win.
            enemy(right.getX(), right.getY(), 1, true);
            update(1);
            assertEndScreen("player1win");

            click("start");
            assertEquals(2, level.getPlayerSize());
            click("start");
            parkBox();
            // Nineteen points plus an update keep play going, and the twentieth point ends the
            // game on the next update, so the win is checked at 20.
            for(int i = 0; i < 19; i++)
                level.getPlayer(1).increaseScore();
            update(1);
            assertTrue(screen() instanceof PlayPanel);
            level.getPlayer(1).increaseScore();
            update(1);
            assertEndScreen("player2win");
        });
    }
}
