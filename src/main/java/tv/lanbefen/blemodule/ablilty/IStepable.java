/*
 * Declares a boolean step query and an int step setter.
 */
package tv.lanbefen.blemodule.ablilty;

public interface IStepable {

	public boolean getStep();
	public void setStep(int step);
}
