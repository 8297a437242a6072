/*
 * Game-over screen that draws a background image and each player's final score, then offers a
 * restart or a return to the menu. The score layout depends on the static PlayPanel.multi. With
 * one player there is a single centered line. With two, the lines sit at a quarter and three
 * quarters of the width. Restart builds a fresh PlayPanel with the same player count.
 */
package game;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class EndPanel extends JPanel implements ActionListener {

    private Display mainDisplay;
    private JButton toMenu, restart;
    private Level level;
    public InputHandler input;
    private Image img;
    private int buttonSizeX = 300;
    private int buttonSizeY = 75;
    /**
     * In the 1300-wide window this is 650, so both 300-wide buttons start at x 500.
     */
    private int middleX = Display.WIDTH/2;

    public EndPanel(Display mainDisplay, String imgPath, Level level) {
        this.mainDisplay = mainDisplay;
        this.level = level;

        setLayout(null);

        restart = new JButton("start"); //start button
        restart.setBounds(middleX - buttonSizeX / 2, 500, buttonSizeX, buttonSizeY);
        restart.addActionListener(this);
        // Both buttons are unfocusable, so clicking them never takes keyboard focus.
        restart.setFocusable(false);
        toMenu = new JButton("Menu"); //menu button
        toMenu.addActionListener(this);
        toMenu.setFocusable(false);
        toMenu.setBounds(middleX - buttonSizeX /2, 500 + buttonSizeY, buttonSizeX, buttonSizeY);
        add(restart);
        add(toMenu);

        try {
            img = new ImageIcon(getClass().getResource(imgPath)).getImage();
        } catch (Exception ex) {
            // If the image fails to load, img stays null and only this dialog is shown; the scores
            // are still painted.
            JOptionPane.showMessageDialog(null,"Game Over");
        }

    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);


        g.drawImage(img,0,0,this);
        g.setColor(Color.YELLOW);


        if(PlayPanel.multi == 1)
            g.drawString("Player 1: "+ level.getPlayer(0).showScore(),Display.WIDTH/2 - 25,Display.HEIGHT/2);

        if(PlayPanel.multi == 2 ) {
            g.drawString("Player 1: "+ level.getPlayer(0).showScore(),Display.WIDTH/4,Display.HEIGHT/2);
            g.drawString("Player 2: "+ level.getPlayer(1).showScore(),3 * Display.WIDTH/4,Display.HEIGHT/2);

        }

    }

    public void actionPerformed(ActionEvent e) {
        if(e.getSource() == restart)
            mainDisplay.switchPanel(new PlayPanel(mainDisplay, PlayPanel.multi));
        if(e.getSource() == toMenu)
            mainDisplay.switchPanel(new MenuPanel(mainDisplay));
    }
}
