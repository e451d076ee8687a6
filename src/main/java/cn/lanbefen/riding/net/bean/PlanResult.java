/*
 * Same six plan fields as GetPlansResult, one Plan subclass per kind.
 */
package cn.lanbefen.riding.net.bean;

public class PlanResult extends BaseResult {
	public PlanSlimming slimming;
	public PlanLearning learning;
	public PlanChallenge challenge;
	public PlanKeep keep;
	public PlanShaping shaping;
	public PlanTalent talent;
}
