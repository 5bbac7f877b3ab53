/*
 * Plain holder for one Fihrist row, with every column kept as a string.
 */
package app.data;

/**
 * A legislation of Fihrist.
 */
public class MevzuatItem {
    public String legislationId;
    public String title;
    public String gazetteDate;
    public String gazetteNumber;
    public String updateDate;
    public String documentType;
    public String fileName;
}
