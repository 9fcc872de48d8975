package engine;

public class Main {
	
	
	
	//Main calls our loop functions from this class
	public static void main(String[] args) {
		Menu menu = new Menu();
		menu.run();
		
		// The game starts only if Start was selected when the menu closed.
		if(menu.isStartSelected())
		{
			Game game = new Game();
			game.run();
		}
		
		//QUIT
		System.exit(0);
	}
}
