package game;

public class Player extends Entity{
	private boolean canShoot;
	private int score;
	private int scorePos;
	public boolean moveLeft;
	public boolean moveRight;
	public boolean jump;
	public boolean fire;

	public Player(int x, int y,String imgrS,String imglS, InputHandler input, Level level,int number) {
		super(x,y,imgrS,imglS,level);
		
		this.xSpeed=3;
		this.y0Speed = 35;
		this.width = 40;
		this.height = 55;
		
		// Player 1's score is drawn 100 pixels from the right edge and player 2's at x=100. Any
		// other number leaves it at 0.
		if(number==1)
			this.scorePos=Display.WIDTH-100;
		if(number==2)
			this.scorePos=100;
		level.getPlayers().add(this);
	}
	//pokud nebylo jiz stisknuto tlacitko fire, tak se za pomoci pomocne promenne 
	//incializuje novy Bullet; Ten je dale pridan do tridy Level
	public void fire(boolean inputFire) {
		// canShoot starts false, so fire must be released once before the first shot. After that,
		// each press fires one bullet.
		if(inputFire&&canShoot) {
			canShoot=false;
			int xBullet;
			int yBullet=y+height/2;
			boolean direction ;	
			// Facing right (showing imgr) spawns the bullet at the right edge. With height 55 it
			// starts at y+27.
			if(this.getImage().equals(this.imgr)) { 
				direction=false;
				xBullet=x+width;}
			else {
				direction=true;
				xBullet=x;
			}
			Bullet bullet=new Bullet(xBullet,yBullet,direction);
			level.addBullet(bullet);
		}
		if(!inputFire) {
			canShoot=true;
		}
	}
	//posune Playera nahoru o petinu y0Speedu
	private void jump(boolean b) {
		if(b) {
			// With y0Speed 35 this lifts the player 7 pixels per tick while jump is held.
			y-=y0Speed/5;
		}
	}
	//move metoda, ktera nastavuje pohyb s odkazem na Entitu, ktera zajistuje pohyb
	public void movement(boolean colLeft,boolean colRight,boolean colUp,boolean colDown) {
		boolean left=moveLeft&&!colLeft;
		boolean right=moveRight&&!colRight;
		boolean up=jump&&!colUp;
		// Gravity applies on every tick unless something is directly below.
		boolean down=!colDown;
		goLeft(left);
		goRight(right);
		jump(up);
		gravity(down);
		fire(fire);
	}
	
	public void increaseScore() {
		this.score+=1;}
	
	public String showScore() {
		return String.valueOf(this.score);
	}
	
	public int getScorePos() {
		return this.scorePos;}
	
	@Override
	public int getWidth() {
		return this.width;}
	public void setWidth(int width) {
		this.width=width;}

	@Override
	public int getHeight() {
		return this.height;}
	public void setHeight(int height) {
		this.height=height;}

	
}
