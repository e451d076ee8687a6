package cn.lanbefen.widget.viewflow;

/**
 * Interface to provide a title for a given position in a ViewFlow.
 */
public interface TitleProvider {

    /**
     * Returns the title shown for the view at position.
     */
    String getTitle(int position);

}
