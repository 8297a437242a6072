/*
 * Runs a Swing game screen whose loop is driven by a Timer that calls actionPerformed every
 * UPDATESPEED milliseconds; that same listener also handles the start, stop and Menu buttons. Each
 * tick reads input, spawns enemies, resolves platform collisions before movement, advances
 * bullets, checks hits and scores, then repaints. The alive flag and endImagePath, set by checkWin
 * or the public gameOver, make the next tick stop the timer and switch to an EndPanel. The running
 * flag lets start and stop act only when the state actually changes.
 */
package game;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.Timer;

public class PlayPanel extends JPanel implements ActionListener{
	private Display mainDisplay;
	private JButton toMenu;
	private JButton start;
	private JButton pause;
	private Timer timer;
	public InputHandler input;
	private boolean running=false;
	private boolean alive=true;
	/**
	 * Static, so every PlayPanel shares it and each constructor overwrites it; gameOver reads
	 * whatever value was set last.
	 */
	public static int multi;
	/**
	 * Timer delay in milliseconds between ticks.
	 */
	public static final int UPDATESPEED=7;
	private Level level;
	private final String GAMEOVER_PATH="/resources/gameover.png";
	private final String PLAYER1WIN_PATH="/resources/player1win.png";
	private final String PLAYER2WIN_PATH="/resources/player2win.png";
	private String endImagePath;
	
	public PlayPanel(Display mainDisplay,int multi) {
		PlayPanel.multi=multi;
		this.timer=new Timer(UPDATESPEED,this);
		this.input=new InputHandler(multi);
		this.mainDisplay=mainDisplay;
		this.toMenu=new JButton("Menu");
		toMenu.addActionListener(this);
		// Unfocusable buttons keep a click from taking keyboard focus away from this panel, where
		// the InputHandler key listener is attached.
		toMenu.setFocusable(false);
		start=new JButton("start");
		start.setFocusable(false);
		pause=new JButton("stop");
		pause.setFocusable(false);
		start.addActionListener(this);
		pause.addActionListener(this);
		add(start);
		add(pause);
		add(toMenu);
		addKeyListener(input);
		level=new Level(this,input,multi);
	}
	
	@Override
	public void paintComponent(Graphics g) {
		
		// Draw order sets the layering: background, platforms, box, bullets, players with scores,
		// and enemies on top.
		super.paintComponent(g);
		g.setColor(Color.YELLOW);
		g.drawImage(level.getBackground(), 0, 0,
				this.getWidth(), this.getHeight(), this);
		for(int i=0;i<level.getPlatformsSize();i++) {
			g.drawImage(level.getPlatform(i).getImage(), 
					level.getPlatform(i).getX(), 
					level.getPlatform(i).getY(), 
					level.getPlatform(i).getWidth(), 
					level.getPlatform(i).getHeight(), this);
		}
		g.drawImage(level.getBox().getImage(), level.getBox().getX(), level.getBox().getY(), 
				level.getBox().getWidth(), level.getBox().getHeight(), this);
		for(int i=0;i<level.getBulletsSize();i++) {
			g.drawImage(level.getBullet(i).getImage(),
					level.getBullet(i).getX(),
					level.getBullet(i).getY(), level.getBullet(i).getWidth(),
					level.getBullet(i).getHeight(),this);
		}
		for(int i=0;i<level.getPlayerSize();i++) {
			g.drawImage(level.getPlayer(i).getImage(), 
					level.getPlayer(i).getX(), level.getPlayer(i).getY(), 
					level.getPlayer(i).getWidth(), 
					level.getPlayer(i).getHeight(), this);
			// Each player's score is drawn at y=50 and at its own scorePos x, so two scores don't
			// overlap.
			g.drawString("Score: "+level.getPlayer(i).showScore(), level.getPlayer(i).getScorePos(), 50);
		}
		for(int i=0;i<level.getEnemiesSize();i++) {
			g.drawImage(level.getEnemy(i).getImage(), 
					level.getEnemy(i).getX(), level.getEnemy(i).getY(),
					level.getEnemy(i).getWidth(),
					level.getEnemy(i).getHeight(), this);
		}
	}
		
	private void gameUpdate() {
		// A tick already queued when stop() stopped the timer does nothing.
		if(!running) {
			return;
		}
		input.tick();
		level.getSpawner().spawnEnemy();
		level.getSpawner2().spawnEnemy();
		for(int i=0;i<level.getPlayerSize();i++) {
			// Collision runs before movement so that movement sees this tick's col flags.
			level.entityPlatformColission(level.getPlayer(i), i);
			level.getPlayer(i).movement(level.getPlayer(i).colLeft,
					level.getPlayer(i).colRight, level.getPlayer(i).colUp,
					level.getPlayer(i).colDown);
		}
		for(int i=0;i<level.getEnemiesSize();i++) {
			level.entityPlatformColission(level.getEnemy(i), i);
			level.getEnemy(i).enemyMovement(level.getEnemy(i).colLeft,
					level.getEnemy(i).colRight ,
					level.getEnemy(i).colDown);
		}
		for(int i=0;i<level.getBulletsSize();i++) {
			level.getBullet(i).update();
		}
		level.bulletColission();
		level.playerEnemyBoxColission();
		checkWin();
		// Runs after checkWin, so endImagePath was set either there or by an earlier gameOver call.
		if(!alive) {
			alive=true;
			// Stopping before the panel switch halts further ticks on this finished panel.
			stop();
			mainDisplay.switchPanel(new EndPanel(mainDisplay,endImagePath,level));
		}
		
		repaint();
	}
	
	private void checkWin() {
		for(int i=0;i<level.getPlayerSize();i++) {
			// If several players pass 20 in the same tick, the highest index sets endImagePath last
			// and wins.
			if(Integer.parseInt(level.getPlayer(i).showScore())>=20) {
				if(i==0)
					endImagePath=PLAYER1WIN_PATH;
				if(i==1)
					endImagePath=PLAYER2WIN_PATH;
				alive=false;
			}
		}
	}
	
	
	/**
	 * With two players, the one at index i lost, so the other one is shown as the winner. Any
	 * other multi value leaves endImagePath unchanged.
	 */
	public void gameOver(int i) {
		alive=false;
		// In single-player mode, any loss shows the game-over image.
		if(multi==1)
			endImagePath=GAMEOVER_PATH;
		if(multi==2) {
			if(i==0)
				endImagePath=PLAYER2WIN_PATH;
			if(i==1)
				endImagePath=PLAYER1WIN_PATH;
		}
	}
	
	private void start() {
		// A repeated start click while running leaves the timer alone rather than starting it
		// again.
		if(!running) {
			running=true;
			timer.start();
		}
	}
	
	private void stop() {
		if(running) {
			running=false;
			timer.stop();
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getSource()==start) {
			start();
		}
		if(e.getSource()==pause) {
			stop();
		}
		if(e.getSource()==toMenu) {
			stop();
			mainDisplay.switchPanel(new MenuPanel(mainDisplay));
		}
		// Timer ticks arrive here because the timer was built with this panel as its listener.
		if(e.getSource()==timer) {
			gameUpdate();
		}
		
	}
	
}
