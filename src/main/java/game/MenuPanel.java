/*
 * Start screen with a scaled background and three stacked buttons: one player, two players, and
 * quit. Choosing a mode replaces this panel in the window with a new PlayPanel given the player
 * count 1 or 2.
 */
package game;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class MenuPanel extends JPanel implements ActionListener {

    private final String BACKGROUND_PATH = "/resources/startpage.png";
    private JButton spButton, mpButton, quit;
    private Image img;
    private Display mainDisplay;
    private int buttonSizeX = 300;
    private int buttonSizeY = 75;
    private int middleX = Display.WIDTH/2;


    public MenuPanel(Display mainDisplay) {
        this.mainDisplay = mainDisplay;

        // With no layout manager, each button keeps the bounds set below.
        setLayout(null);


        spButton = new JButton("Singleplayer");
        spButton.addActionListener(this);
        // In the 1300-wide window the buttons start at x 500 and stack at y 400, 475 and 550, each
        // 75 high.
        spButton.setBounds(middleX - buttonSizeX / 2, 400, buttonSizeX, buttonSizeY); //x,y,width,height
        mpButton = new JButton("Multiplayer");
        mpButton.addActionListener(this);
        mpButton.setBounds(middleX - buttonSizeX/2, 400 + buttonSizeY, buttonSizeX, buttonSizeY);
        quit = new JButton("Quit"); //quit button
        quit.addActionListener(this);
        quit.setBounds(middleX - buttonSizeX /2, 400 + 2*buttonSizeY, buttonSizeX, buttonSizeY);
        add(spButton);
        add(mpButton);
        add(quit);

        try {
            img = new ImageIcon(getClass().getResource(BACKGROUND_PATH)).getImage();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null,"File not found");
        }
    }
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        // The image is stretched to the panel's current size, unlike EndPanel, which draws its
        // image unscaled.
        g.drawImage(img,0,0,getWidth(),getHeight(),this);
    }
    public void actionPerformed(ActionEvent e) {
        if(e.getSource() == spButton)
            mainDisplay.switchPanel(new PlayPanel(mainDisplay, 1));
        if(e.getSource() == mpButton)
            mainDisplay.switchPanel(new PlayPanel(mainDisplay, 2));
        // Quit ends the whole program at once.
        if(e.getSource() == quit)
        System.exit(0);

    }
}
