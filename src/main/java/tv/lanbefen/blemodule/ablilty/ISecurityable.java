/*
 * Declares two security calls: setSecurity with no argument and getSecurity taking a String.
 */
package tv.lanbefen.blemodule.ablilty;

public interface ISecurityable {

	public void setSecurity();
	public void getSecurity(String security);
}
