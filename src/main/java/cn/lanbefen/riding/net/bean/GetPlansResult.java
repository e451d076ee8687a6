/*
 * Holds one Plan subclass per plan kind; any kind left unset stays null.
 */
package cn.lanbefen.riding.net.bean;

public class GetPlansResult extends BaseResult {
	public PlanSlimming slimming;
	public PlanLearning learning;
	public PlanChallenge challenge;
	public PlanKeep keep;
	public PlanShaping shaping;
	public PlanTalent talent;
}
