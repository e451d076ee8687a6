/*
 * Capability for a device that accepts a challenge duration given in seconds.
 */
package tv.lanbefen.blemodule.ablilty;

/**
 * 挑战时间
 */
public interface IChallengeTimeable {

	public void setChallengeTime(int second);

}
