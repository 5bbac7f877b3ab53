/*
 * Holds one Guncellemeler row, with every column kept as a string.
 */
package app.data;

/**
 * An update of Guncellemeler.
 */
public class UpdateItem {
    public String updateNumber;
    public String title;
    public String updateDate;
    public String status;
    public String legislationCount;
    public String rulingCount;
}
