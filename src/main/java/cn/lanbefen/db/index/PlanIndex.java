/*
 * Assigns the fixed integer codes 0 to 5 to six plan kinds, read back through getValue.
 */
package cn.lanbefen.db.index;

public enum PlanIndex {
	CHALLENGE(0),KEEP(1),LEARNING(2),SLIMMING(3),SHAPING(4),TALENT(5);
	
    private final int value;

    public int getValue() {
        return value;
    }
    PlanIndex(int index) {
    	value = index;
    }
}
