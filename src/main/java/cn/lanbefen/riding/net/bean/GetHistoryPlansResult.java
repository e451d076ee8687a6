/*
 * History plans reply split into six lists, one for each plan type, alongside the BaseResult
 * status fields.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class GetHistoryPlansResult extends BaseResult {
	public List<PlanChallenge> challenge;
	public List<PlanKeep> keep;
	public List<PlanLearning> learning;
	public List<PlanShaping> shaping;
	public List<PlanSlimming> slimming;
	public List<PlanTalent> talent;
}
