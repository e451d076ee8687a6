package cn.lanbefen.riding.activity.sportactivity.livesport.bean;

/**
 * One opponent of a live map (SportMap.opponentList); nothing reads its fields.
 */
public class Opponent {
}
