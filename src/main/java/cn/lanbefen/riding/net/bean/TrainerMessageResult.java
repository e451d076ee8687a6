/*
 * Extends BaseResult with results, a list of TrainerMessage entries.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class TrainerMessageResult extends BaseResult{

    public List<TrainerMessage> results;
}
