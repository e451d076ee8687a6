package cn.lanbefen.widget.viewflow;

/**
 * Implemented by indicators that track a ViewFlow. As a ViewSwitchListener it also receives view
 * switch events.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

    /**
     * The scrolling of a ViewFlow informs the FlowIndicator about its parameters.
     * 
     * @param h
     *            the currently visible part of the whole layout
     * @param v
     *            the visible view of the whole layout
     * @param oldh
     *            previous h value
     * @param oldv
     *            previous v value
     */
    public void onScrolled(int h, int v, int oldh, int oldv);

    /**
     * Sets the ViewFlow this indicator belongs to.
     * 
     * @param viewFlow
     *            the current viewFlow
     */
    public void setViewFlow(ViewFlow viewFlow);
}
