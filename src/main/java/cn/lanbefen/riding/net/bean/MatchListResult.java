/*
 * Holds a list of MatchList summaries beside inherited BaseResult fields.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class MatchListResult extends BaseResult {

/**
*赛事集 list
*/
public List<MatchList> matches;
}
