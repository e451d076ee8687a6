/*
 * Thin wrappers that post a plan or history request to one server and return the parsed result.
 * The public methods differ only in the path and the result type they pass to post. post joins a
 * fixed base address to the path and hands sending and parsing to the shared DoHttpPost instance.
 * Each method returns the answer directly, so the caller waits for the network round trip.
 */
package tv.lanbefen.netmodule;

import cn.lanbefen.riding.net.bean.GetHistoryPlansRequest;
import cn.lanbefen.riding.net.bean.GetHistoryPlansResult;
import cn.lanbefen.riding.net.bean.PlanSlimming;
import cn.lanbefen.riding.net.bean.PlanChallenge;
import cn.lanbefen.riding.net.bean.PlanKeep;
import cn.lanbefen.riding.net.bean.PlanLearning;
import cn.lanbefen.riding.net.bean.PlanShaping;
import cn.lanbefen.riding.net.bean.PlanTalent;
import cn.lanbefen.riding.net.bean.PlanResult;
import tv.lanbefen.utils.http.DoHttpPost;

/**
 * Old plan calls (written from LanbefenService, in the pattern of UserAPI): each posts the plan
 * as JSON and returns the parsed answer, or null when none came.
 */
public class PlanAPI {

	private static PlanAPI instance;

	/**
	 * Creates the instance on first use. The object holds no state, so every method behaves the
	 * same on any instance.
	 */
	public static PlanAPI getInstance() {
		if (instance == null) {
			instance = new PlanAPI();
		}
		return instance;
	}

	/**
	 * Each path starts with a slash and is appended to the same base address; type tells
	 * DoHttpPost which class to parse the answer into.
	 */
	private <T> T post(String path, Object requestData, Class<T> type) {
		return DoHttpPost.getInstance().post("http://api.fitnet.example:8888" + path, requestData, type);
	}

	/**
	 * The slimming plan is created and updated through the /plan/slimming paths, and every other
	 * plan kind follows the same create and update pairing.
	 */
	public PlanResult createSwimmingPlan(PlanSlimming plan) {
		return post("/plan/slimming/create", plan, PlanResult.class);
	}

	public PlanResult updateSwimmingPlan(PlanSlimming plan) {
		return post("/plan/slimming/update", plan, PlanResult.class);
	}

	public PlanResult createChallengePlan(PlanChallenge plan) {
		return post("/plan/challenge/create", plan, PlanResult.class);
	}

	public PlanResult updateChallengePlan(PlanChallenge plan) {
		return post("/plan/challenge/update", plan, PlanResult.class);
	}

	public PlanResult createKeepPlan(PlanKeep plan) {
		return post("/plan/keep/create", plan, PlanResult.class);
	}

	public PlanResult updateKeepPlan(PlanKeep plan) {
		return post("/plan/keep/update", plan, PlanResult.class);
	}

	public PlanResult createLearningPlan(PlanLearning plan) {
		return post("/plan/learning/create", plan, PlanResult.class);
	}

	public PlanResult updateLearningPlan(PlanLearning plan) {
		return post("/plan/learning/update", plan, PlanResult.class);
	}

	public PlanResult createShapingPlan(PlanShaping plan) {
		return post("/plan/shaping/create", plan, PlanResult.class);
	}

	public PlanResult updateShapingPlan(PlanShaping plan) {
		return post("/plan/shaping/update", plan, PlanResult.class);
	}

	public PlanResult createTalentPlan(PlanTalent plan) {
		return post("/plan/talent/create", plan, PlanResult.class);
	}

	public PlanResult updateTalentPlan(PlanTalent plan) {
		return post("/plan/talent/update", plan, PlanResult.class);
	}

	/**
	 * History uses its own request and result types rather than PlanResult.
	 */
	public GetHistoryPlansResult getHistoryPlans(GetHistoryPlansRequest request) {
		return post("/plan/history", request, GetHistoryPlansResult.class);
	}
}
