/*
 * Records which key codes are held as key events arrive, and on each tick writes them into one or
 * two players' movement flags. The mode number given at construction picks the key layout.
 * soloInput or multiInput must be called before the first tick so that control has players to
 * write to.
 */
package game;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps which keys are held and, once per game update, copies them into the players' movement
 * flags. One player: arrows walk and jump, Space fires. Two players: the left one uses A, D, W and
 * Space, the right one the arrows and Enter.
 */
public class InputHandler implements KeyListener {
    private int multi;
    /**
     * A set, so auto-repeated presses of a held key add nothing, and a single release clears the
     * key.
     */
    private Set<Integer> held = new HashSet<Integer>();
    private Player left, right;

    public InputHandler(int multi) {
        this.multi = multi;
    }

    public void soloInput(Player player) {
        right = player;
    }

    public void multiInput(Player left, Player right) {
        this.left = left;
        this.right = right;
    }

    public void tick() {
        if(multi == 2)
            control(left, KeyEvent.VK_A, KeyEvent.VK_D, KeyEvent.VK_W, KeyEvent.VK_SPACE);
        control(right, KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT, KeyEvent.VK_UP,
                multi == 2 ? KeyEvent.VK_ENTER : KeyEvent.VK_SPACE);
    }

    /**
     * Each flag is rewritten from the set on every tick, so releasing a key clears its flag on the
     * next tick.
     */
    private void control(Player player, int leftKey, int rightKey, int jumpKey, int fireKey) {
        player.moveLeft = held.contains(leftKey);
        player.moveRight = held.contains(rightKey);
        player.jump = held.contains(jumpKey);
        player.fire = held.contains(fireKey);
    }

    @Override
    public void keyPressed(KeyEvent e) {
        held.add(e.getKeyCode());
    }

    @Override
    public void keyReleased(KeyEvent e) {
        held.remove(e.getKeyCode());
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }
}
