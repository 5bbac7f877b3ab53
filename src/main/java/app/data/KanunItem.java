package app.data;

/**
 * A row of the tree view: a heading or an article of detay.
 */
public class KanunItem {
    public String id;
    public String parentID;
    public String title;
    public String desc;
    public String articleNo;
    public String temporary;
    public int isFavorite;
    public String isArticleNoteExists;
}
