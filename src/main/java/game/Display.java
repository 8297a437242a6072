/*
 * The main window is fixed at 1300x800 and shows one panel at a time, starting with the menu.
 * Every other class reads the static WIDTH and HEIGHT for layout and bounds checks.
 */
package game;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class Display extends JFrame {

    private final String TITLE = "The Box Hunt";
    public static int WIDTH = 1300;
    public static int HEIGHT = 800;

    private JPanel activePanel;

    public Display() {
        activePanel = new MenuPanel(this);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setTitle(TITLE);
        setSize(WIDTH,HEIGHT);
        setResizable(false);
        setLocationRelativeTo(null);
        add(activePanel);
        setVisible(true);
    }

    public void switchPanel(JPanel newPanel) {
        remove(activePanel);
        add(newPanel);
        activePanel = newPanel;
        // The new panel takes keyboard focus so that it receives key input.
        activePanel.grabFocus();
        validate();
        repaint();
    }

    public static void main(String[] args) {
        new Display();

    }
}
