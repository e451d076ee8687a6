package tv.lanbefen.blemodule.ablilty;

/**
 * The program is chosen by an int with its time in minutes, and getProgram returns only a boolean.
 */
public interface IProgramable{

	public boolean getProgram();
	public void setProgram(int program, int time);
	public int getMaxProgram();
	
	
	
}
