package tv.lanbefen.blemodule.ablilty;

/**
 * The program is chosen by an int, and getProgram returns only a boolean.
 */
public interface IProgramable{

	public boolean getProgram();
	public void setProgram(int program);
	
	
	
}
