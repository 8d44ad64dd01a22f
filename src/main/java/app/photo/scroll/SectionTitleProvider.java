package app.photo.scroll;

/**
 * An adapter whose rows belong to titled sections; the fast scroller's bubble shows the title.
 */
public interface SectionTitleProvider {
    /**
     * Title of the section that the row at this adapter position belongs to.
     */
    String getSectionTitle(int position);
}
